// Stand-in for the vendor's LoadErrorStatisticalInterceptor: load errors go to the vendor's statistics server, which is not served, so requests are only passed on.
package com.zalrerex.sdk.http.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoadErrorStatisticalInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
