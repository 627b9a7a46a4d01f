// Stand-in for the vendor's AwardEntity: an award the teacher gives, handed on to the app's award listener.
package com.zalrerex.sdk.rtc.entity;

public class AwardEntity {
}
