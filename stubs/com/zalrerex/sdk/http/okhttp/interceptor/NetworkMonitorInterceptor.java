// Stand-in for the vendor's NetworkMonitorInterceptor: passes requests on and logs the ones that fail.
package com.zalrerex.sdk.http.okhttp.interceptor;

import android.content.Context;

import com.zalrerex.sdk.log.ZalreRexLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkMonitorInterceptor implements Interceptor {

    private final boolean viaProxy;

    public NetworkMonitorInterceptor(Context context, boolean viaProxy) {
        this.viaProxy = viaProxy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            ZalreRexLogger.e("request failed" + (viaProxy ? " through proxy: " : ": ") + chain.request().url());
            throw e;
        }
    }
}
