/*
 * Converts a response body into a Long by reading the JSON envelope, requiring flag 1 and then
 * decoding its data member.
 */
package com.quavolio.topedu.model.cnverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavolio.topedu.model.request.BaseConverter;

import java.io.IOException;

import okhttp3.ResponseBody;

public class DateConverter extends BaseConverter<Long> {
    @Override
    public Long convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        // Drops the first byte order mark so Gson sees plain JSON; string() consumes the body, so
        // it is read only once.
        JsonObject json = gson.fromJson(value.string().replaceFirst("\ufeff", ""), JsonObject.class);
        if (json.get("flag").getAsInt() != 1)
            throw new IOException("数据加载失败！");
        return gson.fromJson(json.get("data"), Long.class);
    }
}
