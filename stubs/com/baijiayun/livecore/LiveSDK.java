// Stand-in for Baijiayun live SDK LiveSDK: keeps the custom environment (domain) prefix the app sets.
package com.baijiayun.livecore;

public class LiveSDK {

    public static String customEnvironmentPrefix;
}
