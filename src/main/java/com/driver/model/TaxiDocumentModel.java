/*
 * Holds a document's image reference, read as "" when null or blank.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class TaxiDocumentModel extends AppBaseModel {
    private String image;

    public String getImage() {
        return getValidString(image);
    }
}
