/*
 * Shows the license plate of the taxi passed in through setTaxiModel. Both setters have to be
 * called before the fragment's views are restored, since initializeComponent reads taxiModel at
 * that point.
 */
package com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.upload_document;

import android.widget.TextView;

import com.driver.R;
import com.driver.appbase.AppBaseFragment;
import com.driver.model.TaxiModel;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.AddVehicleFragment;

/**
 * The taxi's documents screen; it shows which taxi it is for. Uploading the documents is not part
 * of this code.
 */
public class UploadDocumentFragment extends AppBaseFragment {
    private TaxiModel taxiModel;
    private AddVehicleFragment.OnTaxiUpdatedListener onTaxiUpdatedListener;

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_upload_document;
    }

    @Override
    public void initializeComponent() {
        // getView is already set here, because onViewStateRestored runs after onCreateView has
        // returned the view.
        TextView tv_taxi = getView().findViewById(R.id.tv_taxi);
        tv_taxi.setText(taxiModel.getLicense_plate_no());
    }

    public void setTaxiModel(TaxiModel taxiModel) {
        this.taxiModel = taxiModel;
    }

    public void setOnTaxiUpdatedListener(AddVehicleFragment.OnTaxiUpdatedListener onTaxiUpdatedListener) {
        this.onTaxiUpdatedListener = onTaxiUpdatedListener;
    }
}
