// Stand-in for the vendor's CommonInterceptor: puts the SDK's user agent on every request.
package com.zalrerex.sdk.http.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {

    private final String userAgent;

    public CommonInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
