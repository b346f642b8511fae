package com.driver.appbase;

/**
 * Base of the server's answers: {status, message, data}.
 */
public class AppBaseResponseModel extends AppBaseModel {
    String message;

    public String getMessage() {
        return message;
    }
}
