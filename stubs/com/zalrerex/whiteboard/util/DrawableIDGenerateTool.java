// Stand-in for the vendor's DrawableIDGenerateTool: ids for new whiteboard drawables, from the generator the SDK sets.
package com.zalrerex.whiteboard.util;

import java.util.UUID;

public class DrawableIDGenerateTool {

    public interface IDGenerator {
        String generateId();
    }

    private static IDGenerator generator;

    public static synchronized void setIDGenerator(IDGenerator idGenerator) {
        generator = idGenerator;
    }

    public static synchronized String generateId() {
        return generator != null ? generator.generateId() : UUID.randomUUID().toString();
    }
}
