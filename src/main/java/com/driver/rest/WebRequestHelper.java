/*
 * Builds and sends the app's HTTP calls to its backend, one method per endpoint. Each method
 * creates a WebRequest from an ID constant, a URL constant and an HTTP method, and some URLs first
 * have caller values filled in with String.format. It then sets a request-model body, adds extras
 * or adds form params as that endpoint needs, and sends the request with the stored Context. The
 * caller's WebServiceResponseListener receives the outcome, and the ID passed at construction is
 * what tells one call's result from another.
 */
package com.driver.rest;

import android.content.Context;

import com.driver.model.BookCabModel;
import com.driver.model.TaxiModel;
import com.driver.model.request_model.BookCabRequestModel;
import com.driver.model.request_model.CancelTaxiRequestModel;
import com.driver.model.request_model.CheckFareRequestModel;
import com.driver.model.request_model.DriverArivedRequestModel;
import com.driver.model.request_model.DriverDetailRequestModel;
import com.driver.model.request_model.DriverLocationRequestModel;
import com.driver.model.request_model.DrivingDocumentUploadRequestModel;
import com.driver.model.request_model.EndTripRequestModel;
import com.driver.model.request_model.ForgotPasswordRequestModel;
import com.driver.model.request_model.HomeEnableRequestModel;
import com.driver.model.request_model.HomeRequestModel;
import com.driver.model.request_model.LoginRequestModel;
import com.driver.model.request_model.NewDriverRequestModel;
import com.driver.model.request_model.OnlineOfflineRequestModel;
import com.driver.model.request_model.RatingRequestModel;
import com.driver.model.request_model.ResendBookingOtp;
import com.driver.model.request_model.SosRequestModel;
import com.driver.model.request_model.StartBookingRequestModel;
import com.driver.model.request_model.TaxiRequestModel;
import com.driver.model.request_model.TollRequestModel;
import com.driver.model.request_model.UpdateNotificationTokenRequestModel;
import com.driver.model.request_model.UpdateProfileRequestModel;
import com.driver.model.request_model.UpdateTaxiDocumentRequestModel;
import com.driver.model.request_model.UpdateTaxiTypeRequestModel;
import com.driver.model.request_model.VerifyBookingOtpRequestModel;
import com.driver.model.request_model.VerifyOtpRequestModel;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

/**
 * Implementing WebRequestConstants lets every ID_, URL_ and KEY_ constant be used unqualified. The
 * helper holds no per-request state, so one instance can send any number of calls in any order.
 */
public class WebRequestHelper implements WebRequestConstants {
    private static final String TAG = "WebRequestHelper";
    /**
     * Set once by the constructor and passed to every send call, so the Context supplied at
     * construction is kept for as long as this helper lives.
     */
    private Context context;

    public WebRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for a non-null string with at least one non-whitespace character. For
     * example, "  " trims to "" and gives false, and " a " gives true.
     */
    public boolean isValidString(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public void countries(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_COUNTRIES, URL_COUNTRIES, "GET");
        request.send(context, listener);
    }

    /**
     * The countryId is put into the URL through String.format rather than sent as a body, so
     * URL_STATES must hold exactly one placeholder that can take a long. The cities and model_list
     * calls below follow the same pattern with stateId and brandId.
     */
    public void states(long countryId, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_STATES, String.format(URL_STATES, countryId), "GET");
        request.send(context, listener);
    }

    public void cities(long stateId, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_CITIES, String.format(URL_CITIES, stateId), "GET");
        request.send(context, listener);
    }

    /**
     * The same NewDriverRequestModel instance is both the request body and an extra under
     * KEY_NEW_DRIVER, so any change to it after this call affects both.
     */
    public void new_driver(NewDriverRequestModel requestModel, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_NEW_DRIVER, URL_NEW_DRIVER, "POST");
        request.setRequestModel(requestModel);
        request.addExtra(KEY_NEW_DRIVER, requestModel);
        request.send(context, listener);
    }

    public void verify_otp(VerifyOtpRequestModel requestModel, WebServiceResponseListener listener) {
        // This is the only call in the helper that uses the four-argument constructor. It passes
        // 60 * 1000L, which is 60000, as the extra long value. Every other request uses the
        // three-argument form.
        WebRequest request = new WebRequest(ID_VERIFY_OTP, URL_VERIFY_OTP, "POST", 60 * 1000L);
        request.setRequestModel(requestModel);
        request.send(context, listener);
    }

    /**
     * Resending an OTP takes the same ForgotPasswordRequestModel type as forgot_password below,
     * but unlike that call it attaches no extra.
     */
    public void resend_otp(ForgotPasswordRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_RESEND_OTP, URL_RESEND_OTP, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * The model is sent as the body and is also attached under KEY_FORGOT_PASSWORD.
     */
    public void forgot_password(ForgotPasswordRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_FORGOT_PASSWORD, URL_FORGOT_PASSWORD, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_FORGOT_PASSWORD, model);
        request.send(context, listener);
    }

    public void login(LoginRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_LOGIN, URL_LOGIN, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    public void updateDriverDocuments(DrivingDocumentUploadRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_DRIVER_DOCUMENTS, URL_UPDATE_DRIVER_DOCUMENTS, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    public void update_profile(UpdateProfileRequestModel requestModel, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_PROFILE, URL_UPDATE_PROFILE, "POST");
        request.setRequestModel(requestModel);
        request.send(context, listener);
    }

    public void brand_list(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_BRAND_LIST, URL_BRAND_LIST, "GET");
        request.send(context, listener);
    }

    public void model_list(long brandId, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_MODEL_LIST, String.format(URL_MODEL_LIST, brandId), "GET");
        request.send(context, listener);
    }

    public void color_list(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_COLOR_LIST, URL_COLOR_LIST, "GET");
        request.send(context, listener);
    }

    /**
     * add_taxi and update_taxi differ only in their ID and URL. Both attach the model under the
     * same KEY_TAXI, so the ID is the only way to tell which of the two calls a result belongs to.
     */
    public void add_taxi(TaxiRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_ADD_TAXI, URL_ADD_TAXI, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_TAXI, model);
        request.send(context, listener);
    }

    public void update_taxi(TaxiRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_TAXI, URL_UPDATE_TAXI, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_TAXI, model);
        request.send(context, listener);
    }

    public void updateTaxiDocuments(UpdateTaxiDocumentRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_TAXI_DOCUMENTS, URL_UPDATE_TAXI_DOCUMENTS, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * The driver id is a String here and is formatted into URL_TAXI_LIST as given, with no check
     * for null or blank values.
     */
    public void taxi_list(String driverId, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_TAXI_LIST, String.format(URL_TAXI_LIST, driverId), "GET");
        request.send(context, listener);
    }

    /**
     * Deletion is a GET with taxi.getTaxi_id() put into the URL, so taxi must be non-null or this
     * throws before any request is built. The whole TaxiModel is attached under KEY_DELETE_TAXI.
     */
    public void delete_taxi(TaxiModel taxi, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_DELETE_TAXI, String.format(URL_DELETE_TAXI, taxi.getTaxi_id()), "GET");
        request.addExtra(KEY_DELETE_TAXI, taxi);
        request.send(context, listener);
    }

    /**
     * A GET with no body, params or extras. Nothing from the caller reaches this request.
     */
    public void logout(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_LOGOUT, URL_LOGOUT, "GET");
        request.send(context, listener);
    }

    public void precheckonline(long driver_id, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_PRECHECKONLINE, String.format(URL_PRECHECKONLINE, driver_id), "GET");
        request.send(context, listener);
    }

    /**
     * Sends no body. The four fields go into the URL in the fixed order status,
     * vehicle_running_type, taxi_id, taxi_vehicle_type_id, so the placeholders in
     * URL_ONLINEOFFLINE must match that order. Both the request model and the TaxiModel are
     * attached, under two separate keys.
     */
    public void onlineoffline(OnlineOfflineRequestModel model, TaxiModel taxiModel, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_ONLINEOFFLINE, String.format(URL_ONLINEOFFLINE, model.status, model.vehicle_running_type, model.taxi_id, model.taxi_vehicle_type_id), "GET");
        request.addExtra(KEY_ONLINEOFFLINE, model);
        request.addExtra(KEY_ONLINEOFFLINE2, taxiModel);
        request.send(context, listener);
    }

    /**
     * The fare model is both the body and the extra under KEY_CHECK_FARE.
     */
    public void check_fare(CheckFareRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_CHECK_FARE, URL_CHECK_FARE, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_CHECK_FARE, model);
        request.send(context, listener);
    }

    public void book_cab(BookCabRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_BOOK_CAB, URL_BOOK_CAB, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * Booking OTP verification and resend both post only a body, and neither uses the 60000 value
     * that verify_otp passes.
     */
    public void verify_booking_otp(VerifyBookingOtpRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_VERIFY_BOOKING_OTP, URL_VERIFY_BOOKING_OTP, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    public void booking_resend_otp(ResendBookingOtp model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_BOOKING_RESEND_OTP, URL_BOOKING_RESEND_OTP, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * The model goes in under KEY_START_TRIP, a key whose name differs from this method's name and
     * its ID_START_BOOKING.
     */
    public void start_booking(StartBookingRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_START_BOOKING, URL_START_BOOKING, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_START_TRIP, model);
        request.send(context, listener);
    }

    /**
     * area, lat and lng are formatted into the GET URL in that order. The same model is also set
     * as the request model and attached under KEY_TOLLS, so it travels with the request in three
     * ways.
     */
    public void getTolls(TollRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GETTOLLS, String.format(URL_GETTOLLS, model.area, model.lat, model.lng), "GET");
        request.setRequestModel(model);
        request.addExtra(KEY_TOLLS, model);
        request.send(context, listener);
    }

    /**
     * Each call posts the given location model once. Any repeating or throttling of location
     * updates is left to the caller.
     */
    public void updateDriverLocation(DriverLocationRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_DRIVER_LOCATION, URL_UPDATE_DRIVER_LOCATION, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * This is the only method that returns its WebRequest, after send has already been called. The
     * caller therefore gets back a request that is already in flight, not one it can still
     * configure.
     */
    public WebRequest getBookingsDetail(String booking_id, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GET_BOOKINGS_DETAIL, String.format(URL_GET_BOOKINGS_DETAIL, booking_id), "GET");
        request.send(context, listener);
        return request;
    }

    /**
     * The cancel model is both the body and the extra under KEY_CANCEL_ACCEPTED_TRIP.
     */
    public void cancel_accepted_trip(CancelTaxiRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_CANCEL_ACCEPTED_TRIP, URL_CANCEL_ACCEPTED_TRIP, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_CANCEL_ACCEPTED_TRIP, model);
        request.send(context, listener);
    }

    /**
     * The end-trip model is both the body and the extra under KEY_END_TRIP.
     */
    public void end_trip(EndTripRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_END_TRIP, URL_END_TRIP, "POST");
        request.setRequestModel(model);
        request.addExtra(KEY_END_TRIP, model);
        request.send(context, listener);
    }

    public void getBookingCompletedHistory(int page, WebServiceResponseListener listener) {
        // Fills URL_GET_BOOKING_HISTORY with the literal "5" and then the page number. For
        // example, page 2 gives the format arguments ("5", 2).
        WebRequest request = new WebRequest(ID_GET_BOOKING_COMPLETED_HISTORY, String.format(URL_GET_BOOKING_HISTORY, "5", page), "GET");
        request.send(context, listener);
    }

    public void getBookingCancelledHistory(int page, WebServiceResponseListener listener) {
        // Uses the same URL template as the completed history but passes "6,7" as the first
        // argument, and a different ID so the two history results stay apart.
        WebRequest request = new WebRequest(ID_GET_BOOKING_CANCELLED_HISTORY, String.format(URL_GET_BOOKING_HISTORY, "6,7", page), "GET");
        request.send(context, listener);
    }

    public void getCurrentBooking(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GET_CURRENT_BOOKING, URL_GET_CURRENT_BOOKING, "GET");
        request.send(context, listener);
    }

    /**
     * Sends the booking id as a form param instead of a request model. The long from
     * getBooking_id() is turned into a string, so 42 becomes "42". model must be non-null.
     */
    public void acceptTrip(BookCabModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_ACCEPT_TRIP, URL_ACCEPT_TRIP, "POST");
        request.addParam("booking_id", String.valueOf(model.getBooking_id()));
        request.send(context, listener);
    }

    /**
     * Built the same way as acceptTrip, with only the ID and URL changed. The single booking_id
     * param is the whole payload.
     */
    public void declineTrip(BookCabModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_DECLINE_TRIP, URL_DECLINE_TRIP, "POST");
        request.addParam("booking_id", String.valueOf(model.getBooking_id()));
        request.send(context, listener);
    }

    public void driverDayPayout(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_DRIVER_DAY_PAYOUT, URL_DRIVER_DAY_PAYOUT, "GET");
        request.send(context, listener);
    }

    /**
     * The arguments go into the URL in the order date1, date2, page, which is not the order of the
     * method's parameters. The dates are passed through exactly as given.
     */
    public void driverSearchPayout(int page, String date1, String date2, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_DRIVER_SEARCH_PAYOUT, String.format(URL_DRIVER_SEARCH_PAYOUT, date1, date2, page), "GET");
        request.send(context, listener);
    }

    public void getDriverWalletDetail(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GET_DRIVER_WALLET_DETAIL, URL_GET_DRIVER_WALLET_DETAIL, "GET");
        request.send(context, listener);
    }

    /**
     * The driver_id long is formatted into URL_GET_NOTIFICATION, and the call sends no body.
     */
    public void getNotification(long driver_id, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GET_NOTIFICATION, String.format(URL_GET_NOTIFICATION, driver_id), "GET");
        request.send(context, listener);
    }

    public void giveRating(RatingRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GIVE_RATING, URL_GIVE_RATING, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * Driver details are fetched with a POST that carries the request model, not with a GET,
     * unlike the other detail lookups here.
     */
    public void getDriverDetail(DriverDetailRequestModel requestModel, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_GET_DRIVER_DETAIL, URL_GET_DRIVER_DETAIL, "POST");
        request.setRequestModel(requestModel);
        request.send(context, listener);
    }

    /**
     * Posts the notification token model as the body, with no extra attached.
     */
    public void updateToken(UpdateNotificationTokenRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_TOKEN, URL_UPDATE_TOKEN, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * This save is a GET with only the booking id in the URL, so no image data is sent in this
     * request.
     */
    public void bookingRouteImageSave(long booking_id, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_BOOKING_ROUTE_IMAGE_SAVE, String.format(URL_BOOKING_ROUTE_IMAGE_SAVE, booking_id), "GET");
        request.send(context, listener);
    }

    /**
     * The SOS model is posted as the body only, with nothing attached for the listener.
     */
    public void sos(SosRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_SOS, URL_SOS, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * Posts the arrival model as the body. No extra is attached, so the result carries only the
     * ID_DRIVER_ARRIVED identifier.
     */
    public void driver_arrived(DriverArivedRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_DRIVER_ARRIVED, URL_DRIVER_ARRIVED, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * update_home_address and enable_go_to_home each post their model as a body. They use separate
     * IDs and URLs and share no state.
     */
    public void update_home_address(HomeRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_HOME_ADDRESS, URL_UPDATE_HOME_ADDRESS, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    public void enable_go_to_home(HomeEnableRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_ENABLE_GO_TO_HOME, URL_ENABLE_GO_TO_HOME, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * The ID and URL constants here are spelled ID_UPDATE_VECHILE_TYPE and
     * URL_UPDATE_VECHILE_TYPE, so they must be referenced with that spelling.
     */
    public void update_vehicle_type(UpdateTaxiTypeRequestModel model, WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_UPDATE_VECHILE_TYPE, URL_UPDATE_VECHILE_TYPE, "POST");
        request.setRequestModel(model);
        request.send(context, listener);
    }

    /**
     * Lists vehicle types with a plain GET under ID_VEHICLE_TYPE, a different constant from the
     * one update_vehicle_type uses.
     */
    public void get_vehicle_types(WebServiceResponseListener listener) {
        WebRequest request = new WebRequest(ID_VEHICLE_TYPE, URL_VEHICLE_TYPE, "GET");
        request.send(context, listener);
    }
}
