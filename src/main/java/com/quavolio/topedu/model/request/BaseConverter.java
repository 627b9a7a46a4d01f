/*
 * As a Retrofit converter factory, it hands itself back as the converter for every response type
 * and logs the class name and current thread at each step. The convert shown here returns null
 * without reading the body.
 */
package com.quavolio.topedu.model.request;

import com.norlaza.lib.util.XLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class BaseConverter<T> extends Converter.Factory implements Converter<ResponseBody, T> {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        XLog.d("responseBodyConverter finised queryed >>>>> " + getClass().getName() + "  >>> thread = " + Thread.currentThread());
        return this;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        XLog.d("finised queryed >>>>> " + getClass().getName() + "  >>> thread = " + Thread.currentThread());
        return null;
    }
}
