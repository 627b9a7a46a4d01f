// Stand-in for Aliyun player-view module AliyunShowMoreValue: the speed, volume and brightness the "more" panel opens with.
package com.aliyun.vodplayerview.view.more;

public class AliyunShowMoreValue {

    private SpeedValue speed;
    private int volume;
    private int screenBrightness;

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }
}
