/*
 * An answer whose data is a list of taxi colours; getData returns null when data was never set.
 */
package com.driver.model.web_response;

import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.TaxiColorModel;

import java.util.List;

public class TaxiColorResponseModel extends AppBaseResponseModel {
    List<TaxiColorModel> data;

    public List<TaxiColorModel> getData() {
        return data;
    }
}
