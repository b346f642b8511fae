/*
 * A taxi model's id and name. The name comes back as "" when null or blank, and toString shows it.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class TaxiModalTypesModel extends AppBaseModel {
    private long model_id;
    private String model_name;

    public long getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return getValidString(model_name);
    }

    @Override
    public String toString() {
        return getModel_name();
    }
}
