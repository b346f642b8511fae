package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;

/**
 * Its four fields go into the onlineoffline path, not into a body.
 */
public class OnlineOfflineRequestModel extends AppBaseRequestModel {
    public String status, vehicle_running_type;
    public long taxi_id, taxi_vehicle_type_id;
}
