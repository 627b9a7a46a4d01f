/*
 * Converts a response body into a list of news beans. This envelope differs from the others: its
 * code field must be 200 and the items come from a body array.
 */
package com.quavolio.topedu.model.cnverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.model.request.BaseConverter;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class NewsConverter extends BaseConverter<List<IndexNewsAppBean>> {

    @Override
    public List<IndexNewsAppBean> convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        JsonObject json = gson.fromJson(value.string(), JsonObject.class);
        // Any code other than 200 ends in an IOException with a fixed message.
        if (json.get("code").getAsInt() != 200)
            throw new IOException("数据加载失败！");
        return gson.fromJson(json.getAsJsonArray("body"), new TypeToken<List<IndexNewsAppBean>>() {
        }.getType());
    }

}
