/*
 * Returns the animators to play on one item view, as an array so that several can run together.
 */
package com.talrarel.ui.uibase.adapter.recycler.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
