/*
 * Lets each screen supply a layout and a setup step. Progress, message and keyboard calls go on to
 * the hosting AppBaseActivity and are dropped once the fragment is detached. The setup hooks run
 * from onViewStateRestored: initializeComponent the first time, viewCreateFromBackStack each later
 * time. Validation and image naming go through getMainActivity, which throws
 * IllegalAccessException when another activity hosts the screen.
 */
package com.driver.appbase;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.driver.ui.main.MainActivity;
import com.driver.ui.utilities.Validate;
import com.medy.retrofitwrapper.WebRequest;
import com.medy.retrofitwrapper.WebServiceResponseListener;

/**
 * Base of the app's screens. The view is inflated once from getLayoutResourceId and kept, so on
 * return from the back stack the same views come back and viewCreateFromBackStack runs instead of
 * initializeComponent. Each screen is the listener of its own requests.
 */
public abstract class AppBaseFragment extends Fragment implements WebServiceResponseListener {
    private static final String TAG = "AppBaseFragment";
    private View rootView;
    /**
     * Set on the first onViewStateRestored and never cleared, so initializeComponent runs at most
     * once per fragment instance.
     */
    private boolean initialized;

    public abstract int getLayoutResourceId();

    public abstract void initializeComponent();

    public void viewCreateFromBackStack() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept view may still be attached to its old container. Detaching it first avoids the
        // error Android raises when a view is given a second parent.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResourceId(), container, false);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Runs once the views hold their saved state, so what these methods set stays on screen.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (initialized) {
            viewCreateFromBackStack();
        } else {
            initialized = true;
            initializeComponent();
        }
    }

    /**
     * Empty defaults, so a screen overrides only the callbacks it uses.
     */
    @Override
    public void onWebRequestCall(WebRequest webRequest) {
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
    }

    public MainActivity getMainActivity() throws IllegalAccessException {
        if (getActivity() instanceof MainActivity) return (MainActivity) getActivity();
        throw new IllegalAccessException("Screen is not hosted by MainActivity");
    }

    private AppBaseActivity getBaseActivity() {
        // Throws ClassCastException if the host does not extend AppBaseActivity; the callers below
        // check getActivity for null first.
        return (AppBaseActivity) getActivity();
    }

    public void displayProgressBar(boolean cancelable) {
        // getActivity is null once the fragment is detached, for example when a response arrives
        // after the user has left the screen, and the call is then dropped.
        if (getActivity() != null) getBaseActivity().displayProgressBar(cancelable);
    }

    public void dismissProgressBar() {
        if (getActivity() != null) getBaseActivity().dismissProgressBar();
    }

    public void showErrorMsg(String msg) {
        if (getActivity() != null) getBaseActivity().showErrorMsg(msg);
    }

    public void showCustomToast(String msg) {
        if (getActivity() != null) getBaseActivity().showCustomToast(msg);
    }

    public void hideKeyboard() {
        if (getActivity() != null) getBaseActivity().hideKeyboard();
    }

    public void printLog(String msg) {
        Log.d(TAG, msg);
    }

    public boolean isValidString(String str) {
        return AppBaseModel.isValidString(str);
    }

    public boolean isValidObject(Object object) {
        return AppBaseModel.isValidObject(object);
    }

    public void updateViewVisibility(View view, int visibility) {
        // Accepts a null view and skips setVisibility when the visibility would not change.
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public Validate getValidate() throws IllegalAccessException {
        // A new Validate is built on each call around the host, so its messages show on that
        // activity.
        return new Validate(getMainActivity());
    }

    /**
     * A file name unique to the driver and the moment, such as "taxi_image_7_1700000000000.jpg".
     */
    public String getImageNameAccortingToType(String type) throws IllegalAccessException {
        // Two calls in the same millisecond for the same type give the same name.
        return type + "_" + getMainActivity().getUserModel().getDriver_id() + "_" + System.currentTimeMillis() + ".jpg";
    }

    public FragmentManager getChildFm() {
        return getChildFragmentManager();
    }
}
