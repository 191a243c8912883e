/*
 * Fluent builder for launching activities and reading their extras. Create it with where from an
 * Activity or whereContext from any Context, chain put calls into a bundle, then launch. Use
 * start, startForResult or startAndFinish after where, and mContextstart after whereContext,
 * because each launch method uses a different field. loadVal instead wraps the current activity's
 * intent extras for typed reads through the get overloads.
 */
package com.talrarel.ui.uibase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ActivityStarter {
    /**
     * Set only by where, so start, startForResult and startAndFinish must follow where.
     */
    private Activity activity;
    private Intent intent;
    private Bundle bundle;
    /**
     * Set only by whereContext and used only by mContextstart.
     */
    private Context mContext;

    private ActivityStarter() {
    }

    public static ActivityStarter where(Activity activity, Class<? extends Activity> clazz) {
        ActivityStarter go = new ActivityStarter();
        go.activity = activity;
        go.intent = new Intent(activity, clazz);
        return go;
    }

    public static ActivityStarter whereContext(Context mContext, Class<? extends Activity> clazz) {
        ActivityStarter go = new ActivityStarter();
        go.mContext = mContext;
        go.intent = new Intent(mContext, clazz);
        // NEW_TASK is required when an activity is started from a context that is not an Activity.
        go.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return go;
    }

    public ActivityStarter put(String name, boolean value) {
        // The bundle is created on the first put, and later puts add to the same bundle.
        if (bundle == null) bundle = new Bundle();
        bundle.putBoolean(name, value);
        return this;
    }

    public ActivityStarter put(String name, String value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putString(name, value);
        return this;
    }

    public ActivityStarter put(String name, int value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putInt(name, value);
        return this;
    }

    public ActivityStarter put(String name, long value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putLong(name, value);
        return this;
    }

    /**
     * The Double and Float overloads unbox their value, so a null value throws
     * NullPointerException.
     */
    public ActivityStarter put(String name, Double value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putDouble(name, value);
        return this;
    }

    public ActivityStarter put(String name, Serializable value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putSerializable(name, value);
        return this;
    }

    public ActivityStarter put(String name, Parcelable value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putParcelable(name, value);
        return this;
    }

    public ActivityStarter put(String name, Float value) {
        if (bundle == null) bundle = new Bundle();
        bundle.putFloat(name, value);
        return this;
    }

    public ActivityStarter putFlag(int flag) {
        intent.addFlags(flag);
        return this;
    }

    public ActivityStarter putBundle(Bundle mBundle) {
        // Replaces every value put so far, and null becomes an empty bundle.
        bundle = mBundle == null ? new Bundle() : mBundle;
        return this;
    }

    public ActivityStarter clearTop() {
        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already on the back stack and
        // delivers the intent to its onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }

    public void start() {
        // Extras are attached only if at least one value or bundle was set.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public void mContextstart() {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    public void startAndFinish() {
        start();
        // The caller is finished after the launch, unless it is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void startForResult(int requestCode) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    /*--------------------createFromVal------------------------*/
    public static ActivityStarter loadVal(Activity activity) {
        ActivityStarter go = new ActivityStarter();
        // Falls back to an empty bundle, so getters on a loadVal instance never see a null bundle.
        Intent intent = activity.getIntent();
        if (intent != null) {
            go.bundle = intent.getExtras();
        }
        if (go.bundle == null) {
            go.bundle = new Bundle();
        }
        return go;
    }

    public Bundle getBundle() {
        // Returns a new empty bundle without storing it when none exists.
        return bundle == null ? new Bundle() : bundle;
    }

    public String get(String name) {
        // On Lollipop and above a missing key yields an empty string; below Lollipop it yields
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return bundle.getString(name, "");
        } else {
            return bundle.getString(name);
        }
    }

    public List<String> getStringArrayList(String key) {
        return bundle.getStringArrayList(key);
    }

    public Boolean get(String name, boolean defVal) {
        return bundle.getBoolean(name, defVal);
    }

    public Long get(String name, long defVal) {
        return bundle.getLong(name, defVal);
    }

    public Integer get(String name, int defVal) {
        // A null or empty key returns the default without a lookup; only the int and double
        // getters do this.
        if (TextUtils.isEmpty(name)) return defVal;
        return bundle.getInt(name, defVal);
    }

    public Float get(String name, float deVal) {
        return bundle.getFloat(name, deVal);
    }

    public Double get(String key, double defval) {
        if (TextUtils.isEmpty(key)) return defval;
        return bundle.getDouble(key, defval);
    }

    public Serializable getSerializable(String name) {
        return bundle.getSerializable(name);
    }

    public <T extends Parcelable> T getParcelable(String name) {
        return bundle.getParcelable(name);
    }
}
