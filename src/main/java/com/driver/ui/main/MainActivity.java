/*
 * Hosts the screens in R.id.container and owns the single UserModel and WebRequestHelper that
 * fragments reach through getMainActivity. onCreate starts the driver-detail request, and only on
 * a fresh start shows AddVehicleFragment with no back-stack entry and no animation; after a
 * restore the FragmentManager brings back the earlier screen. The reply arrives in
 * onWebRequestResponse, which copies the driver's data into the existing UserModel rather than
 * replacing it, so references that screens already hold stay current.
 */
package com.driver.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.driver.R;
import com.driver.appbase.AppBaseActivity;
import com.driver.appbase.AppBaseModel;
import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.UserModel;
import com.driver.model.request_model.DriverDetailRequestModel;
import com.driver.rest.WebRequestHelper;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.AddVehicleFragment;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

/**
 * The launcher: loads the driver profile from the server and opens the add-vehicle screen.
 */
public class MainActivity extends AppBaseActivity implements WebServiceResponseListener {
    private WebRequestHelper webRequestHelper;
    /**
     * Final and shared: screens read it, and the detail response updates it in place.
     */
    private final UserModel userModel = new UserModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webRequestHelper = new WebRequestHelper(this);
        webRequestHelper.getDriverDetail(new DriverDetailRequestModel(), this);
        // A non-null bundle means the system has already restored the fragments, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null)
            changeFragment(new AddVehicleFragment(), false, false, 0, 0, 0, 0, 0, false);
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public WebRequestHelper getWebRequestHelper() {
        return webRequestHelper;
    }

    public void increaseVehicleCounts() {
        userModel.setTotal_vehicle_count(userModel.getTotal_vehicle_count() + 1);
    }

    /**
     * Shows the fragment in containerId (0 for the screen's container), with the four custom
     * animations; isAdd keeps the current screen's view under it, otherwise it is replaced.
     */
    public void changeFragment(Fragment fragment, boolean addToBackStack, boolean clearBackStack, int containerId,
                               int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, boolean isAdd) {
        FragmentManager fm = getSupportFragmentManager();
        // An inclusive pop with a null name empties the whole back stack before the new screen
        // goes in.
        if (clearBackStack) fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction().setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        // Passing 0 selects the activity's own container.
        int id = containerId == 0 ? R.id.container : containerId;
        if (isAdd) ft.add(id, fragment);
        else ft.replace(id, fragment);
        // The entry is named after the class, such as "AddVehicleFragment".
        if (addToBackStack) ft.addToBackStack(fragment.getClass().getSimpleName());
        // commit only schedules the transaction, so the fragment is not yet attached when this
        // returns.
        ft.commit();
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        if (!webRequest.isSuccess()) {
            String error = webRequest.getErrorMessageFromResponse();
            // A null or blank error is dropped without any message.
            if (AppBaseModel.isValidString(error))
                webRequest.showInvalidResponse(error);
            return;
        }
        DriverDetailResponseModel responseModel = webRequest.getResponsePojo(DriverDetailResponseModel.class);
        // A null parse result leaves the user model unchanged.
        if (responseModel != null) userModel.updateDetail(responseModel.data);
    }

    static class DriverDetailResponseModel extends AppBaseResponseModel {
        UserModel data;
    }
}
