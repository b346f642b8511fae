package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

/**
 * Body of add_taxi and update_taxi. taxi_image stays null when no new photo was uploaded.
 */
public class TaxiRequestModel extends AppBaseRequestModel {
    public long taxi_id, brand_id, model_id;
    public String license_plate_no, year, color, taxi_color_hex_code, taxi_image;
}
