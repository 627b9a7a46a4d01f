// Stand-in for the vendor's ListenerManager: the listeners the app registers, by the SDK's listener ids. Nothing in the app registers one, so there is none to hand back.
package com.zalrerex.sdk.event;

public class ListenerManager {

    private static final ListenerManager INSTANCE = new ListenerManager();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public Object getListener(int id) {
        return null;
    }

    public boolean isContainsListener(int id) {
        return false;
    }
}
