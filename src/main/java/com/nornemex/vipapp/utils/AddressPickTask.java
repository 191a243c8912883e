/*
 * Reads the province, city and county list from a raw JSON resource with Gson on a background
 * thread, then on the main thread opens an AddressPicker preselected on up to three names passed
 * to execute. The hide flags and the callback must be set before execute, because onPostExecute
 * reads them. The callback receives the picked address, since it extends OnLinkageListener, and
 * also hears when loading fails.
 */
package com.nornemex.vipapp.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornemex.vipapp.R;
import com.utils.picker.entity.Province;
import com.utils.picker.listeners.OnLinkageListener;
import com.utils.picker.picker.AddressPicker;

import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 省市区选择: reads the province/city/county list shipped with the app (res/raw/address_city)
 * off the main thread, then shows the address picker opened on the names given to execute
 * (province, city, county).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private final Activity mActivity;
    private Callback mCallback;
    /**
     * Stay empty when execute gets fewer names; set on the background thread and read in
     * onPostExecute.
     */
    private String mSelectedProvince = "", mSelectedCity = "", mSelectedCounty = "";
    private boolean mHideProvince = false;
    private boolean mHideCounty = false;

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Names that are not given keep their empty default, so execute("A") sets only the
        // province.
        if (params.length > 0) mSelectedProvince = params[0];
        if (params.length > 1) mSelectedCity = params[1];
        if (params.length > 2) mSelectedCounty = params[2];
        // try-with-resources closes the reader whether or not parsing succeeds.
        try (InputStreamReader reader = new InputStreamReader(
                mActivity.getResources().openRawResource(R.raw.address_city), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e("AddressPickTask", String.valueOf(e));
            // A null result makes onPostExecute report the failure.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Without a callback nothing happens, not even a failure report; a finishing activity gets
        // no dialog.
        if (mCallback == null || mActivity.isFinishing()) {
            return;
        }
        // An empty list counts as a failure, the same as a read error.
        if (result == null || result.isEmpty()) {
            mCallback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(mActivity, result);
        picker.setHideProvince(mHideProvince);
        picker.setHideCounty(mHideCounty);
        picker.setSelectedItem(mSelectedProvince, mSelectedCity, mSelectedCounty);
        // The callback gets the address the user chooses.
        picker.setOnLinkageListener(mCallback);
        picker.show();
    }

    public interface Callback extends OnLinkageListener {
        void onAddressInitFailed();
    }
}
