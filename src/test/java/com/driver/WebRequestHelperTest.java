/*
 * Calls WebRequestHelper directly, without launching an activity, and checks the requests the
 * local server records and the WebRequest handed back. The test class is its own listener: each
 * answer is queued in responses, and response() waits for and removes the oldest one. So a test
 * takes answers in the order they arrive.
 */
package com.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.driver.model.BookCabModel;
import com.driver.model.TaxiModel;
import com.driver.model.TravelRouteModel;
import com.driver.model.request_model.EndTripRequestModel;
import com.driver.model.request_model.OnlineOfflineRequestModel;
import com.driver.rest.WebRequestConstants;
import com.driver.rest.WebRequestHelper;
import com.google.gson.Gson;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class WebRequestHelperTest extends AppTestBase implements WebServiceResponseListener {
    private final List<WebRequest> responses = new ArrayList<>();
    private final WebRequestHelper helper = new WebRequestHelper(RuntimeEnvironment.getApplication());

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        responses.add(webRequest);
    }

    private WebRequest response() {
        waitFor(() -> !responses.isEmpty());
        return responses.remove(0);
    }

    @Test
    public void endTripSendsItsRouteListsAsJsonAndHearsTheServersAnswer() {
        EndTripRequestModel model = new EndTripRequestModel();
        model.booking_id = 55;
        model.end_address = "Airport";
        model.travel_route = List.of(new TravelRouteModel(), new TravelRouteModel());
        model.travel_tolls = new ArrayList<>();
        helper.end_trip(model, this);
        WebRequest answer = response();

        // The server does not serve end_trip, so the answer is a failure whose message comes from
        // the server's JSON body. The request is still recorded for the checks below.
        assertEquals(WebRequestConstants.ID_END_TRIP, answer.getWebRequestId());
        assertFalse(answer.isSuccess());
        assertEquals("Endpoint not served: end_trip", answer.getErrorMessageFromResponse());
        assertEquals("POST", last("end_trip").method);
        assertEquals("/apis/driver/v1/end_trip", last("end_trip").path);
        // The two empty route points become the JSON text [{},{}] and the empty toll list becomes
        // [], while plain fields such as booking_id go as strings.
        assertEquals("[{},{}]", last("end_trip").form.get("travel_route"));
        assertEquals("[]", last("end_trip").form.get("travel_tolls"));
        assertEquals("55", last("end_trip").form.get("booking_id"));
        assertEquals("Airport", last("end_trip").form.get("end_address"));
    }

    @Test
    public void onlineOfflinePutsItsFourPartsInThePathInOrder() {
        OnlineOfflineRequestModel model = new OnlineOfflineRequestModel();
        model.status = WebRequestConstants.ONLINE_STATUS;
        model.vehicle_running_type = WebRequestConstants.ONLINE_VEHICLE_RUNNING_TYPE_SHARING;
        model.taxi_id = 12;
        model.taxi_vehicle_type_id = 4;
        helper.onlineoffline(model, new TaxiModel(), this);
        assertEquals(WebRequestConstants.ID_ONLINEOFFLINE, response().getWebRequestId());
        // Status, running type, taxi id and vehicle type id become path segments in that order,
        // here Y/S/12/4, and the call is a GET.
        assertTrue(requested("onlineoffline/Y/S/12/4"));
        assertEquals("GET", last("onlineoffline/Y/S/12/4").method);
    }

    @Test
    public void acceptTripSendsTheBookingIdAsAParam() {
        helper.acceptTrip(new Gson().fromJson("{\"booking_id\":91}", BookCabModel.class), this);
        assertEquals(WebRequestConstants.ID_ACCEPT_TRIP, response().getWebRequestId());
        // The booking_id read from the BookCabModel is sent in the form as the string "91".
        assertEquals("91", last("accept_trip").form.get("booking_id"));
    }
}
