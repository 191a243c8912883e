/*
 * Fragment-side view contract for lazy data loading, page show and hide events, data passed on
 * enter and back, and refreshing.
 */
package com.talrarel.ui.uibase.inter;

import android.os.Bundle;

public interface IBaseFragmentView extends IBaseView{

    void initLazyData();
    Bundle getBundle();
    void onFragmentPageShow();
    void onFragmentPageHide();
    public void onBackWithData(Object data);
    public void onEnterWithData(Object data);

    public void refreshFragment();

}
