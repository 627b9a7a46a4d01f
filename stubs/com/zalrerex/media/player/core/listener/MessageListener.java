// Stand-in for the vendor's MessageListener: text messages from the player's connection.
package com.zalrerex.media.player.core.listener;

public interface MessageListener {

    void onMessage(String text);
}
