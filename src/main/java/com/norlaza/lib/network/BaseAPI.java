/*
 * Retrofit endpoint that fetches the given URL as a streamed, unbuffered response body.
 */
package com.norlaza.lib.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseAPI {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
