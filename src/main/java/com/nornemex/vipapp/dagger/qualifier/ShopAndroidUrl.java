package com.nornemex.vipapp.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 用来标记商城接口地址相关的注入
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ShopAndroidUrl {
}
