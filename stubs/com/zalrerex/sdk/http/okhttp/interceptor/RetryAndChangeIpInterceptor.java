// Stand-in for the vendor's RetryAndChangeIpInterceptor: when a request fails, tries it again on the other hosts of the request host's group.
package com.zalrerex.sdk.http.okhttp.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryAndChangeIpInterceptor implements Interceptor {

    private final List<List<String>> hostGroups;

    public RetryAndChangeIpInterceptor(List<List<String>> hostGroups) {
        this.hostGroups = hostGroups;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            String host = request.url().host();
            if (hostGroups != null) {
                for (List<String> group : hostGroups) {
                    if (group == null || !group.contains(host)) continue;
                    for (String other : group) {
                        if (other.equals(host)) continue;
                        try {
                            return chain.proceed(request.newBuilder()
                                    .url(request.url().newBuilder().host(other).build()).build());
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            throw e;
        }
    }
}
