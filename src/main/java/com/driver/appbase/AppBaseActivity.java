/*
 * Gives every activity shared screen helpers: one reusable progress dialog, long and short toasts,
 * hiding the soft keyboard, and an image loader. onCreate records the display metrics in
 * DeviceScreenModel first, before a subclass's onCreate goes on. loadImage reads the bitmap on a
 * new background thread and hands it to the main thread through a Handler, because views may only
 * be changed there.
 */
package com.driver.appbase;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.models.DeviceScreenModel;

import java.io.InputStream;
import java.net.URL;

/**
 * Base of the app's activities: progress, messages, keyboard and image loading.
 */
public class AppBaseActivity extends FragmentActivity {
    private static final String TAG = "AppBaseActivity";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceScreenModel.getInstance().setScreenSize(getResources().getDisplayMetrics());
    }

    public void displayProgressBar(boolean cancelable) {
        // The dialog is built once and then reused, so repeated calls never stack dialogs; only
        // its cancelability is set again on each call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
        }
        progressDialog.setCancelable(cancelable);
        // Showing only when hidden turns a second call into a no-op.
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dismissProgressBar() {
        // Does nothing if the dialog was never created or is already hidden, so a screen can call
        // it on every response.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showCustomToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the image at a URL (read off the main thread) or a file path; the placeholder when it
     * can't be read. The progress bar is hidden either way.
     */
    public void loadImage(Context context, final ImageView imageView, final ProgressBar progressBar, final String urlOrPath, final int placeholder) {
        // Bound to the main looper, so the result is applied on the UI thread whichever thread
        // called loadImage.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Any string starting with "http", https included, is fetched over the
                    // network; anything else is read as a file path. A null urlOrPath throws here,
                    // is caught and logged, and ends in the placeholder.
                    if (urlOrPath.startsWith("http")) {
                        try (InputStream in = new URL(urlOrPath).openStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        // decodeFile returns null for a missing or undecodable file, which also
                        // leads to the placeholder.
                        bitmap = BitmapFactory.decodeFile(urlOrPath);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "loadImage " + urlOrPath, e);
                }
                // Copied into a final local so the posted Runnable can capture it.
                final Bitmap loaded = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) imageView.setImageBitmap(loaded);
                        else imageView.setImageResource(placeholder);
                        // progressBar may be null when the caller has no spinner.
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }
}
