/*
 * Integer status codes that the base activity and fragment map to states of the load-error view.
 */
package com.norlaza.lib;

public class BaseConstans {

    /**
     * Error code
     */
    public static final int ERROR_CODE = 10000;

    public static final int ERROR_NETWORK = 10001;

    public static final int NO_DATA = 10002;

    public static final int SUCCESS = 10003;

}
