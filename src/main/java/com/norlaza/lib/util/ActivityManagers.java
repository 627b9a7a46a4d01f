package com.norlaza.lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * BaseActivity adds each screen when created and removes it when destroyed; nothing reads a list
 * of them, so none is kept.
 */
public class ActivityManagers {

    private static final ActivityManagers instance = new ActivityManagers();

    public static ActivityManagers getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
    }

    public void removeActivity(Activity activity) {
    }

    /**
     * Whether the activity named className is at the top of this app's foreground task.
     */
    public static boolean isActivityForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }
}
