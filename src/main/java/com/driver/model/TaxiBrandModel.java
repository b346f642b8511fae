/*
 * A taxi brand's id and name. getBrand_name turns a null or blank name into "", and toString
 * reuses it, so a list row shows the name itself.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class TaxiBrandModel extends AppBaseModel {
    private long brand_id;
    private String brand_name;

    public long getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return getValidString(brand_name);
    }

    /**
     * The text shown for this brand in DataDialog.
     */
    @Override
    public String toString() {
        return getBrand_name();
    }
}
