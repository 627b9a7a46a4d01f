/*
 * Tests the profile and account-settings screens against the SchoolServer set up by Screens.logIn.
 * The saved token lets baseInfo read the server's customer record directly over HTTP, so each test
 * checks what was stored and not only what the screen shows. Flows use the click, type and logIn
 * helpers from AccountJobsTest, and every follow-on screen is built from the Intent captured by
 * started. Screens that run a resend countdown are destroyed once they are done. The password
 * tests end in assertNewPasswordLogsIn, which clears all prefs and logs in again with the new
 * password.
 */
package com.quavolio.topedu.ui.activity;

import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static com.quavolio.topedu.ui.activity.AccountJobsTest.click;
import static com.quavolio.topedu.ui.activity.AccountJobsTest.logIn;
import static com.quavolio.topedu.ui.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.config.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import schoolserver.SchoolServer;

/** The profile and account-settings jobs, from the screens, against the replacement server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The first user's phone; its starting password, abc123456, is used in the password test.
     */
    private static final String PHONE = "13800000001";

    private SchoolServer server;
    private String token;

    @Before
    public void logInAsFirstUser() {
        server = Screens.logIn();
        // The token is read right after login because assertNewPasswordLogsIn later clears prefs,
        // while baseInfo needs this token.
        token = SharedPrefUtil.get("token", null);
        // The account is kept as phone@6149; the bind test checks that the phone part changes and
        // the suffix stays.
        SharedPrefUtil.put("user_account", PHONE + "@6149");
    }

    @Test
    public void nickNameAndSignAreSavedAndShown() throws Exception {
        ActivityController<MineInfoUpdateActivity> controller = Robolectric.buildActivity(MineInfoUpdateActivity.class).setup();
        MineInfoUpdateActivity info = controller.get();
        // The bind states load asynchronously; once the phone row is filled the QQ row can be read
        // directly.
        waitFor(() -> "已绑定".equals(text(info, R.id.mine_info_update_phone_bind_tv)));
        assertEquals("未绑定", text(info, R.id.mine_info_update_qq_bind_tv));

        click(info, R.id.mine_info_update_nick_name_rl);
        Activity nickName = Robolectric.buildActivity(MineInfoUpdateNickNameActivity.class,
                started(info, MineInfoUpdateNickNameActivity.class)).setup().get();
        // The typed space is dropped: both the screen and the server end up with the name without
        // it.
        type(nickName, R.id.mine_info_update_nick_name_et, "新 昵称");
        click(nickName, R.id.right_text);
        waitFor(nickName::isFinishing);

        click(info, R.id.mine_info_update_sign_rl);
        Activity sign = Robolectric.buildActivity(MineInfoUpdateSignActivity.class,
                started(info, MineInfoUpdateSignActivity.class)).setup().get();
        type(sign, R.id.mine_info_update_sign_et, "每天进步一点");
        click(sign, R.id.right_text);
        waitFor(sign::isFinishing);

        // Pausing and resuming makes the info screen show the values saved by the two child
        // screens.
        controller.pause().resume();
        assertEquals("新昵称", text(info, R.id.mine_info_update_nick_name_tv));
        assertEquals("每天进步一点", text(info, R.id.mine_info_update_sign_tv));
        JsonObject stored = baseInfo();
        assertEquals("新昵称", stored.get("nickName").getAsString());
        assertEquals("每天进步一点", stored.get("signInfo").getAsString());
    }

    @Test
    public void pickedImageIsCroppedCompressedUploadedAndServedBack() throws Exception {
        MineInfoUpdateActivity info = Robolectric.buildActivity(MineInfoUpdateActivity.class).setup().get();
        click(info, R.id.mine_info_update_head_image);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // performClick returns true only when a listener handled the tap.
        assertTrue(sheet.findViewById(R.id.layout_mine_update_select_photo_tv).performClick());
        // the storage permission is asked first, and granted
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        // Robolectric records the permission request but never answers it, so the grant is
        // delivered by calling the callback directly.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // noise, so that the best JPEG quality is above the 800 KB limit
        BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same noise, and so the same file size, on every run.
        Random random = new Random(7);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                photo.setRGB(x, y, random.nextInt());
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(photo, "jpg", file);
        // receiveResult hands the file back as if the picker had returned it, which starts the
        // crop, compress and upload steps.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The upload is done once the avatar url appears in prefs.
        waitFor(() -> SharedPrefUtil.get("user_head_image", null) != null);
        String url = SharedPrefUtil.get("user_head_image", null);
        assertEquals(url, baseInfo().get("avatarUrl").getAsString());
        // The url points at the loopback server, so the bytes are fetched as any client would get
        // them.
        byte[] served = new URL(url).openStream().readAllBytes();
        // 819200 is 800 × 1024 bytes, the 800 KB limit.
        assertTrue(served.length <= 819200);
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(served));
        // The 1600×1200 photo comes back as an 800×800 square.
        assertEquals(800, avatar.getWidth());
        assertEquals(800, avatar.getHeight());
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() throws Exception {
        Activity pwd = Robolectric.buildActivity(MineInfoUpdatePwdActivity.class).setup().get();
        type(pwd, R.id.mine_info_update_current_pwd_et, "wrong123");
        type(pwd, R.id.mine_info_update_new_pwd_et, "new123456");
        type(pwd, R.id.mine_info_update_again_new_pwd_et, "new123456");
        // The wrong old password gets an error toast and the screen stays open.
        click(pwd, R.id.right_text);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());

        // Only the old password is retyped; the two new-password fields keep their text.
        type(pwd, R.id.mine_info_update_current_pwd_et, "abc123456");
        click(pwd, R.id.right_text);
        waitFor(pwd::isFinishing);
        assertNewPasswordLogsIn();
    }

    @Test
    public void forgottenPasswordIsResetWithAResentCode() throws Exception {
        Activity pwd = Robolectric.buildActivity(MineInfoUpdatePwdActivity.class).setup().get();
        click(pwd, R.id.mine_info_update_forget_pwd_tv);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog names the phone the code will be sent to.
        assertTrue(texts(ask.getWindow().getDecorView()).contains(PHONE));
        ask.findViewById(R.id.layout_mine_update_pwd_is_phone_dialog_sure_tv).performClick();

        ActivityController<MineUpdatePwdFillCodeActivity> controller =
                Robolectric.buildActivity(MineUpdatePwdFillCodeActivity.class, started(pwd, MineUpdatePwdFillCodeActivity.class)).setup();
        Activity fillCode = controller.get();
        click(fillCode, R.id.mine_update_pwd_fill_code_send_code_tv);
        // the resend countdown runs once the new code is out
        waitFor(() -> !fillCode.findViewById(R.id.mine_update_pwd_fill_code_send_code_tv).isEnabled());
        // lastCode returns the code the server most recently sent to this phone.
        type(fillCode, R.id.mine_update_pwd_fill_code_et, server.lastCode(PHONE));
        click(fillCode, R.id.right_text);
        // The Intent is captured before destroy, which would end the screen.
        Intent next = started(fillCode, MineUpdatePwdFillNewPwdActivity.class);
        controller.destroy(); // stops the countdown

        Activity reset = Robolectric.buildActivity(MineUpdatePwdFillNewPwdActivity.class, next).setup().get();
        type(reset, R.id.forget_pwd_next_pwd_et, "new123456");
        click(reset, R.id.forget_pwd_next_submit_tv);
        waitFor(reset::isFinishing);
        assertNewPasswordLogsIn();
    }

    @Test
    public void boundPhoneIsChangedByCode() throws Exception {
        String phone = "13912345678";
        ActivityController<MineInfoBindPhoneActivity> controller = Robolectric.buildActivity(MineInfoBindPhoneActivity.class).setup();
        Activity bind = controller.get();
        type(bind, R.id.mine_info_update_bind_phone_phone_et, phone);
        click(bind, R.id.mine_info_update_bind_phone_send_code_tv);
        // The code is sent asynchronously, so the test waits for the server to record it before
        // typing it.
        waitFor(() -> server.lastCode(phone) != null);
        type(bind, R.id.mine_info_update_bind_phone_verification_code_et, server.lastCode(phone));
        click(bind, R.id.right_text);
        waitFor(bind::isFinishing);
        controller.destroy(); // stops the countdown

        // The stored account takes the new phone and keeps the same suffix.
        assertEquals(phone + "@6149", SharedPrefUtil.get("user_account", null));
        assertEquals(phone, baseInfo().get("account").getAsString());
    }

    @Test
    public void settingsOpenThePrivacyPageAndLogOut() {
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.mine_setting_user_secret_tv).performClick();
        // The privacy page is opened in HomeH5MessageActivity with its address in the url extra.
        assertEquals(UrlConfig.USER_SECRET_URL, started(settings, HomeH5MessageActivity.class).getStringExtra("url"));

        settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.mine_setting_logout_tv).performClick();
        // Logging out removes both the token and the account from prefs and finishes the screen.
        assertNull(SharedPrefUtil.get("token", null));
        assertNull(SharedPrefUtil.get("user_account", null));
        assertTrue(settings.isFinishing());
    }

    private void assertNewPasswordLogsIn() {
        // Clearing removes the old token, so the wait below passes only when the new login stores
        // one.
        SharedPrefUtil.clear();
        logIn(PHONE, "new123456");
        waitFor(() -> SharedPrefUtil.get("token", null) != null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** customer/baseInfo as the server answers it, with the token of the test's user. */
    private JsonObject baseInfo() throws Exception {
        // The server expects a POST carrying the token header and a JSON body; its answer wraps
        // the record in data.
        Request request = new Request.Builder().url(server.url() + "hc-app/customer/baseInfo").header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        // try-with-resources closes the response, and with it the body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
