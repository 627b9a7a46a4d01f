/*
 * Wraps each response body so that reading it reports progress. intercept swaps in a
 * ProgressResponseBody, whose source() lays a counting ForwardingSource over the original source
 * and buffers it once. The listener is called on whatever thread reads the body, once per read
 * call, with the running byte total, the declared length and whether the end was reached.
 */
package com.norlaza.lib.network;

import com.norlaza.lib.listener.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度拦截器：响应体每读一段就回调 onProgress，读完时 done 为 true
 */
public class NetWordInterceptor implements Interceptor {

    private final ProgressListener progressListener;

    public NetWordInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), progressListener))
                .build();
    }

    static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Built lazily and cached, so every caller of source() reads through the same counter.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this source; it lives as long as the cached buffered source.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 once the body is exhausted
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // contentLength may be -1 when the server sends no length, so listeners cannot
                    // always turn this into a percentage. Reads of 8192 and 4000 and then -1
                    // report 8192, 12192 and 12192, with done true only on the last.
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
