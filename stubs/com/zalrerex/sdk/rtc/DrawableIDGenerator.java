// Stand-in for the vendor's DrawableIDGenerator: ids for the user's whiteboard drawables, made of his id in the room and a running number.
package com.zalrerex.sdk.rtc;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.whiteboard.util.DrawableIDGenerateTool;

import java.util.concurrent.atomic.AtomicInteger;

public class DrawableIDGenerator implements DrawableIDGenerateTool.IDGenerator {

    private final AtomicInteger next = new AtomicInteger();

    @Override
    public String generateId() {
        return MtConfig.xid + "_" + next.incrementAndGet();
    }
}
