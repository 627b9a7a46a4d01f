/*
 * Serializable response envelope with a generic payload, an integer flag, a message, and shared
 * success and error constants.
 */
package com.norlaza.lib.network;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1654943301630344850L;
    public static final int isSuccess = 1;
    public T data;
    public int flag;
    public static final String RESPONSE_ERROR = "0";
    public String message ;
}
