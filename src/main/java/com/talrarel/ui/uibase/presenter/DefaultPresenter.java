/*
 * Concrete raw-typed presenter whose model is always a new DefaultModel.
 */
package com.talrarel.ui.uibase.presenter;

import com.talrarel.ui.uibase.model.BaseModel;
import com.talrarel.ui.uibase.model.DefaultModel;

public class DefaultPresenter extends BasePresenter {

    @Override
    protected BaseModel initModel() {
        return new DefaultModel();
    }
}
