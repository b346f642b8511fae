/*
 * An answer whose data is a list of taxi models; getData returns null when data was never set.
 */
package com.driver.model.web_response;

import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.TaxiModalTypesModel;

import java.util.List;

public class TaxiModelsResponseModel extends AppBaseResponseModel {
    List<TaxiModalTypesModel> data;

    public List<TaxiModalTypesModel> getData() {
        return data;
    }
}
