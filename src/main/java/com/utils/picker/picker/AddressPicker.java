/*
 * Shows a province, a city and a county wheel side by side and keeps the chosen position of each
 * in three indexes. The city and county lists are read from the province and city at those
 * indexes, so moving an upper wheel resets the lower indexes to 0 and gives the lower wheels new
 * adapters. makeCenterView reads the indexes once while building the wheels, so setSelectedItem
 * takes effect on the next show. onSubmit turns the indexes back into areas for the listener.
 */
package com.utils.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.utils.picker.adapter.ArrayWheelAdapter;
import com.utils.picker.entity.Area;
import com.utils.picker.entity.City;
import com.utils.picker.entity.County;
import com.utils.picker.entity.Province;
import com.utils.picker.listeners.OnLinkageListener;
import com.utils.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市区三级联动选择器：换省份时城市、区县回到第一项，换城市时区县回到第一项
 */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * Indexes into provinces, the current province's cities and the current city's counties; each
     * lower index is only meaningful for the upper ones it was set with.
     */
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /**
     * Hides the province wheel; the cities shown are those of the selected (or first) province.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Hides the county wheel; the listener then gets a null county.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    /**
     * Opens on the areas whose names start with the given ones ("福建" finds "福建省"); a name
     * not found opens on the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        // Order matters: cities() and counties() read provinceIndex and cityIndex, so each index
        // is set before the list below it is looked up.
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(cities(), city);
        countyIndex = indexOf(counties(), county);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // The first name with the given prefix wins, and a null name matches nothing, giving
            // index 0.
            if (name != null && areas.get(i).getAreaName().startsWith(name)) {
                return i;
            }
        }
        return 0;
    }

    private List<City> cities() {
        // Needs at least one province, since provinceIndex 0 of an empty list has no entry.
        return provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        List<City> cities = cities();
        // A province with no cities yields an empty county list instead of indexing into an empty
        // list.
        return cities.isEmpty() ? Collections.<County>emptyList() : cities.get(cityIndex).getCounties();
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        WheelView provinceView = createWheel(provinces);
        WheelView cityView = createWheel(cities());
        WheelView countyView = createWheel(counties());
        provinceView.setCurrentItem(provinceIndex);
        cityView.setCurrentItem(cityIndex);
        countyView.setCurrentItem(countyIndex);
        // The lower indexes go to 0 before the new adapters are made, and setAdapter also moves
        // those wheels to item 0, so wheels and indexes agree.
        provinceView.setOnWheelListener((index, item) -> {
            provinceIndex = index;
            cityIndex = 0;
            countyIndex = 0;
            cityView.setAdapter(new ArrayWheelAdapter<>(cities()));
            countyView.setAdapter(new ArrayWheelAdapter<>(counties()));
        });
        cityView.setOnWheelListener((index, item) -> {
            cityIndex = index;
            countyIndex = 0;
            countyView.setAdapter(new ArrayWheelAdapter<>(counties()));
        });
        countyView.setOnWheelListener((index, item) -> countyIndex = index);
        // A hidden wheel still keeps its index; only its view is gone.
        provinceView.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyView.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        // Equal weights share the width: with the province hidden, city and county get half each.
        for (WheelView wheel : new WheelView[]{provinceView, cityView, countyView}) {
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener != null) {
            List<City> cities = cities();
            List<County> counties = counties();
            // The city is null when the province has no cities; the county is null when its list
            // is empty or its wheel is hidden.
            onLinkageListener.onAddressPicked(provinces.get(provinceIndex),
                    cities.isEmpty() ? null : cities.get(cityIndex),
                    hideCounty || counties.isEmpty() ? null : counties.get(countyIndex));
        }
    }
}
