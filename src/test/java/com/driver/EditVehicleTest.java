/*
 * Robolectric tests for the vehicle screen in edit mode. It is opened by hand with openForEdit set
 * and a taxi taken from the server's taxi_list answer or built from JSON. The tests check the
 * filled fields and the update_taxi request, the vehicle-type rows offered for each taxi type and
 * what a tap on one does, and the way to the taxi's documents and back. Edits reported through
 * onTaxiEdited are gathered in the edited list. That list belongs to one test only, since JUnit
 * makes a new instance for each test method.
 */
package com.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.driver.model.TaxiModel;
import com.driver.model.web_response.TaxiResponseModel;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.AddVehicleFragment;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.upload_document.UploadDocumentFragment;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class EditVehicleTest extends AppTestBase {
    private final List<TaxiModel> edited = new ArrayList<>();

    /** Opens the screen for edit as the vehicles list would, with a taxi from taxi_list. */
    private AddVehicleFragment openForEdit(TaxiModel taxi) {
        AddVehicleFragment screen = new AddVehicleFragment();
        screen.openForEdit = true;
        screen.setTaxiModel(taxi);
        screen.setOnTaxiUpdatedListener(new AddVehicleFragment.OnTaxiUpdatedListener() {
            @Override
            public void onTaxiAdded(TaxiModel taxiModel) {
            }

            @Override
            public void onTaxiEdited(TaxiModel taxiModel) {
                edited.add(taxiModel);
            }
        });
        activity.changeFragment(screen, true, false, 0, 0, 0, 0, 0, false);
        // The wait ends once the edit screen's view exists and it has asked for get_vehicle_type;
        // waitForIdle then waits for that request's progress dialog to close.
        waitFor(() -> screen.getView() != null && requested("get_vehicle_type"));
        waitForIdle();
        return screen;
    }

    private TaxiModel listedTaxi() {
        final List<TaxiModel> taxis = new ArrayList<>();
        // Fetches the taxis for driver id "7" through the app's own helper. The callback runs on
        // the main looper, which waitFor idles.
        activity.getWebRequestHelper().taxi_list("7", new WebServiceResponseListener() {
            @Override
            public void onWebRequestCall(WebRequest webRequest) {
            }

            @Override
            public void onWebRequestResponse(WebRequest webRequest) {
                taxis.addAll(webRequest.getResponsePojo(TaxiResponseModel.class).getData());
            }
        });
        waitFor(() -> !taxis.isEmpty());
        // The first listed taxi is the seeded KA01AB1234 Toyota Etios that the edit checks expect.
        return taxis.get(0);
    }

    private String text(View screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    private List<String> vehicleTypeRows(View screen) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Robolectric does no layout here unless asked, so the list is measured and laid out in a
        // 1000x1000 box to turn its rows into child views. Rows that fall beyond that box would
        // not be counted.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) names.add(text(rows.getChildAt(i), R.id.tv_name));
        return names;
    }

    @Test
    public void editingShowsTheTaxiAndUpdatesItWithoutANewPhoto() {
        launch();
        TaxiModel taxi = listedTaxi();
        View screen = openForEdit(taxi).getView();
        assertEquals("KA01AB1234", text(screen, R.id.et_plate_number));
        assertEquals("Toyota", text(screen, R.id.tv_vehicle_brand));
        assertEquals("Etios", text(screen, R.id.tv_vehicle_model));
        assertEquals("2020", text(screen, R.id.tv_vehicle_year));
        assertEquals("White", text(screen, R.id.tv_vehicle_color));
        assertEquals("Update", text(screen, R.id.tv_submit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_doc_layout).getVisibility());
        waitFor(() -> screen.findViewById(R.id.pb_image).getVisibility() == View.GONE);
        // The taxi's existing image comes from the server and is 64 pixels wide once pb_image is
        // gone.
        assertEquals(64, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_vehicle_image)).getDrawable()).getBitmap().getWidth());

        ((TextView) screen.findViewById(R.id.et_plate_number)).setText("KA01ZZ0001");
        click(R.id.tv_submit);
        waitFor(() -> !edited.isEmpty());
        // With no new photo picked, update_taxi is sent without a taxi_image field, and the edited
        // taxi keeps its old image URL.
        assertFalse(last("update_taxi").form.containsKey("taxi_image"));
        assertEquals("KA01ZZ0001", edited.get(0).getLicense_plate_no());
        assertEquals(taxi.getTaxi_image().getImage(), edited.get(0).getTaxi_image().getImage());
        // Index 0 of server.taxis() is the listed taxi, which now has the new plate.
        assertEquals("KA01ZZ0001", server.taxis().get(0).getAsJsonObject().get("license_plate_no").getAsString());
        // the edit screen closed: the add screen that MainActivity opened is shown again
        assertFalse(((AddVehicleFragment) current()).openForEdit);
    }

    @Test
    public void tappingAVehicleTypeUpdatesTheDriversType() {
        launch();
        View screen = openForEdit(listedTaxi()).getView();
        // The wait ends when ll_texitype, which holds the vehicle-type rows, is visible.
        waitFor(() -> screen.findViewById(R.id.ll_texitype).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Mini", "Sedan"), vehicleTypeRows(screen));

        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Tapping the first row, Mini, changes the driver's type; the server then records
        // vehicle_type_id 3.
        rows.getChildAt(0).performClick();
        waitFor(() -> "Vehicle type updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.driver().get("vehicle_type_id").getAsInt());
    }

    @Test
    public void theVehicleTypesOfferedDependOnTheTaxisType() {
        launch();
        // Each row is a taxi's vehicle_type_id followed by the type names expected for it. For
        // example, type 4 offers Mini and Sedan, and type 6 offers SUV and Luxury. Type 7 offers
        // none, so ll_texitype stays GONE.
        String[][] expected = {{"3", "Mini"}, {"4", "Mini", "Sedan"}, {"5", "Mini", "Sedan", "SUV"}, {"6", "SUV", "Luxury"}, {"7"}};
        for (String[] row : expected) {
            // A taxi parsed from JSON with only its id and type is enough for the type list.
            TaxiModel taxi = new Gson().fromJson("{\"taxi_id\":1,\"vehicle_type_id\":" + row[0] + "}", TaxiModel.class);
            View screen = openForEdit(taxi).getView();
            List<String> names = List.of(row).subList(1, row.length);
            // visibility is fixed for each round so that the waitFor lambda can capture it.
            int visibility = names.isEmpty() ? View.GONE : View.VISIBLE;
            waitFor(() -> screen.findViewById(R.id.ll_texitype).getVisibility() == visibility);
            if (!names.isEmpty()) assertEquals(names, vehicleTypeRows(screen));
            // Clearing the recorded requests makes the next round's wait for get_vehicle_type see
            // that screen's own request, not the one before it.
            server.requests.clear();
        }
    }

    @Test
    public void theDocumentCardOpensTheTaxisDocumentsAndBackRestoresThePlate() {
        launch();
        AddVehicleFragment edit = openForEdit(listedTaxi());
        ((TextView) edit.getView().findViewById(R.id.et_plate_number)).setText("typed");
        // The card opens UploadDocumentFragment for this taxi, which shows the stored plate, not
        // the typed text.
        click(R.id.cv_doc_layout);
        assertTrue(current() instanceof UploadDocumentFragment);
        assertEquals("KA01AB1234", text(current().getView(), R.id.tv_taxi));

        // Back returns to the same edit fragment with a view again, and the plate field shows the
        // taxi's stored plate in place of the typed text.
        activity.onBackPressed();
        assertSame(edit, current());
        assertNotNull(edit.getView());
        assertEquals("KA01AB1234", text(edit.getView(), R.id.et_plate_number));
    }
}
