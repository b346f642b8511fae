/*
 * Robolectric tests that drive the add-vehicle screen of the launched MainActivity through its
 * views and list dialogs, against the local HTTP server that AppTestBase starts. They check the
 * brand, model, year and colour pickers and the submit validation. They also cover the photo pick
 * that writes large and thumbnail copies, the uploads and add_taxi request that a submit makes,
 * and how a failed request is shown. What the server stored is read back through server.object and
 * server.taxis, and what it was asked through requested.
 */
package com.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.driver.model.TaxiModel;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.AddVehicleFragment;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.upload_document.UploadDocumentFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddVehicleTest extends AppTestBase {

    /**
     * Opens the list dialog behind a field by clicking it and copies its rows' text. It then
     * dismisses the dialog so the next click starts from a closed one. The dialog is found under
     * the tag DataDialog.
     */
    private List<String> items(int viewId) {
        click(viewId);
        ListAdapter adapter = dialog(current(), "DataDialog").getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
        dialog(current(), "DataDialog").dismiss();
        return items;
    }

    /**
     * Reads a field's shown text on the current screen; each picker field shows the chosen row's
     * label here.
     */
    private String text(int viewId) {
        return ((TextView) current().getView().findViewById(viewId)).getText().toString();
    }

    @Test
    public void startShowsTheAddScreenWithTheServersBrandsAndTheProfile() {
        launch();
        assertTrue(current() instanceof AddVehicleFragment);
        assertTrue(current().getView().isShown());
        // The brand names and the bucket come from the seeded server data that launch waits for,
        // so these values follow that seed.
        assertEquals(List.of("Toyota", "Suzuki", "Hyundai"), items(R.id.tv_vehicle_brand));
        assertEquals("driver-bucket", activity.getUserModel().getAWS_BUCKET());
    }

    @Test
    public void choosingBrandModelYearAndColour() {
        launch();
        click(R.id.tv_vehicle_model);
        // Opening the model list before any brand is chosen only shows the brand_validation toast.
        assertEquals(activity.getString(R.string.brand_validation), ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_vehicle_brand, 0);
        // The first brand makes the screen request model_list/1, and the second brand
        // model_list/2. waitForIdle then waits for that request's progress dialog to close before
        // the model list is opened.
        waitFor(() -> requested("model_list/1"));
        waitForIdle();
        choose(R.id.tv_vehicle_model, 1);
        assertEquals("Innova", text(R.id.tv_vehicle_model));

        // a new brand clears the model and loads its own models
        choose(R.id.tv_vehicle_brand, 1);
        assertEquals("Select Model", text(R.id.tv_vehicle_model));
        // The model view's tag is cleared along with its text, so no model of the previous brand
        // stays selected.
        assertNull(current().getView().findViewById(R.id.tv_vehicle_model).getTag());
        waitFor(() -> requested("model_list/2"));
        waitForIdle();
        assertEquals(List.of("Dzire", "Ertiga"), items(R.id.tv_vehicle_model));

        List<String> years = items(R.id.tv_vehicle_year);
        // There are 21 rows with the current calendar year first, so index 20 is the last row.
        assertEquals(21, years.size());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), years.get(0));
        choose(R.id.tv_vehicle_year, 20);
        choose(R.id.tv_vehicle_color, 2);
        assertEquals(years.get(20), text(R.id.tv_vehicle_year));
        assertEquals("Silver", text(R.id.tv_vehicle_color));
    }

    @Test
    public void submitWithoutPhotoOrPlateSaysWhatIsMissing() {
        launch();
        click(R.id.tv_submit);
        // The photo is checked before the plate, so with neither one set the photo message is
        // shown.
        assertEquals(activity.getString(R.string.taxi_photo_mandatory), ShadowToast.getTextOfLatestToast());

        // Setting image_path_tag alone is enough to get past the photo check, so the next message
        // is the plate one.
        current().getView().findViewById(R.id.iv_vehicle_image).setTag(R.id.image_path_tag, "picked.jpg");
        click(R.id.tv_submit);
        assertEquals(activity.getString(R.string.plate_number_validation), ShadowToast.getTextOfLatestToast());
        // Neither failed submit sends add_taxi to the server.
        assertTrue(!requested("add_taxi"));
    }

    @Test
    public void addingATaxiUploadsBothCopiesAndOpensItsDocuments() throws Exception {
        launch();
        AddVehicleFragment screen = (AddVehicleFragment) current();
        final List<TaxiModel> added = new ArrayList<>();
        screen.setOnTaxiUpdatedListener(new AddVehicleFragment.OnTaxiUpdatedListener() {
            @Override
            public void onTaxiAdded(TaxiModel taxiModel) {
                added.add(taxiModel);
            }

            @Override
            public void onTaxiEdited(TaxiModel taxiModel) {
            }
        });
        // pickPhoto hands back a 1000x500 picture. The large copy keeps its 2:1 shape: a scale of
        // 0.8 gives 800x400. The thumbnail copy is 300 wide.
        pickPhoto();
        ImageView image = screen.getView().findViewById(R.id.iv_vehicle_image);
        String large = (String) image.getTag(R.id.image_path_tag);
        String thumb = (String) image.getTag(R.id.image_path_thumb_tag);
        assertTrue(large.contains("/large/") && thumb.contains("/thumb/"));
        assertEquals(800, BitmapFactory.decodeFile(large).getWidth());
        assertEquals(400, BitmapFactory.decodeFile(large).getHeight());
        assertEquals(300, BitmapFactory.decodeFile(thumb).getWidth());
        // The ImageView shows the 300-wide thumbnail, not the large copy.
        assertEquals(300, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        ((TextView) screen.getView().findViewById(R.id.et_plate_number)).setText("KA05XY9999");
        choose(R.id.tv_vehicle_brand, 1);
        waitFor(() -> requested("model_list/2"));
        waitForIdle();
        choose(R.id.tv_vehicle_model, 0);
        choose(R.id.tv_vehicle_year, 0);
        choose(R.id.tv_vehicle_color, 0);
        click(R.id.tv_submit);
        // By the time the document screen for the new taxi shows, both copies and the add_taxi
        // request have reached the server, so the checks below need no further wait.
        waitFor(() -> current() instanceof UploadDocumentFragment);

        String name = new File(large).getName();
        // Both copies are stored under the same file name in the bucket from the user profile;
        // only the large or thumb folder differs.
        byte[] stored = server.object("driver-bucket/taxi_image/large/" + name);
        assertNotNull(server.object("driver-bucket/taxi_image/thumb/" + name));
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(800, uploaded.getWidth());

        // The newest taxi is the last entry the server holds.
        JsonObject taxi = server.taxis().get(server.taxis().size() - 1).getAsJsonObject();
        assertEquals("KA05XY9999", taxi.get("license_plate_no").getAsString());
        assertEquals("Dzire", taxi.getAsJsonObject("model").get("model_name").getAsString());
        String url = taxi.getAsJsonObject("taxi_image").get("image").getAsString();
        // The image URL sent with the taxi points at the large copy, not the thumbnail.
        assertTrue(url, url.endsWith("/driver-bucket/taxi_image/large/" + name));
        assertEquals("Taxi added successfully", ShadowToast.getTextOfLatestToast());
        // The listener receives the taxi id that the server assigned, and the profile's vehicle
        // count goes up to 2.
        assertEquals(taxi.get("taxi_id").getAsLong(), added.get(0).getTaxi_id());
        assertEquals(2, activity.getUserModel().getTotal_vehicle_count());
    }

    @Test
    public void aFailedRequestShowsTheServersError() {
        // update_vehicle_type is called directly with an id the server rejects, and the server's
        // message must appear as a toast.
        launch();
        ((AddVehicleFragment) current()).update_vehicle_type("99");
        waitFor(() -> "Unknown vehicle type".equals(ShadowToast.getTextOfLatestToast()));
    }
}
