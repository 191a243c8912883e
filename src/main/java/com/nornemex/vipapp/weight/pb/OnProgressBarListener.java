/*
 * Callback interface reporting a progress value together with its maximum.
 */
package com.nornemex.vipapp.weight.pb;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
