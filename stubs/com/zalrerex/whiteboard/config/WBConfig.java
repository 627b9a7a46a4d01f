// Stand-in for the vendor's WBConfig: the whiteboard's shared settings (page ids above WHITEBOARD_PID are plain whiteboards) and the current page's layout.
package com.zalrerex.whiteboard.config;

import java.util.List;

public class WBConfig {
    public static final int WHITEBOARD_PID = 10000;
    public static int DRAW_ID;
    public static float translate_x;
    public static float translate_y;
    public static float cmdPPTRatio = 1f;
    public static float cmdDrawRatio = 1f;
    public static int fabricViewWidth;
    public static int fabricViewHeight;
    /** Groups of hosts that serve the same documents. */
    public static List<List<String>> hostGroup;
}
