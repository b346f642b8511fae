/*
 * Empty request type; it adds nothing to AppBaseRequestModel.
 */
package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

public class DriverArivedRequestModel extends AppBaseRequestModel {
}
