// Stand-in for the vendor's command dispatchers (question, vote, lottery, socket, broadcast): they hand the live server's commands to the UI; the stand-in server sends none.
package com.zalrerex.sdk.presenter;

public class BaseDispatcher {

    public void destroy() {
    }
}
