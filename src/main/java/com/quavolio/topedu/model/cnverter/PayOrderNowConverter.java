/*
 * Converts a response body into a PayOrderNowBean: it removes the first byte order mark, requires
 * flag 1 in the JSON envelope and maps the data object.
 */
package com.quavolio.topedu.model.cnverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavolio.topedu.model.bean.PayOrderNowBean;
import com.quavolio.topedu.model.request.BaseConverter;

import java.io.IOException;

import okhttp3.ResponseBody;

public class PayOrderNowConverter extends BaseConverter<PayOrderNowBean>{
    @Override
    public PayOrderNowBean convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        // string() reads the whole body and consumes it, so the body cannot be read again
        // afterwards.
        JsonObject json = gson.fromJson(value.string().replaceFirst("\ufeff", ""), JsonObject.class);
        if (json.get("flag").getAsInt() != 1)
            throw new IOException("数据加载失败！");
        return gson.fromJson(json.get("data"), PayOrderNowBean.class);
    }
}
