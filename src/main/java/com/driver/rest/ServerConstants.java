package com.driver.rest;

/**
 * <p>Interface that defines constants related to Server</p>
 *
 */
public interface ServerConstants {
    /**
     * The system property driver.domain, when set, points the app at another server (such as a
     * stand-in on this machine).
     */
    String DOMAIN = System.getProperty("driver.domain", "https://admin.ridehub.example/");
    /**
     * DOMAIN ends with a slash, so BASE and every path appended to it need none between parts.
     */
    String BASE = DOMAIN + "apis/driver/v1/";
}
