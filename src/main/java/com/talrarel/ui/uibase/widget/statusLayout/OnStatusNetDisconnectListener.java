package com.talrarel.ui.uibase.widget.statusLayout;

import android.view.View;

/**
 * The settings button of the no-network panel.
 */
public interface OnStatusNetDisconnectListener {
    /**
     * The default no-network panel uses this to open the wireless settings.
     */
    void onClickSetting(View view);
}
