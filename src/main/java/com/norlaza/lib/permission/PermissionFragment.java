/*
 * Hosts a runtime permission request in a Fragment, so the answer comes back to
 * onRequestPermissionsResult here and not to the activity. A caller sets the listener, then calls
 * requestPermissions(String[]), which drops what is already granted and asks for the rest. The
 * reply is then sorted into the listener's callbacks. The fragment must be attached, since the
 * check uses getActivity().
 */
package com.norlaza.lib.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的 Fragment，负责申请权限并把结果交给 PermissionListener
 */
public class PermissionFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /**
     * Read when a request starts and when its result arrives; with no listener set, both paths do
     * nothing.
     */
    private PermissionListener listener;

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks only for the permissions not yet granted; when all are granted already, onGranted runs
     * at once.
     */
    public void requestPermissions(String[] permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
        } else {
            // Calls the Fragment overload that takes a request code, so the answer is routed back
            // to this fragment.
            requestPermissions(needed.toArray(new String[needed.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Refused permissions that may be asked for again go to onShouldShowRationale; those refused
     * for good ("don't ask again") go to onDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that carry another request code are ignored here.
        if (requestCode != PERMISSIONS_REQUEST_CODE || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    rationale.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
        }
        // onGranted runs only when nothing was refused; onDenied and onShouldShowRationale can
        // both run for one result, in that order.
        if (denied.isEmpty() && rationale.isEmpty()) {
            listener.onGranted();
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied);
        }
        if (!rationale.isEmpty()) {
            listener.onShouldShowRationale(rationale);
        }
    }
}
