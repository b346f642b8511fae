package com.driver.appbase;

import java.text.DecimalFormat;

/**
 * Base of the data models: string and object checks shared by their getters.
 */
public class AppBaseModel {

    public static boolean isValidString(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public static boolean isValidObject(Object object) {
        return object != null;
    }

    /**
     * Gives "" for null or blank text, so callers can compare the result without a null check.
     */
    public static String getValidString(String str) {
        return isValidString(str) ? str : "";
    }

    public static String getValidDecimalFormat(float value) {
        return new DecimalFormat("0.0").format(value);
    }
}
