package com.models;

import android.util.DisplayMetrics;

/**
 * The screen's size, given by the activity, and the sizes derived from it.
 */
public class DeviceScreenModel {
    private static final DeviceScreenModel instance = new DeviceScreenModel();
    private int screenWidth;

    public static DeviceScreenModel getInstance() {
        return instance;
    }

    public void setScreenSize(DisplayMetrics displayMetrics) {
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Half the screen's width.
     */
    public int getProfileBannerHeight() {
        return screenWidth / 2;
    }
}
