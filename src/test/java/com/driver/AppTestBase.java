/*
 * Shared Robolectric setup for the app tests: each test gets a fresh local HTTP server and
 * launches MainActivity as a launcher intent would. Network calls run on background threads and
 * post their answers to the main looper, which Robolectric runs only when told to. So waitFor
 * idles the looper and polls a condition, and click and choose idle it after each action. Requests
 * the server recorded are read through requested and last while holding the lock of its request
 * list.
 */
package com.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.driver.ui.main.MainActivity;
import com.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server (on the port that driver.domain names) and the app as its launcher
 * does, and waits for what the app does off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // driver.domain must end in :port/, so a value ending in :8085/ gives 8085 and the app and
        // the server agree on the port. Without that ending, the whole string is left as it is and
        // parseInt throws.
        int port = Integer.parseInt(System.getProperty("driver.domain").replaceAll(".*:(\\d+)/$", "$1"));
        server = StandInServer.start(port, Paths.get(System.getProperty("standin.seed")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Launch counts as done when the profile holds a non-zero driver id and color_list has
        // been requested. waitForIdle then waits for that request's progress dialog to close.
        waitFor(() -> activity.getUserModel().getDriver_id() != 0 && requested("color_list"));
        waitForIdle();
        return activity;
    }

    protected boolean requested(String path) {
        // Matching on a slash plus the path means "end_trip" matches "/apis/driver/v1/end_trip",
        // and "model_list/1" does not match ".../model_list/11".
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(r -> r.path.endsWith("/" + path));
        }
    }

    protected StandInServer.Recorded last(String path) {
        synchronized (server.requests) {
            // reduce keeps the later of each pair, so the result is the most recent matching
            // request, or null when there is none.
            return server.requests.stream().filter(r -> r.path.endsWith("/" + path)).reduce((a, b) -> b).orElse(null);
        }
    }

    protected void waitFor(BooleanSupplier condition) {
        // The 15-second limit is wall-clock time. Each round runs queued main-thread work, checks
        // the condition, then sleeps 20 ms so background requests can progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the screen is in flight (its progress dialog is gone). */
    protected void waitForIdle() {
        // The wait ends when the latest dialog is not a ProgressDialog or is no longer showing. If
        // no dialog was ever shown, getLatestDialog is null and the instanceof test already
        // passes.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    protected Fragment current() {
        // Pending transactions run first, so a screen that was just committed is the one found in
        // R.id.container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void click(int viewId) {
        current().getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list dialog that the screen shows under its class name's tag. */
    protected AlertDialog dialog(Fragment host, String tag) {
        // A dialog fragment may be shown through the host's manager or through its child manager,
        // so both are searched, the host's first. A tag found in neither leads to a
        // NullPointerException when getDialog is called.
        Fragment dialog = host.getFragmentManager().findFragmentByTag(tag);
        if (dialog == null) dialog = host.getChildFragmentManager().findFragmentByTag(tag);
        return (AlertDialog) ((DialogFragment) dialog).getDialog();
    }

    protected void choose(int viewId, int position) {
        click(viewId);
        shadowOf(dialog(current(), "DataDialog")).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a 1000x500 picture through the camera icon, as the gallery would hand it back. */
    protected void pickPhoto() throws Exception {
        // A solid red 1000x500 PNG in the cache folder serves as the gallery result, and its 2:1
        // size is what the screens' scaling is checked against.
        Bitmap bitmap = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.ic_camera);
        // Item 0 is Gallery, which starts the pick intent; receiveResult returns the file Uri with
        // RESULT_OK, as the picker would.
        shadowOf(dialog(current(), "ProfilePicDialog")).clickOnItem(0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The pick counts as done once the screen hides its pb_image progress bar.
        waitFor(() -> current().getView().findViewById(R.id.pb_image).getVisibility() == View.GONE);
    }
}
