/*
 * An answer whose data lists taxis; getData returns null when data was never set.
 */
package com.driver.model.web_response;

import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.TaxiModel;

import java.util.List;

public class TaxiResponseModel extends AppBaseResponseModel {
    List<TaxiModel> data;

    public List<TaxiModel> getData() {
        return data;
    }
}
