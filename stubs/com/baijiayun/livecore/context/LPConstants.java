// Stand-in for Baijiayun live SDK LPConstants: the user types a room is entered as.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Student
    }
}
