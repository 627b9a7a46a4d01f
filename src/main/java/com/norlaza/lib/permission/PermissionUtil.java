/*
 * Lets an activity or fragment request runtime permissions through a headless PermissionFragment
 * attached under a fixed tag. Each constructor looks that fragment up in the host's fragment
 * manager, which is the child manager for a fragment host. It adds a new one only if none exists,
 * so every PermissionUtil on the same host shares it. requestPermissions sets the listener on that
 * fragment before forwarding the permission names.
 */
package com.norlaza.lib.permission;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getSimpleName();

    private PermissionFragment fragment;

    /**
     * @param activity Component
     */
    public PermissionUtil(FragmentActivity activity) {
        // Construct before the host saves its state, since committing a fragment transaction after
        // that throws.
        fragment = getRxPermissionsFragment(activity);
    }

    /**
     * @param fragment Component
     */
    public PermissionUtil(Fragment fragment) {
        this.fragment = getRxPermissionsFragment(fragment);
    }

    private PermissionFragment getRxPermissionsFragment(FragmentActivity activity) {

        PermissionFragment rxPermissionsFragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        boolean isNewInstance = rxPermissionsFragment == null;
        if (isNewInstance) {
            rxPermissionsFragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // commit is asynchronous; executing pending transactions at once attaches the fragment
            // before this method returns, so a request made right after construction finds it
            // attached.
            fragmentManager.beginTransaction()
                    .add(rxPermissionsFragment, TAG)
                    .commit();
            //立即刷新事务
            fragmentManager.executePendingTransactions();
        }
        return rxPermissionsFragment;

    }

    private PermissionFragment getRxPermissionsFragment(Fragment fragment) {

        PermissionFragment rxPermissionsFragment = (PermissionFragment) fragment.getChildFragmentManager().findFragmentByTag(TAG);
        boolean isNewInstance = rxPermissionsFragment == null;
        if (isNewInstance) {
            rxPermissionsFragment = new PermissionFragment();
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .add(rxPermissionsFragment, TAG)
                    .commit();
            //立即刷新事务
            fragmentManager.executePendingTransactions();
        }
        return rxPermissionsFragment;
    }

    /**
     * 权限管理
     */
    public void requestPermissions (String[] strings, final PermissionListener permissionsCallback){
            // The listener is set first so that the results of this request reach this callback.
            fragment.setListener(permissionsCallback);
            fragment.requestPermissions(strings);
    }
}
