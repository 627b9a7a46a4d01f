// Stand-in for the vendor's chat dispatcher: keeps the room's chat history it is handed.
package com.zalrerex.sdk.presenter;

import java.util.ArrayList;
import java.util.List;

public class ChatDispatcher extends BaseDispatcher {

    private final List<Object> chatList = new ArrayList<>();

    public void dispatchChatList(List<?> list) {
        if (list != null) chatList.addAll(list);
    }

    @Override
    public void destroy() {
        chatList.clear();
    }
}
