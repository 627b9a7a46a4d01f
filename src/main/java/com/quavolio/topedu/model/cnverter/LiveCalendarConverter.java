/*
 * Converts a response body into a list of live calendar beans: it parses the text as is, requires
 * flag 1 and decodes the data array.
 */
package com.quavolio.topedu.model.cnverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavolio.topedu.model.bean.LiveCalendarBean;
import com.quavolio.topedu.model.request.BaseConverter;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class LiveCalendarConverter extends BaseConverter<List<LiveCalendarBean>> {

    @Override
    public List<LiveCalendarBean> convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(value.string(), JsonObject.class);
        if (json.get("flag").getAsInt() != 1)
            throw new IOException("数据加载失败！");
        // The TypeToken subclass carries List<LiveCalendarBean> to Gson, because a plain class
        // literal would lose the element type.
        return gson.fromJson(json.getAsJsonArray("data"), new TypeToken<List<LiveCalendarBean>>() {
        }.getType());
    }

}
