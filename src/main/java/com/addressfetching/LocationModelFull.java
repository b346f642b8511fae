package com.addressfetching;

/**
 * Holder of the address models; UserModel keeps the driver's home address as a LocationModel.
 */
public class LocationModelFull {

    public static class LocationModel {
        private String fulladdress;

        public String getFulladdress() {
            return fulladdress;
        }
    }
}
