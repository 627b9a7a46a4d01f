/*
 * Application subclass that, on creation, stores the application context in a static field for
 * getContext and initializes Utils and SharedPrefUtil. getContext returns null until init has run.
 */
package com.norlaza.lib;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.Utils;

public class BaseApplication extends MultiDexApplication {
    private static Context mContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        init(getApplicationContext());
        Utils.init(getApplicationContext());
        SharedPrefUtil.init(this);
    }


    public static void init(Context context) {
        mContext = context;
    }

 //获取App的上下文
    public static Context getContext() {
        return mContext;
    }
}
