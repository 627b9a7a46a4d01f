/*
 * Base RxJava Observer that routes each response by the flag of BaseResponse. Flag 1 goes to
 * onResponse. Flag 3 clears saved preferences and opens the login screen unless that screen is
 * already in front. Any other flag goes to handleResult, which may show the message as a Toast.
 * Subclasses implement onResponse and can override the onFailure, onNormalData and onSpecial
 * hooks. onSubscribe must run before onError, because onError disposes the Disposable that
 * onSubscribe stores.
 */
package com.quavolio.topedu.model.request;

import android.text.TextUtils;
import android.widget.Toast;

import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.util.ActivityManagers;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.XLog;
import com.quavolio.topedu.App;
import com.quavolio.topedu.ui.activity.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DefaultObservers<T> implements Observer<T> {
    /**
     * Return value of the default boolean onFailure overloads; it is false and non-final, so
     * assigning it changes the result for every observer.
     */
    public static boolean FLAG_SUCCESS = false;
    public static int RESULT_NORMAL = 0;
    public static int RESULT_SELF = 1;
    private Disposable disposable;

    public int onFailure(boolean isNet, String errorEvent, String message) {
        return RESULT_NORMAL;
    }

    public boolean onFailure(boolean isNet, String msg) {
        return FLAG_SUCCESS;
    }

    public boolean onFailure(int code, String msg) {
        return FLAG_SUCCESS;
    }


    @Override
    public void onError(Throwable e) {
        // Errors arrive here with isNet true and the exception's message, which can be null.
        onFailure(true, e.getMessage());
        disposable.dispose();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T data) {
        if (data != null) {
            try {
                // onNormalData runs for every non-null item before the flag is checked, so it also
                // sees flag-3 and error responses.
                onNormalData(data);
                // The cast assumes T is a BaseResponse. Any other type throws a
                // ClassCastException, which is then reported through onFailure(true, ...).
                if (1 == ((BaseResponse) data).flag) {
                    onResponse(data);
                } else if (((BaseResponse) data).flag == 3) {
                    // 登录失效：不在登录页时清空本地数据并跳转登录
                    if (!ActivityManagers.isActivityForeground(App.getContext(), LoginActivity.class.getName())) {
                        SharedPrefUtil.clear();
                        LoginActivity.startActivity(App.getContext());
                    }
                } else {
                    handleResult((BaseResponse) data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(true, e.getMessage());
                XLog.d("NetWork", e.getMessage());
            }
        }
    }

    public void handleResult(BaseResponse response) {
        String msg = response.message;
        // A Toast is shown only when onFailure returns FLAG_SUCCESS and the message is not empty.
        // Overriding onFailure(boolean, String) to return true suppresses both the Toast and onSpecial.
        if (onFailure(false, msg) == FLAG_SUCCESS && !TextUtils.isEmpty(msg)) {
            onSpecial();
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            XLog.d("NetWork", msg);
        }
    }

    public void onNormalData(T data) {
    }

    /**
     * 当 flag == 1 时调用
     */
    public abstract void onResponse(T response);


    /**
     * Called just before the Toast in handleResult, and only when that Toast is about to be shown.
     */
    public void onSpecial() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }
}
