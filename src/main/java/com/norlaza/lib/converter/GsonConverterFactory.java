/*
 * Retrofit asks responseBodyConverter for a converter once per return type when it builds a call.
 * The converter it returns then runs on every reply of that call, so the type lookup is not
 * repeated for each reply.
 */
package com.norlaza.lib.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson from the reply bodies; a String result gets the body text as it is. Request bodies are all
 * RequestBody already, which Retrofit's own converter passes on.
 */
public class GsonConverterFactory extends Converter.Factory {

    /**
     * One Gson with default settings backs every converter this factory returns.
     */
    private final Gson gson = new Gson();

    public static GsonConverterFactory create() {
        return new GsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The check is by identity, so only a declared String return takes this path and skips
        // Gson.
        if (type == String.class) {
            return new StringResponseBodyConverter();
        }
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // charStream skips a leading byte-order mark; the body is closed in every case.
                try {
                    return adapter.fromJson(value.charStream());
                } finally {
                    value.close();
                }
            }
        };
    }
}
