/*
 * A vehicle type's id and name; getName turns null or blank into "".
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class VehicleTypeModel extends AppBaseModel {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return getValidString(name);
    }
}
