/*
 * Passes UrlConfig's base address to Http.init once, right after the base application's own
 * onCreate.
 */
package com.quavolio.topedu;

import com.norlaza.lib.BaseApplication;
import com.norlaza.lib.network.Http;
import com.quavolio.topedu.config.UrlConfig;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Http.init(UrlConfig.getBaseUrl());
    }
}
