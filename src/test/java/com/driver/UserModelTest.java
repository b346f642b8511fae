/*
 * Plain JUnit checks, with no Android runtime, of UserModel objects parsed from JSON with Gson.
 * They cover how updateDetail merges a newer profile and which string values count as true flags.
 * They also cover the name, bucket path, channel and event names, home address and phone text that
 * are built from fields.
 */
package com.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.driver.model.UserModel;
import com.driver.rest.WebRequestConstants;
import com.google.gson.Gson;

import org.junit.Test;

public class UserModelTest {

    private UserModel user(String json) {
        return new Gson().fromJson(json, UserModel.class);
    }

    @Test
    public void updateDetailCopiesTheProfileButKeepsLoginOnlineAndDutyStatus() {
        UserModel current = user("{\"is_login\":\"Y\",\"is_online\":\"Y\",\"current_duty_status\":\"ON\",\"firstname\":\"Old\"}");
        // updateDetail copies the incoming profile but keeps this object's is_login, is_online and
        // current_duty_status. home_enable, missing from both profiles, reads back as "N".
        current.updateDetail(user("{\"driver_id\":7,\"firstname\":\"Ravi\",\"is_login\":\"N\",\"is_online\":\"N\","
                + "\"current_duty_status\":\"OFF\",\"AWS_BUCKET\":\"b\",\"total_vehicle_count\":3}"));
        assertEquals(7, current.getDriver_id());
        assertEquals("Ravi", current.getFirstname());
        assertEquals(3, current.getTotal_vehicle_count());
        assertTrue(current.isLogin());
        assertTrue(current.isOnline());
        assertEquals("ON", current.getCurrent_duty_status());
        assertEquals("N", current.getHome_enable());

        // A null update is ignored and leaves every field as it was.
        current.updateDetail(null);
        assertEquals("Ravi", current.getFirstname());
    }

    @Test
    public void flagsNeedExactlyY() {
        // Only the exact string "Y" counts as true: lowercase "y" and a missing field both give
        // false.
        assertTrue(user("{\"is_verified\":\"Y\",\"home_enable\":\"Y\"}").isVerified());
        assertTrue(user("{\"home_enable\":\"Y\"}").isHomeEnabled());
        assertFalse(user("{\"is_verified\":\"y\"}").isVerified());
        assertFalse(user("{}").isOnline());
        assertFalse(user("{}").isHomeEnabled());
    }

    @Test
    public void namesPathsAndHomeAddress() {
        assertEquals("A B", user("{\"firstname\":\"A\",\"lastname\":\"B\"}").getFullName());
        // A last name that is only a space is dropped together with the joining space, and a
        // profile with no names gives an empty string.
        assertEquals("A", user("{\"firstname\":\"A\",\"lastname\":\" \"}").getFullName());
        assertEquals("", user("{}").getFullName());
        // The bucket path joins AWS_BUCKET and the folder constant with a slash.
        assertEquals("b/taxi_image", user("{\"AWS_BUCKET\":\"b\"}").getFullBucketPath(WebRequestConstants.BUCKET_PATH_TAXI_IMAGE));
        assertEquals("private-driver_42", user("{\"driver_id\":42}").getPusherChannelName());
        assertEquals("client-driver_etadrop", user("{}").getPusherEtaEventName(true));
        assertTrue(user("{\"home_address\":{\"fulladdress\":\"1 Main St\"}}").hasHomeAddress());
        // A full address made only of spaces counts as no home address.
        assertFalse(user("{\"home_address\":{\"fulladdress\":\" \"}}").hasHomeAddress());
        assertFalse(user("{}").hasHomeAddress());
        assertEquals("+1 5550100", user("{\"mobile_code\":\"+1\",\"phone\":\"5550100\"}").getFormattedPhoneText());
    }
}
