// Stand-in for Agora's VideoCanvas: the view a local or remote video is to be rendered into; the stand-in engine renders nothing, so nothing of it is kept.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
