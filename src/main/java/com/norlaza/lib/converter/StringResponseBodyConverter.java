/*
 * Turns a Retrofit response body into a String, reading its char stream in 500-char chunks and
 * closing the body even if reading fails.
 */
package com.norlaza.lib.converter;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        try {
            return readString(value.charStream());
        } finally {
            value.close();
        }
    }

    String readString(Reader reader) throws IOException {
        char []buffer = new char[500];
        StringBuilder builder = new StringBuilder();
        while (true){
            int readNumber = reader.read(buffer);
                if (readNumber == -1){
                    break;
                }else {
                    // Only the first readNumber chars are appended, because chars past them in the
                    // buffer are left over from an earlier read.
                    builder.append(new String(buffer,0,readNumber));
                }
        }
        return builder.toString();
    }
}
