/*
 * Empty marker interface at the root of the model contracts.
 */
package com.talrarel.ui.uibase.model;

public interface IModel {

}
