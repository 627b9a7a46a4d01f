// Stand-in for the vendor's VideoProfile: the camera encoding the room asks for; RtcController only keeps it.
package com.zalrerex.sdk.rtc.entity;

public class VideoProfile {
}
