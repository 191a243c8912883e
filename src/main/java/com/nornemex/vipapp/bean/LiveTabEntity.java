/*
 * Tab entry that carries only a title; both icon getters return 0 rather than a resource id.
 */
package com.nornemex.vipapp.bean;

import com.talrarel.ui.uibase.widget.tablayout.listener.CustomTabEntity;

public class LiveTabEntity implements CustomTabEntity{
  private String liveTitle;

  public LiveTabEntity(String liveTitle) {
    this.liveTitle = liveTitle;
  }

  @Override
  public String getTabTitle() {
    return liveTitle;


  }

  @Override
  public int getTabSelectedIcon() {
    return 0;
  }

  @Override
  public int getTabUnselectedIcon() {
    return 0;
  }
}
