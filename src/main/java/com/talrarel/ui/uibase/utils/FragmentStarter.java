package com.talrarel.ui.uibase.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talrarel.ui.uibase.base.BaseFragment;

/**
 * Fragment transactions of the base activity and fragment. A fragment is tagged with its class
 * name, which is also its back stack entry name, so BaseActivity finds it again after a pop.
 */
public class FragmentStarter {

    /**
     * Shows the fragment of the given class in the container, reusing an instance already added
     * under its tag, hides the one shown there before, and hands it the data.
     */
    public static BaseFragment pushFragmentToBackStack(FragmentActivity activity, @IdRes int containerId,
                                                       Class<? extends BaseFragment> clx, Object data,
                                                       boolean addToBackStack) throws Exception {
        // The class name serves as both tag and back stack name, so at most one instance per class
        // is found and reused.
        String tag = clx.getName();
        FragmentManager fm = activity.getSupportFragmentManager();
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            // newInstance needs a public no-argument constructor; otherwise it throws and the
            // exception is passed to the caller.
            fragment = clx.newInstance();
        }
        // The data is handed over before the transaction, on a reused fragment as well as a new
        // one.
        fragment.onEnterWithData(data);
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = fm.findFragmentById(containerId);
        // The previous fragment is hidden rather than removed, so its view and state are still
        // there when the back stack is popped.
        if (current != null && current != fragment) {
            ft.hide(current);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerId, fragment, tag);
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        // Allowing state loss means no exception after onSaveInstanceState, but such a transaction
        // may not survive restoration.
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so the returned fragment is already added when the caller uses
        // it.
        fm.executePendingTransactions();
        return fragment;
    }

    /**
     * Hides from and adds to into the same container; a non-null name also puts the step on the
     * back stack under that name.
     */
    public static void startFragment(Fragment from, Fragment to, String backStackName) {
        // Unlike pushFragmentToBackStack, this commit is not executed immediately. A null name
        // adds the fragment untagged and with no back stack entry.
        FragmentTransaction ft = from.getFragmentManager().beginTransaction();
        ft.hide(from);
        ft.add(from.getId(), to, backStackName);
        if (backStackName != null) {
            ft.addToBackStack(backStackName);
        }
        ft.commitAllowingStateLoss();
    }
}
