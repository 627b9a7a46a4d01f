/*
 * Keeps one process-wide list of live activities in a static singleton, plus a static check of
 * which activity is at the top of the foreground task.
 */
package com.norlaza.lib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open: BaseActivity adds each one when created and removes it when destroyed.
 */
public class ActivityManagers {

    private static final ActivityManagers instance = new ActivityManagers();

    /**
     * Holds strong references, so an activity stays here until removeActivity is called for it;
     * ArrayList allows duplicates, and remove drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagers getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Whether the activity named className is at the top of this app's foreground task.
     */
    public static boolean isActivityForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for a single task, since only the top one is compared.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }
}
