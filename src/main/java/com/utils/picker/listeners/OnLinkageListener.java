/*
 * Callback that receives the province, city and county chosen together in one pick.
 */
package com.utils.picker.listeners;

import com.utils.picker.entity.City;
import com.utils.picker.entity.County;
import com.utils.picker.entity.Province;

/**
 * Interface OnLinkageListener
 */

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
