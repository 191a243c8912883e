/*
 * Empty marker interface at the root of the view contracts, such as IBaseView.
 */
package com.talrarel.ui.uibase.inter;

public interface IView {

}
