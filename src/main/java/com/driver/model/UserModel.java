/*
 * Holds a driver's profile as one mutable object: identity, contact details, login and duty flags,
 * storage credentials, document images, wallet, rating, region and home address. Most string
 * getters pass their field through the base class's getValidString, so callers read processed
 * values rather than raw fields, and the boolean helpers compare those values with "Y".
 * updateDetail overwrites this instance in place from another model, so anything holding this
 * object sees the new data without swapping references. The class also derives Pusher channel and
 * event names and full storage paths from its fields.
 */
package com.driver.model;

import com.addressfetching.LocationModelFull;
import com.driver.appbase.AppBaseModel;

public class UserModel extends AppBaseModel {
    private long driver_id;
    /**
     * The flags is_login, is_online, is_verified and home_enable are read by isLogin, isOnline,
     * isVerified and isHomeEnabled, each of which is true only when its getter returns exactly
     * "Y".
     */
    private String firstname, lastname, password, phone, mobile_code, email, referral_code, is_login, status, support_email,
            support_phone, support_web, current_duty_status, home_enable, is_verified, is_online, AWS_KEY, AWS_SECRET, AWS_REGION,
            AWS_BUCKET;
        public TaxiModel onlineTaxi;
    /**
     * Document slots are stored and returned by reference, so after updateDetail both models point
     * at the same UserDocumentModel instances.
     */
    private UserDocumentModel driver_image, driving_license, driver_aadhar_image, driver_pancard_image;
    private long home_enable_created;
    private WalletModel wallet;
    /**
     * Kept as a raw float; getFormattedAvg_ratingText turns it into display text through the base
     * class's getValidDecimalFormat.
     */
    private float avg_rating;
    private int total_vehicle_count;
    private CountryModel country;
    private StateModel state;
    private CityModel city;
    private LocationModelFull.LocationModel home_address;

    public String getSupport_email() {
        return support_email;
    }

    public void setSupport_email(String support_email) {
        this.support_email = support_email;
    }

    public String getSupport_phone() {
        return support_phone;
    }

    public void setSupport_phone(String support_phone) {
        this.support_phone = support_phone;
    }

    public String getSupport_web() {
        return support_web;
    }

    public void setSupport_web(String support_web) {
        this.support_web = support_web;
    }

    public String getAWS_KEY() {
        return getValidString(AWS_KEY);
    }

    public void setAWS_KEY(String aWS_KEY) {
        this.AWS_KEY = aWS_KEY;
    }

    public String getAWS_SECRET() {
        return getValidString(AWS_SECRET);
    }

    public void setAWS_SECRET(String aWS_SECRET) {
        this.AWS_SECRET = aWS_SECRET;
    }

    public String getAWS_REGION() {
        return getValidString(AWS_REGION);
    }

    public void setAWS_REGION(String aWS_REGION) {
        this.AWS_REGION = aWS_REGION;
    }

    /**
     * getFullBucketPath puts this value in front of every path, so whatever getValidString returns
     * for an unset bucket becomes the start of each path.
     */
    public String getAWS_BUCKET() {
        return getValidString(AWS_BUCKET);
    }

    public void setAWS_BUCKET(String aWS_BUCKET) {
        this.AWS_BUCKET = aWS_BUCKET;
    }

    public TaxiModel getOnlineTaxi() {
        return onlineTaxi;
    }

    public void setOnlineTaxi(TaxiModel onlineTaxi) {
        this.onlineTaxi = onlineTaxi;
    }

    public WalletModel getWallet() {
        return wallet;
    }

    public void setWallet(WalletModel wallet) {
        this.wallet = wallet;
    }

    public UserDocumentModel getDriver_aadhar_image() {
        return driver_aadhar_image;
    }

    public void setDriver_aadhar_image(UserDocumentModel driver_aadhar_image) {
        this.driver_aadhar_image = driver_aadhar_image;
    }

    public UserDocumentModel getDriver_pancard_image() {
        return driver_pancard_image;
    }

    public void setDriver_pancard_image(UserDocumentModel driver_pancard_image) {
        this.driver_pancard_image = driver_pancard_image;
    }

    public LocationModelFull.LocationModel getHome_address() {
        return home_address;
    }

    public void setHome_address(LocationModelFull.LocationModel home_address) {
        this.home_address = home_address;
    }

    public String getIs_login() {
        return getValidString(is_login);
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getIs_online() {
        return getValidString(is_online);
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getCurrent_duty_status() {
        return getValidString(current_duty_status);
    }

    public void setCurrent_duty_status(String current_duty_status) {
        this.current_duty_status = current_duty_status;
    }

    /**
     * An unset flag reads as "N", so isHomeEnabled returns false and updateDetail copies "N"
     * rather than null.
     */
    public String getHome_enable() {
        if (home_enable == null) {
            return "N";
        }
        return home_enable;
    }

    public void setHome_enable(String home_enable) {
        this.home_enable = home_enable;
    }

    public long getHome_enable_created() {
        return home_enable_created;
    }

    public void setHome_enable_created(long home_enable_created) {
        this.home_enable_created = home_enable_created;
    }

    public long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(long driver_id) {
        this.driver_id = driver_id;
    }

    public String getFirstname() {
        return getValidString(firstname);
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return getValidString(lastname);
    }

    /**
     * Reads the raw fields, not the getters, and adds a single space only when both parts pass
     * isValidString. First "Sam" and last "Roy" give "Sam Roy", first alone gives "Sam", last
     * alone gives "Roy" with no leading space, and neither gives "".
     */
    public String getFullName() {
        String fulName = "";
        if (isValidString(firstname)) {
            fulName = firstname;
        }
        if (isValidString(lastname)) {
            fulName = fulName.isEmpty() ? lastname : fulName + " " + lastname;
        }
        return fulName;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getPassword() {
        return getValidString(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return getValidString(phone);
    }

    /**
     * Joins the code and the number with one space whatever they hold, so code "+1" and phone
     * "5550100" give "+1 5550100".
     */
    public String getFormattedPhoneText() {
        return getMobile_code() + " " + getPhone();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile_code() {
        return getValidString(mobile_code);
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    public String getEmail() {
        return getValidString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReferral_code() {
        return getValidString(referral_code);
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public UserDocumentModel getDriver_image() {
        return driver_image;
    }

    public void setDriver_image(UserDocumentModel driver_image) {
        this.driver_image = driver_image;
    }

    public UserDocumentModel getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(UserDocumentModel driving_license) {
        this.driving_license = driving_license;
    }

    public float getAvg_rating() {
        return avg_rating;
    }

    public String getFormattedAvg_ratingText() {
        return getValidDecimalFormat(avg_rating);
    }

    public void setAvg_rating(float avg_rating) {
        this.avg_rating = avg_rating;
    }

    public int getTotal_vehicle_count() {
        return total_vehicle_count;
    }

    public void setTotal_vehicle_count(int total_vehicle_count) {
        this.total_vehicle_count = total_vehicle_count;
    }

    public String getStatus() {
        return getValidString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_verified() {
        return getValidString(is_verified);
    }

    public boolean isVerified() {
        return getIs_verified().equals("Y");
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public CountryModel getCountry() {
        return country;
    }

    public void setCountry(CountryModel country) {
        this.country = country;
    }

    public StateModel getState() {
        return state;
    }

    public void setState(StateModel state) {
        this.state = state;
    }

    public CityModel getCity() {
        return city;
    }

    public void setCity(CityModel city) {
        this.city = city;
    }

    public boolean isOnline() {
        return getIs_online().equals("Y");
    }

    public boolean isLogin() {
        return getIs_login().equals("Y");
    }

    /**
     * The channel name embeds the numeric id, so driver_id 42 gives "private-driver_42". Until
     * setDriver_id or updateDetail sets the id, the long default of 0 is used.
     */
    public String getPusherChannelName() {
        return "private-driver_" + getDriver_id();
    }

    /**
     * true selects the drop-off ETA event and false the pickup one; both share the "client-"
     * prefix with the location event.
     */
    public String getPusherEtaEventName(boolean isDrop) {
        return isDrop ? "client-driver_etadrop" : "client-driver_etapickup";
    }

    public String getPusherLocationEventName() {
        return "client-driver_location";
    }

    /**
     * Copies another model's state into this one field by field and returns without change for
     * null input. Values come through the getters, so strings arrive already passed through
     * getValidString and a null home_enable arrives as "N". Object fields such as wallet, country,
     * onlineTaxi and the documents become shared references. is_login, is_online and
     * current_duty_status are not assigned here and keep their current values.
     */
    public void updateDetail(UserModel userModel) {
        if (userModel == null) {
            return;
        }
        AWS_KEY = userModel.getAWS_KEY();
        AWS_SECRET = userModel.getAWS_SECRET();
        AWS_REGION = userModel.getAWS_REGION();
        AWS_BUCKET = userModel.getAWS_BUCKET();
        driver_id = userModel.getDriver_id();
        firstname = userModel.getFirstname();
        lastname = userModel.getLastname();
        password = userModel.getPassword();
        phone = userModel.getPhone();
        mobile_code = userModel.getMobile_code();
        email = userModel.getEmail();
        onlineTaxi = userModel.getOnlineTaxi();
        status = userModel.getStatus();
        is_verified = userModel.getIs_verified();
        referral_code = userModel.getReferral_code();
        avg_rating = userModel.getAvg_rating();
        total_vehicle_count = userModel.getTotal_vehicle_count();
        country = userModel.getCountry();
        state = userModel.getState();
        city = userModel.getCity();
        wallet = userModel.getWallet();
        this.home_address = userModel.getHome_address();
        this.home_enable = userModel.getHome_enable();
        this.home_enable_created = userModel.getHome_enable_created();
        this.driver_image = userModel.getDriver_image();
        this.driving_license = userModel.getDriving_license();
        this.driver_aadhar_image = userModel.getDriver_aadhar_image();
        this.driver_pancard_image = userModel.getDriver_pancard_image();
        this.support_web = userModel.getSupport_web();
        this.support_phone = userModel.getSupport_phone();
        this.support_email = userModel.getSupport_email();
    }

    /**
     * The && calls getFulladdress only when isValidObject accepts the address object. An address
     * whose full address fails isValidString also counts as having no home address.
     */
    public boolean hasHomeAddress() {
        return isValidObject(getHome_address()) && isValidString(getHome_address().getFulladdress());
    }

    public boolean isHomeEnabled() {
        return getHome_enable().equals("Y");
    }

    /**
     * Joins the bucket and the path with one slash, so bucket "b" and BUCKET_PATH_PROFILE_IMAGE
     * ("drivers") give "b/drivers". A path that already begins with "/" yields a double slash.
     */
    public String getFullBucketPath(String bucketPath) {
        return getAWS_BUCKET() + "/" + bucketPath;
    }
}
