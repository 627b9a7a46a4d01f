/*
 * Builds Retrofit services over one shared OkHttp client that signs each request, and wraps their
 * Observables with optional lifecycle binding and thread switching. createService without a URL
 * uses a lazily created default Retrofit whose base URL comes from init, so init must run before
 * the first such call. The post overloads fill in defaults and all funnel into the four-argument
 * version. The defaults are thread switching on and DESTROY as the unbinding event when a
 * lifecycle provider is given. downFile starts a separate asynchronous OkHttp call whose outcome
 * and body reach the caller only through a ProgressListener.
 */
package com.norlaza.lib.network;

import com.norlaza.lib.converter.GsonConverterFactory;
import com.norlaza.lib.listener.ProgressListener;
import com.norlaza.lib.util.XLog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.kotlin.RxlifecycleKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Http {

    private static String BASE_URL;
    static final int DEFAULT_TIME_OUT = 30;
    static final int UPLOAD_TIME_OUT = 15;
    static final int DOWNLOAD_TIME_OUT = 15;
    /**
     * Every Retrofit built here uses this client, so every service call passes through
     * SignInterceptor. Connect and write wait up to 15 seconds, reads up to 30.
     */
    public static OkHttpClient okHttpClient =
            new OkHttpClient.Builder()
             .connectTimeout(UPLOAD_TIME_OUT,TimeUnit.SECONDS)
             .addInterceptor(new SignInterceptor())
             .writeTimeout(UPLOAD_TIME_OUT,TimeUnit.SECONDS)
             .readTimeout(DEFAULT_TIME_OUT,TimeUnit.SECONDS)
             .build();

    public static <T> T createService(final Class<T> service) {
        return defaultInstance().create(service);
    }

    public static <T> T createService(String url, final Class<T> service) {
        return createInstance(url).create(service);
    }

    /**
     * Each call builds a new Retrofit, and only defaultInstance caches one. Bodies are parsed by
     * the project's Gson converter, and calls can be returned as RxJava 2 types.
     */
    public static Retrofit createInstance(final String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create()) //添加Gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

     /**
      * Volatile so that a thread seeing it non-null also sees a fully built Retrofit, which the
      * unlocked check in defaultInstance relies on.
      */
     static volatile Retrofit instance;

    public static Retrofit defaultInstance() {
            if (null != instance) {
                return instance;
            }
            // The second check under the lock keeps two racing threads from each building an
            // instance.
            synchronized (Http.class) {
                if (null == instance) {
                    // BASE_URL is read only here, so calling init after the first creation leaves
                    // the cached instance unchanged.
                    instance = createInstance(BASE_URL);
                }
                return instance;
            }
    }

    public static void init(String baseUrl){
        BASE_URL = baseUrl;
    }
    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable) {
        return post(observable, true);
    }

    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable, boolean isIOSwitcher) {
        return post(observable, null, null, isIOSwitcher);
    }

    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable, LifecycleProvider lifecycleProvider) {
        return post(observable, lifecycleProvider, ActivityEvent.DESTROY, true);
    }

    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable, LifecycleProvider lifecycleProvider, boolean isIOSwitcher) {
        return post(observable, lifecycleProvider, ActivityEvent.DESTROY, isIOSwitcher);
    }

    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable, LifecycleProvider lifecycleProvider, ActivityEvent activityEvent) {
        return post(observable, lifecycleProvider, activityEvent, true);
    }

    public static <T extends BaseResponse> Observable<T> post(Observable<T> observable, LifecycleProvider lifecycleProvider, ActivityEvent activityEvent, boolean isIOSwitcher) {

        Observable<T> tObservable = observable;

        // Binding needs both values; if either is null the Observable is not tied to any
        // lifecycle.
        if (lifecycleProvider != null && activityEvent != null) {
            tObservable = RxlifecycleKt.bindUntilEvent(tObservable, lifecycleProvider, activityEvent);
        }

        tObservable = tObservable.map(new Function<T, T>() {
            @Override
            public T apply(T t) throws Exception {
                return t;
            }
        });
        if (isIOSwitcher) {
            // Subscription runs on the IO scheduler and results are delivered on the Android main
            // thread.
            tObservable = tObservable.compose(threadSwitcher());
        }
        return tObservable;
    }
    public static <T> ObservableTransformer<T, T> threadSwitcher() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The return value is null. The body reaches the caller through onDownFinish, and failures
     * come through onProgress(0, -1, true). Each download builds its own client, so the progress
     * interceptor made for this listener sees only this call.
     */
    public static ResponseBody  downFile(String url ,final ProgressListener progressListener){
        new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT,TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor())
                .addNetworkInterceptor(new NetWordInterceptor(progressListener))
                .readTimeout(DOWNLOAD_TIME_OUT,TimeUnit.SECONDS)
                .writeTimeout(DOWNLOAD_TIME_OUT,TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The listener hears of the failure as a final callback with nothing read.
                        XLog.e("--","onFailure");
                        progressListener.onProgress(0, -1, true);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Non-2xx statuses are reported like a network failure, after closing the
                        // response to release its connection.
                        if (!response.isSuccessful()) {
                            XLog.e("--","onResponse " + response.code());
                            response.close();
                            progressListener.onProgress(0, -1, true);
                            return;
                        }
                        // The body is not closed here; the listener takes it over and must close
                        // it when done.
                        progressListener.onDownFinish(response.body());
                    }
                });
        return null;
    }
}
