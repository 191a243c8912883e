package com.talrarel.ui.uibase.model;

/**
 * <p>描述：默认的mode</p>
 */
public class DefaultModel extends BaseModel {

}
