/*
 * Request model with no fields of its own beyond its base.
 */
package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

public class VerifyBookingOtpRequestModel extends AppBaseRequestModel {
}
