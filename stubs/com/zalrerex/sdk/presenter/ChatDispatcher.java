// Stand-in for the vendor's chat dispatcher: hands the room's chat history to the vendor's chat view, which is not here, so the history is not kept.
package com.zalrerex.sdk.presenter;

import java.util.List;

public class ChatDispatcher extends BaseDispatcher {

    public void dispatchChatList(List<?> list) {
    }
}
