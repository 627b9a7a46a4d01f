/*
 * Opens PlaybackNativeActivity with the playback token the replacement server gives for an ended
 * lesson, got through LiveNativeActivityTest.publicHomeLogin, and checks that a WhiteBoardView is
 * placed first in the playback ppt frame.
 */
package com.quavolio.topedu.player.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.quavolio.topedu.R;
import com.zalrerex.whiteboard.view.WhiteBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaybackNativeActivityTest {

    @Test
    public void replayOpensWithThePlaybackTokenAndId() throws IOException {
        // Lesson 303 is an HT class that is over, so publicHome/login gives its playback access.
        String token = LiveNativeActivityTest.publicHomeLogin("303")
                .getAsJsonObject("courseAccessPlaybackRespDTO").get("access_token").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackNativeActivity.class);
        intent.putExtra("token", token);
        // The lesson id goes in the "id" extra beside the token and is the same course id asked of
        // the server.
        intent.putExtra("id", "303");
        ActivityController<PlaybackNativeActivity> controller =
                Robolectric.buildActivity(PlaybackNativeActivity.class, intent).setup();

        ViewGroup ppt = (ViewGroup) controller.get().findViewById(R.id.playback_native_ppt_fl);
        assertTrue(ppt.getChildAt(0) instanceof WhiteBoardView);
        // Taken through pause, stop and destroy so its lifecycle ends as that of a closed screen.
        controller.pause().stop().destroy();
    }
}
