/*
 * Empty marker interface extended by IBasePresenter.
 */
package com.talrarel.ui.uibase.presenter;

public interface IPresenter {
}
