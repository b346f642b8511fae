/*
 * Read-only fields of one taxi; the numeric ids and year are 0 until set.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

/**
 * A driver's taxi as the server returns it, with its brand, model, colour and photo nested.
 */
public class TaxiModel extends AppBaseModel {
    private long taxi_id, year, vehicle_type_id;
    private String license_plate_no;
    private TaxiBrandModel brand;
    private TaxiModalTypesModel model;
    private TaxiColorModel color;
    private TaxiDocumentModel taxi_image;

    public long getTaxi_id() {
        return taxi_id;
    }

    public long getYear() {
        return year;
    }

    public long getVehicle_type_id() {
        return vehicle_type_id;
    }

    /**
     * Returned as stored rather than through getValidString, so it can be null.
     */
    public String getLicense_plate_no() {
        return license_plate_no;
    }

    /**
     * The nested models are returned as stored and may be null when absent, so check them before
     * reading their fields.
     */
    public TaxiBrandModel getBrand() {
        return brand;
    }

    public TaxiModalTypesModel getModel() {
        return model;
    }

    public TaxiColorModel getColor() {
        return color;
    }

    public TaxiDocumentModel getTaxi_image() {
        return taxi_image;
    }
}
