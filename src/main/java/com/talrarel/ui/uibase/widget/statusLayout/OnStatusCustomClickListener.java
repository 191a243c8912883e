package com.talrarel.ui.uibase.widget.statusLayout;

import android.view.View;

/**
 * Taps on the views whose ids were passed with a custom status layout.
 */
public interface OnStatusCustomClickListener {
    /**
     * Receives the tapped view, so one listener can tell the ids apart by getId().
     */
    void onCustomClick(View view);
}
