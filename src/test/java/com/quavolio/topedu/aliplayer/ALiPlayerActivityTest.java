/*
 * Runs ALiPlayerActivity as its callers do and checks the playback behaviour. start calls
 * ALiPlayerActivity.player from a plain caller activity, takes the intent Robolectric recorded
 * instead of launching it, and starts the player with that intent, so the extras arrive as in the
 * app. Type 1 is the free-class entry, which waits for a tap, and type 2 the replay entry, which
 * plays at once. The tests then act through clicks, the more dialog and orientation changes,
 * idling the main looper after clicks before checking.
 */
package com.quavolio.topedu.aliplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.activity.HomeH5MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ALiPlayerActivityTest {

    /**
     * A loopback URL; the tests check only that it reaches the player as its source.
     */
    private static final String VIDEO = "http://127.0.0.1/free/1.m3u8";

    /** Starts the player the way FreeClassListActivity does (type 1) or a replay does (type 2). */
    private ActivityController<ALiPlayerActivity> start(int type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 100 is passed as the learning count and shows up again as the learning number text.
        ALiPlayerActivity.player(caller, VIDEO, "会计基础", 100, "http://127.0.0.1/cover.png", type);
        // The caller does not really start the activity; Robolectric keeps the intent, and it is
        // taken back here.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ALiPlayerActivity.class, intent).setup();
    }

    private static AliyunVodPlayerView player(Activity activity) {
        return (AliyunVodPlayerView) activity.findViewById(R.id.video_view);
    }

    @Test
    public void freeClassShowsCoverAndPlaysOnlyAfterTheStartTap() {
        ALiPlayerActivity activity = start(1).get();
        AliyunVodPlayerView player = player(activity);
        assertEquals(VIDEO, player.getLocalSource().getSource());
        assertEquals("100", ((TextView) activity.findViewById(R.id.video_view_learning_num_tv)).getText().toString());
        // This count is not among the start arguments, so the activity supplies it itself.
        assertEquals("69次咨询", ((TextView) activity.findViewById(R.id.consult_number_tv)).getText().toString());
        // Type 1 waits for the start tap before playing.
        assertFalse(player.isPlaying());

        activity.findViewById(R.id.view_view_start_tv).performClick();
        // Idle so anything the click posted has run before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.view_view_img).getVisibility());
    }

    @Test
    public void replayPlaysAtOnceAndAgainAfterCompletion() {
        AliyunVodPlayerView player = player(start(2).get());
        assertTrue(player.isPlaying());

        // completePlay stands for the end of the video; type 2 starts playing again.
        player.completePlay();

        assertTrue(player.isPlaying());
    }

    @Test
    public void moreDialogChangesSpeedBrightnessAndVolume() {
        ALiPlayerActivity activity = start(2).get();
        AliyunVodPlayerView player = player(activity);

        player.findViewById(R.id.alivc_player_more).performClick();
        // getLatestDialog returns the dialog the more button just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.alivc_seek_light)).setProgress(40);
        ((SeekBar) dialog.findViewById(R.id.alivc_seek_voice)).setProgress(60);
        ((RadioGroup) dialog.findViewById(R.id.alivc_rg_speed)).check(R.id.rb_speed_twice);

        assertEquals(SpeedValue.Twice, player.getCurrentSpeed());
        // Brightness progress 40 becomes 0.4 on the window's 0-to-1 brightness scale, that is
        // progress / 100.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Volume progress 60 reaches the player unchanged as 60.
        assertEquals(60, player.getCurrentVolume());
        // Picking a speed also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rotationGoesFullScreenAndBack() {
        ActivityController<ALiPlayerActivity> controller = start(2);
        ALiPlayerActivity activity = controller.get();
        View bottom = activity.findViewById(R.id.video_bottom_content_ll);

        // Only the orientation changes; the same activity and bottom view are checked afterwards,
        // so the activity handles the change in place.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, bottom.getVisibility());
        // Landscape hides the bottom content and sets FLAG_FULLSCREEN on the window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Back in portrait the player is 16:9 across the width, cut to an int: for example 720 px
        // wide gives 9/16 × 720 = 405 px.
        assertEquals((int) (9.0f / 16 * activity.getResources().getDisplayMetrics().widthPixels),
                player(activity).getLayoutParams().height);
    }

    @Test
    public void consultOpensTheChatPage() {
        ALiPlayerActivity activity = start(1).get();
        activity.findViewById(R.id.video_we_want_consult).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeH5MessageActivity.class.getName(), next.getComponent().getClassName());
        // The chat page address goes in the "url" extra and must begin with the fixed chat prefix.
        assertTrue(next.getStringExtra("url").startsWith("https://chat.example/chat/"));
    }
}
