// Stand-in for the vendor's VideoDispatcher: the room's video area, told which stream to show.
package com.zalrerex.sdk.presenter;

public abstract class VideoDispatcher {

    public abstract void cameraVideoStart(String videoCmd);

    public abstract void cameraVideoStop();

    public abstract void openCamera();

    public abstract void startShareDesktopVideo(String videoCmd);
}
