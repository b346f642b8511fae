/*
 * Holds one booking id, a long that is 0 until set.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class BookCabModel extends AppBaseModel {
    private long booking_id;

    public long getBooking_id() {
        return booking_id;
    }
}
