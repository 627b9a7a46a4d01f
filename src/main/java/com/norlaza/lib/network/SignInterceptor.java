/*
 * Adds several headers to each request: a form content type, a JSON accept, a timestamp, a hash of
 * a fixed prefix plus that timestamp and a company id. A token header is added as well when a
 * token is stored. The request URL is logged, and any failure in the rest of the chain is turned
 * into an IOException.
 */
package com.norlaza.lib.network;

import android.text.TextUtils;

import com.norlaza.lib.util.Md5Utils;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SharedPrefUtil.get("token", null);
        Request.Builder builder = null;
        // The time is read once so that the time header and the hashed secret use the same value.
        long currentTimeMillis = System.currentTimeMillis();

        // A null or empty stored token leaves out the token header; the other headers are the same
        // in both branches.
        if (!TextUtils.isEmpty( token )) {
            builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Accept", "application/json")
                    .addHeader("token",token)
                    .addHeader("time", String.valueOf(currentTimeMillis))
                    .addHeader("secret", Md5Utils.md5("YOUR_SIGN_SECRET"+String.valueOf(currentTimeMillis)))
                    .addHeader("companyId", "6149");;

        } else {
            builder = chain.request().newBuilder()
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Accept", "application/json")
                    .addHeader("time", String.valueOf(currentTimeMillis))
                    .addHeader("secret", Md5Utils.md5("YOUR_SIGN_SECRET"+String.valueOf(currentTimeMillis)))
                    .addHeader("companyId", "6149");
        }
        Request request = builder.build();

        if (request.url() != null) {
            XLog.d("NetWork", "-----请求的服务器地址-----\n" + request.url() + "\n");
        }
        // Any exception from the chain, runtime ones included, leaves as an IOException with a
        // fixed message.
        try {
           return chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("网络好像有问题哦～");
        }
    }
}
