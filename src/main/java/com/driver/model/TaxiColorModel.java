/*
 * A colour's name and hex code, each given as "" when null or blank; toString shows the name.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class TaxiColorModel extends AppBaseModel {
    private String name, hexcode;

    public String getName() {
        return getValidString(name);
    }

    public String getHexcode() {
        return getValidString(hexcode);
    }

    @Override
    public String toString() {
        return getName();
    }
}
