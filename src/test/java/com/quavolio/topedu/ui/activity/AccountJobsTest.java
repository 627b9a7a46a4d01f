/*
 * Drives the login, registration, password-reset and expired-session flows through screens built
 * by Robolectric, with a SchoolServer answering their HTTP calls. Each test seeds the server,
 * fills and clicks views through the shared type, click and logIn helpers, then polls with await
 * until the result shows in SharedPrefUtil, a toast, a finishing activity or a recorded intent.
 * Replies arrive off the main thread and are posted back, so every wait keeps idling the main
 * looper. Screens that a step starts are only recorded by Robolectric, so the next screen is built
 * by hand from that intent.
 */
package com.quavolio.topedu.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.LiveLoginBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

/** The account jobs, from the screens, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13912345678";

    private SchoolServer server;

    @Before
    public void setUp() {
        // SchoolServer.get() returns one shared server, so reset keeps users and codes added by an
        // earlier test out of this one.
        server = SchoolServer.get();
        server.reset();
    }

    @Test
    public void logInStoresTokenAndAccount() throws Exception {
        int customerId = server.addUser(PHONE, "abc123");

        Activity login = logIn(PHONE, "abc123");

        // The token is written when the login reply is handled, so the other stored values are
        // only checked once it appears.
        await(() -> SharedPrefUtil.get("token", null) != null);
        assertEquals(PHONE + "@6149", SharedPrefUtil.get("user_account", null));
        assertEquals(PHONE, SharedPrefUtil.get("name", null));
        // The id that addUser returns is what the app must keep as source_id; the default of 0
        // makes a missing entry fail the comparison.
        assertEquals(customerId, (int) SharedPrefUtil.get("source_id", 0));
        assertNotNull(SharedPrefUtil.get("user_name", null));
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() throws Exception {
        server.addUser(PHONE, "abc123");

        Activity login = logIn(PHONE, "abc999");

        // The toast is the server's own wrong-password message; waiting for it also proves the
        // reply was handled before the empty-storage checks run.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedPrefUtil.get("token", null));
        assertNull(SharedPrefUtil.get("user_account", null));
        // On a failed login the screen stays open so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithServerCodeThenLogIn() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        Activity register = controller.get();
        type(register, R.id.register_phone_et, PHONE);
        click(register, R.id.register_send_code_tv);
        // The server makes the code when the send-code request reaches it, so it can only be read
        // after that request lands; reading it earlier gives null.
        await(() -> server.lastCode(PHONE) != null);

        type(register, R.id.register_code_et, server.lastCode(PHONE));
        type(register, R.id.register_pwd_et, "abc123");
        click(register, R.id.register_submit_tv);
        // The register screen finishes only after the server accepts the code and password.
        await(register::isFinishing);
        controller.destroy(); // stops the resend countdown, which would run on into later tests

        logIn(PHONE, "abc123");
        await(() -> SharedPrefUtil.get("token", null) != null);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithNewOne() throws Exception {
        server.addUser(PHONE, "old123");
        ActivityController<ForgetPwdActivity> controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        Activity forget = controller.get();
        type(forget, R.id.forget_pwd_phone_et, PHONE);
        click(forget, R.id.forget_pwd_send_code_tv);
        await(() -> server.lastCode(PHONE) != null);

        type(forget, R.id.forget_pwd_code_et, server.lastCode(PHONE));
        click(forget, R.id.forget_pwd_next_tv);
        // peekNextStartedActivity only looks, so the wait leaves the intent in place for
        // getNextStartedActivity to take on the next line.
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ForgetPwdNextActivity.class.getName(), next.getComponent().getClassName());
        controller.destroy();

        // The reset screen is built from the recorded intent so the extras the first step put into
        // it reach it.
        Activity reset = Robolectric.buildActivity(ForgetPwdNextActivity.class, next).setup().get();
        type(reset, R.id.forget_pwd_next_pwd_et, "new123");
        click(reset, R.id.forget_pwd_next_submit_tv);
        await(reset::isFinishing);

        logIn(PHONE, "new123");
        await(() -> SharedPrefUtil.get("token", null) != null);
    }

    @Test
    public void staleTokenLandsOnLoginWithStoredValuesCleared() throws Exception {
        // A token the server never issued, with an account beside it, so the expired-session path
        // has stored values to clear.
        SharedPrefUtil.put("token", "stale-token");
        SharedPrefUtil.put("user_account", PHONE + "@6149");

        Http.post(Http.createService(Api.class).publicHomeLogin(
                RequestJsonBody.getInstance().getRequestForJson(Collections.singletonMap("courseId", "1"))))
                .subscribe(new DefaultObservers<BaseResponse<LiveLoginBean>>() {
                    @Override
                    public void onResponse(BaseResponse<LiveLoginBean> response) {
                        // Reaching onResponse would mean the server accepted the stale token.
                        fail("a stale token must not succeed");
                    }
                });

        // The login screen is started from the application, not an activity, so the check reads
        // the application's shadow and expects FLAG_ACTIVITY_NEW_TASK, which Android requires for
        // a start from a non-activity context.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(SharedPrefUtil.get("token", null));
        assertNull(SharedPrefUtil.get("user_account", null));
    }

    /** Opens LoginActivity and submits the phone and password on its password tab. */
    static Activity logIn(String phone, String pwd) {
        // setup runs create, start and resume, so the fields exist before typing.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets work posted during startup run before the fields are filled.
        shadowOf(getMainLooper()).idle();
        type(login, R.id.password_login_phone_et, phone);
        type(login, R.id.password_login_pwd_et, pwd);
        // Returns right after the click; the reply comes later, so callers await its effects.
        click(login, R.id.password_login_submit_tv);
        return login;
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Butterknife drops a click until the main looper has idled after the previous one. */
    static void click(Activity activity, int id) {
        shadowOf(getMainLooper()).idle();
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, so the assertion catches
        // a tap on a view that would ignore it.
        assertTrue(view.performClick());
    }

    /** Runs the main looper until the condition holds; the HTTP calls run on Schedulers.io(). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second cap on wall-clock time; fail throws an AssertionError, which is what ends the
        // loop.
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before the first sleep, so a result already in place returns at
        // once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The sleep gives the io threads time to post their results, which the idle then runs.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}
