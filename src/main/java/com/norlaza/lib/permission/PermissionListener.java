/*
 * Callbacks for a permission request's result; two receive lists of permission names.
 */
package com.norlaza.lib.permission;

import java.util.List;

public interface PermissionListener {
     void onGranted();                   //授予
     void onDenied(List<String> meiyouPermissions);
     void onShouldShowRationale(List<String> noPermissions);          // 拒绝
}
