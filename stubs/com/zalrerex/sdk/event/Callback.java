// Stand-in for the vendor's Callback: the answer to an RTC operation.
package com.zalrerex.sdk.event;

public interface Callback<T> {

    void success(T result);

    void failed(String message);
}
