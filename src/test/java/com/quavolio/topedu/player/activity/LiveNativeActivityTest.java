/*
 * Exercises LiveNativeActivity against the replacement SchoolServer and RtcEngine. publicHomeLogin
 * posts a course id to the server over OkHttp as the test user and returns the reply's data
 * object. liveToken takes the live access token from it, and startLive starts the activity with
 * that token as its only extra. The first test follows the engine through joining, the audio and
 * video switches, pause and resume, and destroy. The second draws a pen stroke on the whiteboard
 * in native graphics mode and reads a pixel from the watch layer before and after.
 */
package com.quavolio.topedu.player.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavolio.topedu.R;
import com.zalrerex.sdk.rtc.RtcOperatorProxy;
import com.zalrerex.whiteboard.view.FabricView;
import com.zalrerex.whiteboard.view.WhiteBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

import io.agora.rtc.RtcEngine;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import schoolserver.SchoolServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveNativeActivityTest {

    /** The "data" of publicHome/login for this lesson, asked as user 1 of the replacement server. */
    static JsonObject publicHomeLogin(String courseId) throws IOException {
        SchoolServer server = SchoolServer.get();
        // The path is appended to server.url(), which must end in a slash for the two to join.
        Request request = new Request.Builder()
                .url(server.url() + "hc-app/publicHome/login")
                .header("token", server.tokenFor("13800000001"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"courseId\":\"" + courseId + "\"}"))
                .build();
        // try-with-resources closes the response after its body has been read whole as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the reply's "data" object is returned; callers pick out the access object they
            // need.
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Started as the callers start it: the live access token of an HT lesson not over yet. */
    private static ActivityController<LiveNativeActivity> startLive(String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveNativeActivity.class);
        intent.putExtra("token", token);
        return Robolectric.buildActivity(LiveNativeActivity.class, intent).setup();
    }

    private static String liveToken() throws IOException {
        // Lesson 306's data carries courseAccessRespDTO, the live access.
        return publicHomeLogin("306").getAsJsonObject("courseAccessRespDTO").get("access_token").getAsString();
    }

    @Test
    public void liveClassJoinsTheTokensRoomAndMediaSwitchesReachTheEngine() throws IOException {
        String token = liveToken();
        ActivityController<LiveNativeActivity> controller = startLive(token);
        LiveNativeActivity activity = controller.get();

        ViewGroup ppt = (ViewGroup) activity.findViewById(R.id.live_native_ppt_fl);
        assertTrue(ppt.getChildAt(0) instanceof WhiteBoardView);
        RtcEngine engine = RtcEngine.getInstance();
        // The engine's channel is the token from the intent, so the token names the room joined.
        assertEquals(token, engine.getChannel());

        RtcOperatorProxy proxy = activity.liveRtcSdk.getRtcOperatorProxy();
        proxy.closeAudio(null);
        // closeAudio mutes local audio and closeVideo disables local video; each open call undoes
        // its close.
        assertTrue(engine.isLocalAudioMuted());
        proxy.openAudio(null);
        assertFalse(engine.isLocalAudioMuted());
        proxy.closeVideo(null);
        assertFalse(engine.isLocalVideoEnabled());
        proxy.openVideo(null);
        assertTrue(engine.isLocalVideoEnabled());

        // Paused, the class leaves the room; back, it enters it again.
        controller.pause();
        // Pausing leaves no engine instance at all.
        assertNull(RtcEngine.getInstance());
        controller.resume();
        // Idle so the rejoin has run before the channel is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(token, RtcEngine.getInstance().getChannel());

        controller.pause().stop().destroy();
        // After destroy the engine stays gone.
        assertNull(RtcEngine.getInstance());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokeOnTheWhiteboardIsDrawn() throws IOException {
        ActivityController<LiveNativeActivity> controller = startLive(liveToken());
        // The board lays its pages out 100 ms after it gets its size.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup ppt = (ViewGroup) controller.get().findViewById(R.id.live_native_ppt_fl);
        WhiteBoardView board = (WhiteBoardView) ppt.getChildAt(0);
        FabricView watch = board.getWatchFabricView();
        // The pixel is 0, fully transparent, before anything is drawn.
        assertEquals(0, pixelAt(watch, 200, 60));
        board.setIsDraw(true);

        // A pen stroke down the board, 200 px from the page's left edge.
        int[] boardAt = new int[2];
        int[] pageAt = new int[2];
        board.getLocationInWindow(boardAt);
        board.getDrawFabricView().getLocationInWindow(pageAt);
        // Converts the page's window position into the board's own coordinates: 200 px in from the
        // page's left edge, y at the page's top.
        int x = pageAt[0] - boardAt[0] + 200;
        int y = pageAt[1] - boardAt[1];
        long now = SystemClock.uptimeMillis();
        // Down at 20 px, a move to 60 and the up at 100 below the page's top, so the stroke passes
        // through the pixel (200, 60) checked below.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y + 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + 100, 0));

        // A nonzero pixel means the stroke reached the watch layer at that point.
        assertTrue(pixelAt(watch, 200, 60) != 0);
        controller.pause().stop().destroy();
    }

    private static int pixelAt(FabricView layer, int x, int y) {
        // Draws the layer into a fresh bitmap of its own size; x and y must lie inside the layer
        // or getPixel throws.
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
