package com.driver.rest;

/**
 * <p>Interface that defines constants related to Server</p>
 *
 */
public interface ServerConstants {
    String DOMAIN = "https://admin.ridehub.example/";
    /**
     * DOMAIN ends with a slash, so BASE and every path appended to it need none between parts.
     */
    String BASE = DOMAIN + "apis/driver/v1/";
}
