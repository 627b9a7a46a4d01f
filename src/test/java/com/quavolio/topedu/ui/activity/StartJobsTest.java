/*
 * Runs WelcomeActivity and MainActivity under Robolectric against the SchoolServer instance, which
 * startServer resets before each test so that a token or released version from one test does not
 * reach the next. Tabs are found by their title text through the tab helper, and the tab moves are
 * driven by EventBusUtil events just as the app sends them.
 */
package com.quavolio.topedu.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import schoolserver.SchoolServer;

import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's welcome guide, the main screen's three tabs and events, back twice, the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Obtained through SchoolServer.get; startServer resets it before each test.
     */
    private SchoolServer server;

    @Before
    public void startServer() {
        server = SchoolServer.get();
        server.reset();
    }

    @Test
    public void theLauncherGuidePagesThroughToTheMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent checks that the manifest's launcher entry is
        // WelcomeActivity, rather than starting that activity by class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        ViewPager pages = welcome.findViewById(R.id.guide_vp);
        ViewGroup dots = welcome.findViewById(R.id.guide_ll_point);
        // One dot per guide page, three in all.
        assertEquals(3, dots.getChildCount());
        // Paging to index 1 and then 2 reaches the last page; idling the main looper lets the
        // page-change callbacks run before the dots are checked.
        pages.setCurrentItem(1);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dots.getVisibility());
        // The image on the third page starts MainActivity, and the welcome screen finishes itself.
        welcome.findViewById(R.id.welcome_three_img).performClick();
        started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theTabsSwitchTheMeTabAsksForALoginAndTheEventsMoveThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // navigitionBar is used as spelled; its pager's current item is the selected tab: 0 after
        // JUMP_HOME_FRAGMENT, 1 for 班级, 2 for 我的.
        ViewPager pager = main.navigitionBar.getmViewPager();
        tab(main, "班级").performClick();
        assertEquals(1, pager.getCurrentItem());
        // With no token stored, the 我的 tab starts LoginActivity and the pager stays on tab 1.
        tab(main, "我的").performClick();
        started(main, LoginActivity.class);
        assertEquals(1, pager.getCurrentItem());

        EventBusUtil.sendEvent(new Event<String>("JUMP_HOME_FRAGMENT"));
        waitFor(() -> pager.getCurrentItem() == 0);
        // A stored token for a server user, followed by EVENT_UPDATE_HOME, is what lets 我的 open
        // its tab directly afterwards; the looper is idled so that the event is handled before the
        // click.
        SharedPrefUtil.put("token", server.tokenFor("13800000001"));
        EventBusUtil.sendEvent(new Event<String>("EVENT_UPDATE_HOME"));
        shadowOf(Looper.getMainLooper()).idle();
        tab(main, "我的").performClick();
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The event moves the pager back to tab 1 asynchronously, so the test waits for it.
        EventBusUtil.sendEvent(new Event<String>("JUMP_QUESTION_FRAGMENT"));
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast and leaves the activity running; the second,
        // sent right after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstaller() throws Exception {
        // The returned bytes are the package the server will hand out; the second argument 0 gives
        // the optional dialog here, while 1 in the next test gives the forced one.
        byte[] apk = server.releaseVersion("1.1", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check runs after setup, so the dialog is waited for rather than expected at
        // once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A visible cancel button marks this update as optional.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_down_load_app_cancel_tv).getVisibility());
        View update = dialog.findViewById(R.id.layout_down_load_app_update_tv);

        // The downloaded package is read as this app signed by another key: it is not installed.
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        // The archive info is registered for the exact path the download writes to, the external
        // files dir plus AAAA/a.apk.
        String path = new File(main.getExternalFilesDir(null), "AAAA/a.apk").getPath();
        PackageInfo signed = new PackageInfo();
        signed.packageName = main.getPackageName();
        signed.signatures = new Signature[]{new Signature("0c0d")};
        packages.setPackageArchiveInfo(path, signed);
        update.performClick();
        // The update button is disabled while the download runs, so waiting for it to be enabled
        // waits for the end; the sleep leaves time for an installer start to show up if one were
        // made.
        waitFor(update::isEnabled);
        Thread.sleep(300);
        assertNull(shadowOf(main).peekNextStartedActivity());

        // With the signatures matching on the second try, the install intent goes out.
        signed.signatures = new Signature[]{new Signature("0a0b")};
        update.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is offered through the app's FileProvider under external_files, not as a
        // file path.
        assertEquals("content://com.quavolio.topedu.fileprovider/external_files/AAAA/a.apk", install.getData().toString());
        File downloaded = new File(main.getExternalFilesDir(null), "AAAA/a.apk");
        // Byte equality shows that the download wrote the server's package intact.
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aForcedVersionHasNoWayOutAndTheSameVersionNoDialog() {
        ActivityController<MainActivity> same = Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of idling give the version check time to run; with no new release on the
        // server, no dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
        same.destroy();

        server.releaseVersion("2.0", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the forced case both cancel and close are gone, and back does not dismiss the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_down_load_app_cancel_tv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_down_load_app_close_img).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** The bottom bar's tab with this title (the bar is the pages, then the row of tabs). */
    private static View tab(MainActivity main, String title) {
        // Child 1 of the bar is the tab row, and child 1 of each tab is its title TextView; an
        // unknown title throws an AssertionError that names it.
        ViewGroup tabs = (ViewGroup) main.navigitionBar.getChildAt(1);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString().equals(title)) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
