/*
 * Collects the endpoint URLs, numeric request ids and fixed string values the client uses. Every
 * URL is BASE from ServerConstants plus a path. Templates containing %s are completed with
 * String.format in marker order; for example, String.format(URL_STATES, 5) gives BASE +
 * "states/5". The ID_ constants number requests from 1 to 51, and the remaining constants are
 * plain string values for flags, headers, bucket folders and document codes.
 */
package com.driver.rest;

/**
 * Extends ServerConstants so that BASE is in scope. The URLs are computed when the interface is
 * initialized, so the driver.domain system property must be set before then for it to move every
 * URL here.
 */
public interface WebRequestConstants extends ServerConstants {
    String URL_COUNTRIES = BASE + "countries";
    /**
     * Takes one value in place of %s, so String.format(URL_CITIES, 12) gives BASE + "cities/12".
     */
    String URL_STATES = BASE + "states/%s";
    String URL_CITIES = BASE + "cities/%s";
    String URL_NEW_DRIVER = BASE + "new_driver";
    String URL_VERIFY_OTP = BASE + "verify_otp";
    String URL_FORGOT_PASSWORD = BASE + "forgot_password";
    String URL_UPDATE_DRIVER_DOCUMENTS = BASE + "update_driver_documents";
    String URL_UPDATE_PROFILE = BASE + "update_profile";
    String URL_BRAND_LIST = BASE + "brand_list";
    String URL_MODEL_LIST = BASE + "model_list/%s";
    String URL_COLOR_LIST = BASE + "color_list";
    String URL_ADD_TAXI = BASE + "add_taxi";
    String URL_UPDATE_TAXI = BASE + "update_taxi";
    String URL_UPDATE_TAXI_DOCUMENTS = BASE + "update_taxi_documents";
    String URL_TAXI_LIST = BASE + "taxi_list/%s";
    String URL_DELETE_TAXI = BASE + "delete_taxi/%s";
    String URL_RESEND_OTP = BASE + "resend_otp";
    String URL_LOGOUT = BASE + "logout";

    // keys and id to identify urls
    int ID_COUNTRIES = 1;
    int ID_STATES = 2;
    int ID_CITIES = 3;
    int ID_NEW_DRIVER = 4;
    int ID_VERIFY_OTP = 5;
    int ID_FORGOT_PASSWORD = 6;
    int ID_UPDATE_DRIVER_DOCUMENTS = 7;
    int ID_UPDATE_PROFILE = 8;
    int ID_BRAND_LIST = 9;
    int ID_MODEL_LIST = 10;
    int ID_COLOR_LIST = 11;
    int ID_ADD_TAXI = 12;
    int ID_UPDATE_TAXI = 13;
    int ID_UPDATE_TAXI_DOCUMENTS = 14;
    int ID_TAXI_LIST = 15;
    int ID_DELETE_TAXI = 16;
    int ID_RESEND_OTP = 17;
    int ID_LOGOUT = 18;
    int ID_PRECHECKONLINE = 19;
    int ID_ONLINEOFFLINE = 20;
    int ID_CHECK_FARE = 21;
    int ID_BOOK_CAB = 22;
    int ID_VERIFY_BOOKING_OTP = 23;
    int ID_BOOKING_RESEND_OTP = 24;
    int ID_START_BOOKING = 25;
    int ID_GETTOLLS = 26;
    int ID_LOGIN = 27;
    int ID_UPDATE_DRIVER_LOCATION = 28;
    int ID_GET_BOOKINGS_DETAIL = 29;
    int ID_CANCEL_ACCEPTED_TRIP = 30;
    int ID_END_TRIP = 31;
    int ID_GET_BOOKING_COMPLETED_HISTORY = 32;
    int ID_GET_BOOKING_CANCELLED_HISTORY = 33;
    int ID_GET_CURRENT_BOOKING = 34;
    int ID_ACCEPT_TRIP = 35;
    int ID_DECLINE_TRIP = 36;
    int ID_DRIVER_DAY_PAYOUT = 37;
    int ID_DRIVER_SEARCH_PAYOUT = 38;
    int ID_WALLET_RECHARGE_PAYTM = 39;
    int ID_GET_DRIVER_WALLET_DETAIL = 40;
    int ID_GET_NOTIFICATION = 41;
    int ID_GIVE_RATING = 42;
    int ID_GET_DRIVER_DETAIL = 43;
    int ID_UPDATE_TOKEN = 44;
    int ID_BOOKING_ROUTE_IMAGE_SAVE = 45;
    int ID_SOS = 46;
    int ID_DRIVER_ARRIVED = 47;
    int ID_UPDATE_HOME_ADDRESS = 48;
    int ID_ENABLE_GO_TO_HOME = 49;
    int ID_UPDATE_VECHILE_TYPE = 50;
    /**
     * This is the highest id in use, and each value from 1 to 51 appears once; a new request would
     * take 52 to keep ids distinct.
     */
    int ID_VEHICLE_TYPE = 51;

    String URL_BOOK_CAB = BASE + "book_cab";
    String URL_VERIFY_BOOKING_OTP = BASE + "verify_booking_otp";
    String URL_BOOKING_RESEND_OTP = BASE + "booking_resend_otp";
    String URL_START_BOOKING = BASE + "start_booking";
    String URL_CHECK_FARE = BASE + "check_fare";
    String URL_LOGIN = BASE + "login";
    String URL_PRECHECKONLINE = BASE + "precheckonline/%s";
    /**
     * Fills four markers in order, so format(URL_ONLINEOFFLINE, a, b, c, d) gives BASE +
     * "onlineoffline/a/b/c/d". Passing fewer arguments throws MissingFormatArgumentException.
     */
    String URL_ONLINEOFFLINE = BASE + "onlineoffline/%s/%s/%s/%s";
    String URL_UPDATE_DRIVER_LOCATION = BASE + "updatedriverlocation";
    String URL_GET_CURRENT_BOOKING = BASE + "get_current_booking";
    /**
     * Takes two path values, so "x" and "1" give BASE + "get_bookings_history/x/1".
     */
    String URL_GET_BOOKING_HISTORY = BASE + "get_bookings_history/%s/%s";
    String URL_GET_DRIVER_DETAIL = BASE + "get_driver_detail";
    String URL_ACCEPT_TRIP = BASE + "accept_trip";
    String URL_END_TRIP = BASE + "end_trip";
    String URL_CANCEL_ACCEPTED_TRIP = BASE + "cancel_accepted_trip";
    String URL_GET_BOOKINGS_DETAIL = BASE + "get_bookings_detail/%s";
    String URL_DECLINE_TRIP = BASE + "decline_trip";
    String URL_DRIVER_DAY_PAYOUT = BASE + "driver_day_payout";
    String URL_DRIVER_SEARCH_PAYOUT = BASE + "driver_search_payout/%s/%s/%s";
    /**
     * Both values go into the query string through plain String.format, so amount "100" and userid
     * "7" give "wallet_recharge?amount=100&userid=7".
     */
    String URL_WALLET_RECHARGE_PAYTM = BASE + "wallet_recharge?amount=%s&userid=%s";
    String URL_GET_DRIVER_WALLET_DETAIL = BASE + "get_driver_wallet_detail";
    String URL_PAYTM_WALLET_CALLBACK = BASE + "wallet_callback";
    String URL_PLAYSTORE_APP_VERSION = BASE + "get_playstore_app_version/%s";
    String URL_GET_NOTIFICATION = BASE + "get_notification/%s";
    String URL_GIVE_RATING = BASE + "give_rating";
    String URL_UPDATE_TOKEN = BASE + "update_token";
    String URL_BOOKING_ROUTE_IMAGE_SAVE = BASE + "booking_route_image_save/%s";
    String URL_SOS = BASE + "sos";
    String URL_DRIVER_ARRIVED = BASE + "driver_arrived";
    String URL_GETTOLLS = BASE + "gettolls/%s/%s/%s";
    String URL_ENABLE_GO_TO_HOME = BASE + "enable_go_to_home";
    String URL_UPDATE_HOME_ADDRESS = BASE + "update_home_address";
    String URL_UPDATE_VECHILE_TYPE = BASE + "update_vehicle_type";
    String URL_VEHICLE_TYPE = BASE + "get_vehicle_type";

    // key types
    String KEY_NEW_DRIVER = "new_driver";
    String KEY_FORGOT_PASSWORD = "forgot_password";
    String KEY_TAXI = "taxi";
    String KEY_CHECK_FARE = "check_fare";
    String KEY_ONLINEOFFLINE = "onlineoffline";
    String KEY_ONLINEOFFLINE2 = "onlineoffline2";
    String KEY_START_TRIP = "start_trip";
    String KEY_END_TRIP = "end_trip";
    String KEY_TOLLS = "tolls";
    String KEY_CANCEL_ACCEPTED_TRIP = "cancel_accepted_trip";
    String KEY_DELETE_TAXI = "delete_taxi";


    String DEVICE_TYPE_ANDROID = "A";
    /**
     * This is the same "Y"/"N" pair that UserModel's flag helpers test, so UserModel.isOnline is
     * true only for ONLINE_STATUS.
     */
    String ONLINE_STATUS = "Y";
    String OFFLINE_STATUS = "N";

    String ONLINE_VEHICLE_RUNNING_TYPE_INDIVIDUAL = "I";
    String ONLINE_VEHICLE_RUNNING_TYPE_SHARING = "S";

    String LANG_1 = "1";
    String SMS_SENDER = "TAXIII";
    String TYPE_V = "V";
    String TYPE_F = "F";

    String DOCUMENT_TYPE = "DL";


    String FILE_UPLOAD_METHOD_LOCAL = "local";
    String FILE_UPLOAD_METHOD_S3 = "s3";

    /**
     * Used with UserModel.getFullBucketPath, BUCKET_PATH_DRIVER_LICENSE gives the bucket followed
     * by "/license", and each other folder works the same way.
     */
    String BUCKET_PATH_PROFILE_IMAGE = "drivers";
    String BUCKET_PATH_DRIVER_LICENSE = "license";
    String BUCKET_PATH_AADHAAR_CARD = "drivers_aadhaar";
    String BUCKET_PATH_PAN_CARD = "drivers_pancard";
    String BUCKET_PATH_TAXI_IMAGE = "taxi_image";
    String BUCKET_PATH_TAXI_REGISTRATION = "vehicle_registration";
    String BUCKET_PATH_TAXI_POLLUTION = "pollution";
    String BUCKET_PATH_TAXI_INSURANCE = "vehicle_insurance";
    String BUCKET_PATH_TAXI_PERMIT = "vehicle_permit";


    String PAYMENT_METHOD = "CASH";


    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_LANG = "lang";
    String HEADER_KEY_DEVICE_TYPE = "devicetype";
    String HEADER_KEY_APP_INFO = "appinfo";
    String HEADER_KEY_DEVICE_INFO = "deviceinfo";

    String INSURANCE = "IN";
    String REGISTRATION = "RE";
    String POLLUTION_CERTIFICATE = "PO";
    String PERMIT = "PE";
    String PAN_CARD = "PC";
    String AADHAAR_CARD = "AA";

    /**
     * Built from BASE like the endpoints, so it also follows driver.domain.
     */
    String PUSHER_AUTH_URL = BASE + "pusher_auth_private";
    String PUSHER_KEY = "YOUR_PUSHER_KEY";
    /**
     * Unlike the BASE-derived URLs, this is a compile-time constant: other classes inline "s3", so
     * after changing it to FILE_UPLOAD_METHOD_LOCAL those classes must be recompiled as well.
     */
    String APP_FILE_UPLOAD_METHOD = FILE_UPLOAD_METHOD_S3;
}
