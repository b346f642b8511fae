/*
 * An answer whose data is a list of taxi brands; getData returns null when data was never set.
 */
package com.driver.model.web_response;

import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.TaxiBrandModel;

import java.util.List;

public class TaxiBrandsResponseModel extends AppBaseResponseModel {
    List<TaxiBrandModel> data;

    public List<TaxiBrandModel> getData() {
        return data;
    }
}
