/*
 * Abstract base that implements IBaseView and adds no members of its own.
 */
package com.talrarel.ui.uibase.view;

import com.talrarel.ui.uibase.inter.IBaseView;

public abstract class BaseView implements IBaseView{


}
