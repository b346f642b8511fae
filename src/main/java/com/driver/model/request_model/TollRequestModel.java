/*
 * Request with an area string and lat and lng, both 0 until set.
 */
package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

public class TollRequestModel extends AppBaseRequestModel {
    public String area;
    public double lat, lng;
}
