// Stand-in for the vendor's ListenerManager: the listeners the app registers, by the SDK's listener ids.
package com.zalrerex.sdk.event;

import java.util.HashMap;
import java.util.Map;

public class ListenerManager {

    private static final ListenerManager INSTANCE = new ListenerManager();

    private final Map<Integer, Object> listeners = new HashMap<>();

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(int id, Object listener) {
        listeners.put(id, listener);
    }

    public synchronized Object getListener(int id) {
        return listeners.get(id);
    }

    public synchronized boolean isContainsListener(int id) {
        return listeners.containsKey(id);
    }
}
