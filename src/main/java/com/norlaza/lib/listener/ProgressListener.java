/*
 * Callbacks for a download: bytes read against the total length, and the finished body.
 */
package com.norlaza.lib.listener;

import okhttp3.ResponseBody;

/**
 * 进度响应监听接口
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);//进度回调

    void onDownFinish(ResponseBody responseBody);//下载完成回调
}
