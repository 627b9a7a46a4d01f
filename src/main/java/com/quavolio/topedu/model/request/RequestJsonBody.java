/*
 * Singleton that turns request beans or maps into OkHttp request bodies, either as JSON with
 * content type application/json;charset=UTF-8 or as form fields. The JSON paths serialize with one
 * shared Gson, reparse the text into a JSONObject and send that object's toString. The form paths
 * flatten top-level keys into string pairs. getInstance is the only way to obtain it.
 */
package com.quavolio.topedu.model.request;

import com.google.gson.Gson;
import com.norlaza.lib.util.XLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJsonBody {

    /**
     * Set to true and never changed in this class, so the JSONObject step in both
     * getRequestForJson overloads always runs.
     */
    private boolean notEncrypt = true;
    private Gson gson = null;

    private RequestJsonBody() {
        this.gson = new Gson();
    }

    public static final RequestJsonBody getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The JVM initializes LazyHolder only when getInstance first reads INSTANCE, and class
     * initialization is thread-safe, so one instance is built without explicit locking.
     */
    private static class LazyHolder {
        private static final RequestJsonBody INSTANCE = new RequestJsonBody();
    }


    public <T> RequestBody getRequestForJson(T t) {
        // Gson omits null fields by default, so an unset bean property is absent from the body
        // rather than sent as null.
        String content = gson.toJson(t);
        JSONObject jsonObject = null;
        if (notEncrypt) {
            try {
                jsonObject = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        XLog.i("NetWork", "---------请求参数加密Json-----\n" + jsonObject.toString() + "\n");
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // The text sent is JSONObject's own serialization of the parsed Gson output, not the Gson
        // string itself.
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        return requestBody;
    }

    //字符串格式的参数
    public <T> RequestBody getNoRequestForJson(T str) {
    // Sends the argument's toString as the body without JSON encoding, so a String argument must
    // already be JSON text, and any other type sends whatever its toString returns.
    String content = str.toString();
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, content);
        return requestBody;
    }

    public <T> RequestBody getRequestForJson(Map<String, String> map) {
        // Gson writes a String map as a flat JSON object, for example {"a":"1"}; otherwise this
        // follows the bean overload but logs at debug level.
        String content = gson.toJson(map);
        JSONObject jsonObject = null;
        if (notEncrypt) {
            try {
                jsonObject = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        XLog.d("NetWork", "---------请求参数加密Json-----\n" + jsonObject.toString() + "\n");
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject.toString());
        return requestBody;
    }

    public <T> RequestBody getRequest(T t) {
        // The bean is turned into JSON, and then each top-level key becomes one form field holding
        // optString's text. A nested value is therefore sent as JSON text: {"page":1,"ids":[2,3]}
        // gives page=1 and ids=[2,3].
        String content = gson.toJson(t);
        FormBody.Builder formBuilder = new FormBody.Builder();
        XLog.i("NetWork", "---------请求参数未加密Json-----\n" + content + "\n");
        // params is a HashMap, so form fields come out in hash order rather than in the bean's
        // field order.
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(content);
            for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String keyStr = "";
        String value = "";
        if (params.size() > 0) {
            for (Iterator<String> it = params.keySet().iterator(); it.hasNext(); ) {
                keyStr = it.next();
                if (params.get(keyStr) == null) {
                    value = "";
                    formBuilder.add(keyStr, value);
                    XLog.d("http===数据请求参数：keyStr = " + keyStr + "，value = " + value);
                } else {
                    value = params.get(keyStr);
                    formBuilder.add(keyStr, value);
                    XLog.d("http===数据请求参数：keyStr = " + keyStr + "value" + value);
                }
            }
        }
        RequestBody requestBody = formBuilder.build();
        return requestBody;
    }


    public <T> RequestBody getRequestMap(Map<String, String> map) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        String keyStr = "";
        String value = "";
        // A null or empty map yields an empty form body, and a null value is sent as an empty
        // string, so the server sees key=null and key="" the same way.
        if (map != null && map.size() > 0) {
            for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
                keyStr = it.next();
                if (map.get(keyStr) == null) {
                    value = "";
                    formBuilder.add(keyStr, value);
                    XLog.d("http===数据请求参数：keyStr = " + keyStr + "，value = " + value);
                } else {
                    value = map.get(keyStr);
                    formBuilder.add(keyStr, value);
                    XLog.d("http===数据请求参数：keyStr = " + keyStr + "value = " + map.get(keyStr));
                }
            }
        }
        RequestBody requestBody = formBuilder.build();
        return requestBody;
    }


}
