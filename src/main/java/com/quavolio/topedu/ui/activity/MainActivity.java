/*
 * Main screen of the app: a three-tab bottom navigation bar whose third tab sends users with no
 * stored token to login, plus an in-app update flow. After the base class's setup callbacks run,
 * setView asks the server for version info, and a reply with code 0 opens the update dialog. That
 * dialog's update button streams the package into a file inside saveDir, and installApk only
 * launches the installer if the file's package name and signatures match this app. The token field
 * is read at startup and refreshed through an EventBus event, and other event codes switch the
 * visible tab.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.next.easynavigition.view.EasyNavigitionBar;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.listener.ProgressListener;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.FileUitls;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.Utils;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.App;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.UrlConfig;
import com.quavolio.topedu.model.bean.AppVersionBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;
import com.quavolio.topedu.ui.fragment.ClassFragment;
import com.quavolio.topedu.ui.fragment.HomeFragment;
import com.quavolio.topedu.ui.fragment.MeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    /**
     * Bound by Butter Knife from activity_main, so it stays null until the base class has inflated
     * the layout and bound views, which happens before setData uses it.
     */
    @BindView(R.id.home_navigition_bar)
    EasyNavigitionBar navigitionBar;

    /**
     * Window in milliseconds within which a second back press exits instead of showing the hint
     * toast.
     */
    private final long SPACE_TIME = 1500;
    /**
     * Starts at 0, so the first back press always gives a difference far above SPACE_TIME and
     * shows the toast.
     */
    private long mOldTime;
    /**
     * Null or empty means not logged in; checked on every click of the third tab.
     */
    private String token;
    /**
     * Directory name handed both to FileUitls.isExistDir when saving the download and to
     * installApk when reading it back, so both sides resolve the same file.
     */
    private static String saveDir = "AAAA";
     /**
      * Labels are resolved from the application context when the activity object is created; the
      * order here must match the icon arrays and the fragment list index by index.
      */
     private String[] tabText = new String[]{
            App.getContext().getResources().getString(R.string.str_the_course),
            App.getContext().getResources().getString(R.string.str_the_class),
            App.getContext().getResources().getString(R.string.str_the_mine)
    };
    private List<Fragment> fragments = new ArrayList<>();

    // 未选中icon
    private int normalIcon[] = {
            R.drawable.ic_index_normal,
            R.drawable.ic_class_normal,
            R.drawable.ic_me_normal};

    // 选中时icon
    private int selectIcon[] = {
            R.drawable.ic_index_pressed,
            R.drawable.ic_class_pressed,
            R.drawable.ic_me_pressed};

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Static helper so callers can open this screen without building the Intent themselves.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Initial read of the login token; it is refreshed later only by the EVENT_UPDATE_HOME
        // event.
        token = SharedPrefUtil.get("token",null);
    }

    @Override
    public void initView() {
        super.initView();
        mRootView.hideTitleBar();
    }

    @Override
    public void setView() {
        super.setView();
        // The version check starts each time setView runs, so the update dialog can appear as soon
        // as the main screen is built.
        getVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setData() {
        // Index 0 is home, 1 is class, 2 is the "me" page; onEvent and the tab listener rely on
        // these positions.
        fragments.add(new HomeFragment());
        fragments.add(new ClassFragment());
        fragments.add(new MeFragment());
        navigitionBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .canScroll(false)
                .onTabClickListener(new EasyNavigitionBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Returning true consumes the click, so with no token, tapping the third
                        // tab opens LoginActivity and leaves the current tab selected; returning
                        // false lets the bar switch tabs normally.
                        if (position == 2) {
                            if (TextUtils.isEmpty(token)){
                                startActivity(LoginActivity.class);
                                return true;
                            }
                        }
                        return false;
                    }

                })
                .build();
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Event codes map to tab indexes: JUMP_QUESTION_FRAGMENT selects 1 and JUMP_HOME_FRAGMENT
        // selects 0, while EVENT_UPDATE_HOME re-reads the token after a login or logout.
        if (event != null) {
            if (event.getCode().equals("JUMP_QUESTION_FRAGMENT")) {
                navigitionBar.getmViewPager().setCurrentItem(1);
            }else if (event.getCode().equals("EVENT_UPDATE_HOME")){
                token = SharedPrefUtil.get("token",null);
            }else if (event.getCode().equals("JUMP_HOME_FRAGMENT")){
                navigitionBar.getmViewPager().setCurrentItem(0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 ignores auto-repeats from a held key. Example: a press at 10000 ms with
        // mOldTime 0 shows the toast and stores 10000; a press at 10900 ms gives 900, which is
        // within 1500, so the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mOldTime) > SPACE_TIME) {
                mOldTime = currentTime;
                showToast(R.string.str_exit_alert);
            } else {
                this.finish();
                super.onBackPressed();
            }
            // Back presses are always consumed here, so the default single-press close never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取版本
     */
    private void getVersion() {
        // Sends the platform and the installed version name so the server can decide whether an
        // update exists.
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        params.put("version", Utils.getVersionName(this));
        Http.post(Http.createService(UrlConfig.server("http://api.learning-app.example/android/"), Api.class)
                .version(RequestJsonBody.getInstance().getRequestMap(params)))
                .subscribe(new DefaultObservers<BaseResponse<AppVersionBean>>() {
                    @Override
                    public void onResponse(BaseResponse<AppVersionBean> responseBean) {
                        // A dialog is shown only when the response flag is 1, data is present and
                        // the bean's code is 0; every other reply is ignored.
                        if (responseBean.flag == 1 && responseBean.data != null) {
                            final AppVersionBean bean = responseBean.data;
                            if (bean.getCode() == 0) {
                                showSaveDialog(bean.getUrl(), bean.getForce_update());
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean b, String errorMessage) {
                        return super.onFailure(b, errorMessage);
                    }
                });
    }

    /**
     * 显示下载框
     *
     * @param downLoadUrl 下载地址
     */
    private void showSaveDialog(final String downLoadUrl, final int forceUpdate) {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_down_load_app)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(forceUpdate != 1)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog iDialog, View view, int i) {
                        final ImageView closeImg = view.findViewById(R.id.layout_down_load_app_close_img);
                        final ProgressBar progressBar = view.findViewById(R.id.layout_down_load_app_close_pb);
                        final TextView updateTv = view.findViewById(R.id.layout_down_load_app_update_tv);
                        final TextView cancelTv = view.findViewById(R.id.layout_down_load_app_cancel_tv);
                        //强制更新后，隐藏取消更新按钮跟右上角的叉
                        if (forceUpdate == 1) {
                            cancelTv.setEnabled(false);
                            closeImg.setEnabled(false);
                            cancelTv.setVisibility(View.GONE);
                            closeImg.setVisibility(View.GONE);
                        } else {
                            cancelTv.setEnabled(true);
                            closeImg.setEnabled(true);
                            cancelTv.setVisibility(View.VISIBLE);
                            closeImg.setVisibility(View.VISIBLE);
                        }

                        updateTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Disabled at once so a second tap cannot start a parallel
                                // download before the first progress callback arrives.
                                updateTv.setEnabled(false);
                                // 执行下载操作
                                downLoadApp(saveDir, downLoadUrl, progressBar, updateTv, cancelTv, closeImg);
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //强制更新时，关闭直接退出app
                                if (forceUpdate == 1) {
                                    finish();
                                }

                                iDialog.dismiss();
                            }
                        });
                        closeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //强制更新时，关闭直接退出app
                                if (forceUpdate == 1) {
                                    finish();
                                }
                                iDialog.dismiss();
                            }
                        });

                    }
                })
                .show();
    }

    /**
     * 下载应用
     *
     * @param saveDir     保存路径
     * @param downUrl     下载地址
     * @param progressBar 进度条
     */
    private void downLoadApp(final String saveDir, String downUrl, final ProgressBar progressBar,
                             final TextView updateTv, final TextView cancleTv, final ImageView closeTv) {

        Http.downFile(downUrl, new ProgressListener() {
            @Override
            public void onProgress(final long progress, final long total, final boolean done) {
                // Progress is reported by the download callback and marshalled to the UI thread
                // before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While bytes remain, every control is disabled and the bar tracks bytes
                        // against total; once done is true, the controls are re-enabled and the
                        // bar hidden.
                        if (progress < total) {
                            updateTv.setEnabled(false);
                            cancleTv.setEnabled(false);
                            closeTv.setEnabled(false);
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress((int) progress);
                            progressBar.setMax((int) total);
                        }
                        if (done) {
                            updateTv.setEnabled(true);
                            cancleTv.setEnabled(true);
                            closeTv.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onDownFinish(ResponseBody responseBody) {
                InputStream is = null;
                // Copies the response stream into a.apk in 2048-byte chunks, overwriting any
                // earlier file of that name.
                byte[] buf = new byte[2048];
                int len = 0;
                boolean saved = false;
                FileOutputStream fos = null;
                try {
                    String path = FileUitls.isExistDir(MainActivity.this, saveDir);
                    // 储存下载文件的目录
                    is = responseBody.byteStream();
                    File file = new File(path, "a.apk");
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Set only after the whole body was written and flushed, so a partial file is
                    // never passed to the installer.
                    saved = true;
                    // 下载完成
                } catch (Exception e) {
                    // Reuses the progress callback to restore the UI: with progress 0 and total
                    // -1, the check 0 < -1 is false, so only the done branch runs, re-enabling the
                    // buttons and hiding the bar.
                    onProgress(0, -1, true);
                } finally {
                    // Each stream is closed in its own try so a failed close of one still lets the
                    // other close and the install step run.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                    if (saved)
                        installApk(MainActivity.this, saveDir);
                }
            }
        });
    }

    /**
     * 安装应用
     *
     * @param context  上下文
     * @param saveDir  保存目录
     */
    public static void installApk(final Context context, final String saveDir) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path passed to isExistDir joins saveDir and a.apk, the same names onDownFinish used
        // to write the file.
        File file = new File(FileUitls.isExistDir(context, saveDir + File.separator + "a.apk"));
        // 只安装包名、签名都与本应用相同的安装包
        PackageManager pm = context.getPackageManager();
        PackageInfo apk = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        try {
            Signature[] own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Installation is abandoned silently unless the archive parses, carries signatures,
            // declares this app's own package name and has a signature array equal element by
            // element, in order, to the installed app's.
            if (apk == null || apk.signatures == null || !context.getPackageName().equals(apk.packageName)
                    || !Arrays.equals(own, apk.signatures)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Uri uri;
        // From API 24 on, a file URI may not be passed to another app, so a FileProvider content
        // URI with a temporary read grant is used; the authority string must match a provider
        // declared for this app or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.quavolio.topedu.fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(file);
            // NEW_TASK is set on both branches because the context may not be an activity, as is
            // the case when this public static method is called from elsewhere.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

}
