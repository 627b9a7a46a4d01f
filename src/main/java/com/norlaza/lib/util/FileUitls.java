/*
 * Resolves a named folder under the app's own storage, creates it if needed and returns its
 * absolute path.
 */
package com.norlaza.lib.util;

import android.content.Context;

import java.io.File;

public class FileUitls {

    /**
     * Path of dirName inside the app's external files folder (internal files folder when there is
     * no external storage); the folder is created when nothing exists at that path yet.
     */
    public static String isExistDir(Context context, String dirName) {
        // Returns null when external storage is not available, hence the fallback to the internal
        // files folder.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
