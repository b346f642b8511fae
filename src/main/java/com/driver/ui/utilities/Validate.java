package com.driver.ui.utilities;

import android.widget.TextView;

import com.driver.R;
import com.driver.appbase.AppBaseActivity;
import com.driver.appbase.AppBaseModel;
import com.driver.model.TaxiBrandModel;
import com.driver.model.TaxiColorModel;
import com.driver.model.TaxiDocumentModel;
import com.driver.model.TaxiModalTypesModel;

/**
 * Form checks. Each returns false and shows its message when the value is not valid. A choice
 * counts only when its TextView holds the chosen model as its tag.
 */
public class Validate {
    private final AppBaseActivity activity;

    public Validate(AppBaseActivity activity) {
        this.activity = activity;
    }

    private boolean fail(int msgId) {
        activity.showErrorMsg(activity.getString(msgId));
        return false;
    }

    /**
     * errorVisibility is the visibility that an error view of the document would take; this check
     * has no such view and only shows its message.
     */
    public boolean validTaxiDocument(TaxiDocumentModel document, int errorVisibility) {
        if (document == null || !AppBaseModel.isValidString(document.getImage()))
            return fail(R.string.taxi_photo_mandatory);
        return true;
    }

    public boolean validLicenseNumber(String licenseNumber) {
        return AppBaseModel.isValidString(licenseNumber) || fail(R.string.plate_number_validation);
    }

    public boolean validBrandModel(TextView brandView, boolean showMsg) {
        return brandView.getTag() instanceof TaxiBrandModel || (showMsg && fail(R.string.brand_validation));
    }

    public boolean validTaxiModel(TextView brandView, TextView modelView, boolean showMsg) {
        return validBrandModel(brandView, showMsg)
                && (modelView.getTag() instanceof TaxiModalTypesModel || (showMsg && fail(R.string.model_validation)));
    }

    public boolean validYear(String year) {
        return (year != null && year.matches("\\d{4}")) || fail(R.string.year_validation);
    }

    public boolean validColorOfTaxi(TextView colorView, boolean showMsg) {
        return colorView.getTag() instanceof TaxiColorModel || (showMsg && fail(R.string.color_validation));
    }
}
