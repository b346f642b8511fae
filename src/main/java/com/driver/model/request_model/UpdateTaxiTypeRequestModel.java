/*
 * Request body that carries only the chosen vehicle_type string.
 */
package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

/**
 * @see AppBaseRequestModel
 */
public class UpdateTaxiTypeRequestModel extends AppBaseRequestModel {
    public String vehicle_type;
}
