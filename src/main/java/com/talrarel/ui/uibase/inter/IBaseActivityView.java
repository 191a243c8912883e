/*
 * Activity-side view contract that adds full-screen and portrait flags, Intent access, and
 * startActivity overloads by class with an optional Bundle and request code.
 */
package com.talrarel.ui.uibase.inter;

import android.content.Intent;
import android.os.Bundle;

public interface IBaseActivityView extends IBaseView {

    boolean isFullScreen();

    boolean isPortrait();

    void startActivity(Class cls);

    void startActivity(Class cls, Bundle bundle);

    void startActivity(Class cls, int requestCode);

    void startActivity(Class cls, Bundle bundle, int requestCode);

    Intent getIntent();
}
