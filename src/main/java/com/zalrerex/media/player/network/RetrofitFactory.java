/*
 * Builds Retrofit instances on an OkHttp client that sends a composed user agent, runs a fixed
 * chain of interceptors and optionally routes through an HTTP proxy. The static ipList is shared
 * by every client built here. It is read each time createRetrofit runs, so setIpList must be
 * called first for the list to reach the retry interceptor.
 */
package com.zalrerex.media.player.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.media.player.core.listener.MessageListener;
import com.zalrerex.sdk.http.okhttp.interceptor.CommonInterceptor;
import com.zalrerex.sdk.http.okhttp.interceptor.LoadErrorStatisticalInterceptor;
import com.zalrerex.sdk.http.okhttp.interceptor.NetworkMonitorInterceptor;
import com.zalrerex.sdk.http.okhttp.interceptor.RetryAndChangeIpInterceptor;
import com.zalrerex.utils.CommonUtil;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory implements MessageListener {
    /**
     * Passed to RetryAndChangeIpInterceptor at build time; assigning a new list later does not
     * change clients already built.
     */
    private static List<List<String>> ipList;
    RetrofitFactory() {

    }

    /**
     * When the device user agent is empty, the result is only the SDK tag with its leading space.
     */
    public static String buildUserAgent(Context context) {
        String userAgent=CommonUtil.getUserAgent(context);
        StringBuilder buffer=new StringBuilder();
        if(!TextUtils.isEmpty(userAgent)){
            buffer.append(userAgent);
        }
        buffer.append(" Examplecast-android-sdk/3.4.0");
        return buffer.toString();
    }

    @Override
    public final void onMessage(String text) {
    }

    public static Retrofit createRetrofit(Context context,String baseUrl,String proxyHost,int proxyPort){
        final String ua=buildUserAgent(context);
        boolean isHttpProxy=false;
        if(!TextUtils.isEmpty(proxyHost)&&proxyPort>0){
            isHttpProxy=true;
        }
        final boolean isSetProxy=isHttpProxy;
        OkHttpClient.Builder builder=new OkHttpClient.Builder()
                .addInterceptor(new NetworkMonitorInterceptor(context,isSetProxy))
                .addInterceptor(new CommonInterceptor(ua))
                .addInterceptor(new RetryAndChangeIpInterceptor(ipList))
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS);
        if(isSetProxy){
            // Without a proxy, LoadErrorStatisticalInterceptor is appended last instead.
            builder.proxy(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(proxyHost,proxyPort)));
        }else{
            builder.addInterceptor(new LoadErrorStatisticalInterceptor());
        }
        OkHttpClient client=builder.build();
        Retrofit retrofit=new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    public static void setIpList(List<List<String>> list){
        ipList=list;
    }
}
