/*
 * Response wrapper whose data field holds the VehicleTypeModel list; getData returns that same
 * list, so changes to it change this response.
 */
package com.driver.model.web_response;

import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.VehicleTypeModel;

import java.util.ArrayList;

public class VehicleTypeResponeModel extends AppBaseResponseModel {
    ArrayList<VehicleTypeModel> data;

    public ArrayList<VehicleTypeModel> getData() {
        return data;
    }

    public void setData(ArrayList<VehicleTypeModel> data) {
        this.data = data;
    }
}
