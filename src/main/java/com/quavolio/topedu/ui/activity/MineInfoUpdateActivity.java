/*
 * Shows and edits the signed-in user's profile. It reads the cached name, signature, account and
 * avatar from shared preferences, asks the server for binding state, and opens sub-screens for
 * nickname, signature, password and phone binding. Tapping the avatar opens a bottom sheet that
 * starts the TakePhoto library for camera or gallery with compression and crop. takeSuccess
 * previews the compressed file and calls uploadImg; editBaseInfo then saves the returned URL,
 * caches it and broadcasts EVENT_UPDATE_ME_HEAD_IMAGE. Lifecycle and permission callbacks are
 * forwarded to the TakePhoto instance, and an EVENT_UPDATE_HOME event re-reads the account and
 * redraws the header and account labels.
 */
package com.quavolio.topedu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.GlideUtils;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.norlaza.lib.widget.CircleImageView;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.config.AppConstants;
import com.quavolio.topedu.model.bean.MineInfoBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * explain:修改用户信息界面
 */
public class MineInfoUpdateActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.mine_info_update_back_img)
    ImageView backImg;
    @BindView(R.id.mine_info_update_head_image)
    CircleImageView headImg;
    @BindView(R.id.mine_info_update_name)
    TextView headNameTv;
    @BindView(R.id.mine_info_update_nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.mine_info_update_account_tv)
    TextView accountTv;
    @BindView(R.id.mine_info_update_sign_tv)
    TextView signTv;
    @BindView(R.id.mine_info_update_phone_bind_tv)
    TextView phoneBindTv;
    @BindView(R.id.mine_info_update_qq_bind_tv)
    TextView qqBindTv;
    @BindView(R.id.mine_info_update_wb_bind_tv)
    TextView wbBindTv;
    @BindView(R.id.mine_info_update_wx_bind_tv)
    TextView wxBindTv;
    @BindView(R.id.mine_info_update_nick_name_rl)
    RelativeLayout updateNickNameRl;
    @BindView(R.id.mine_info_update_sign_rl)
    RelativeLayout updateSignRl;
    @BindView(R.id.mine_info_update_phone_bind_rl)
    RelativeLayout phoneBindRl;
    @BindView(R.id.mine_info_update_qq_bind_rl)
    RelativeLayout qqBindRl;
    @BindView(R.id.mine_info_update_wx_bind_rl)
    RelativeLayout wxBindRl;
    @BindView(R.id.mine_info_update_wb_bind_rl)
    RelativeLayout wbBindRl;
    @BindView(R.id.mine_info_update_pwd_rl)
    RelativeLayout updatePwdRl;

    /**
     * Created by getTakePhoto in onCreate before super runs; selectPhoto, takePhoto and
     * configCompress use this field directly and rely on that having happened.
     */
    private TakePhoto takePhoto;
    private String userName;
    private String signInfo;
    private String phoneNumber;
    /**
     * Saved by invoke when a permission check answers WAIT, then handed to PermissionManager in
     * onRequestPermissionsResult so the pending call can go on.
     */
    private InvokeParam invokeParam;
    private String headImageUrl;
    /**
     * The display and click code drops the last five characters of this value and treats the rest
     * as the account; a 16-character value leaves its first 11.
     */
    private String accountStr;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_info_update;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Read once here; onResume reads userName and signInfo again on every return to the
        // screen.
        userName = SharedPrefUtil.get("user_name", null);
        signInfo = SharedPrefUtil.get("sign_info", null);
        phoneNumber = SharedPrefUtil.get("name", null);
        headImageUrl = SharedPrefUtil.get("user_head_image", null);
        accountStr = SharedPrefUtil.get("user_account", null);
        // The base title bar is hidden; the layout's back image closes the screen through doClick.
        mRootView.hideTitleBar();
    }

    @Override
    public void setView() {
        super.setView();
        // The server request starts first, but its result fills the account and binding labels
        // later through setUserInfo, while the header below is filled at once from the cache.
        baseInfo();
        if (TextUtils.isEmpty(accountStr)) {
            headNameTv.setText(R.string.str_no_login);
            headNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }else {
            // The last five characters are removed before the length check against PHONE_LENGTH.
            String account = accountStr.substring(0, accountStr.length() - 5);
            // Only an all-digit value of exactly PHONE_LENGTH is masked with hidePhoneNo and shown
            // in the darker color. Any other value is shown as it is after the "用户" prefix and
            // keeps its current color.
            if (account.length() == AppConstants.PHONE_LENGTH) {
                if (StringUtil.isNumeric(account)) {
                    headNameTv.setText("用户" + StringUtil.hidePhoneNo(account));
                    headNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
                }else {
                    headNameTv.setText("用户" + account);
                }
            }else {
                headNameTv.setText("用户" + account);
            }
        }
        // Without a cached avatar URL the layout's own image stays.
        if (!TextUtils.isEmpty(headImageUrl)) {
            GlideUtils.showImage(this, headImageUrl, headImg);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a nickname or signature changed in the sub-screens shows
        // on return.
        userName = SharedPrefUtil.get("user_name", null);
        signInfo = SharedPrefUtil.get("sign_info", null);
        // An empty value leaves the label's previous text in place rather than blanking it.
        if (!TextUtils.isEmpty(userName)) {
            nickNameTv.setText(userName);
        }
        if (!TextUtils.isEmpty(signInfo)) {
            signTv.setText(signInfo);
        }
    }

    @OnClick({R.id.mine_info_update_back_img, R.id.mine_info_update_head_image,
            R.id.mine_info_update_nick_name_rl, R.id.mine_info_update_sign_rl,
            R.id.mine_info_update_pwd_rl, R.id.mine_info_update_phone_bind_rl})
    @Override
    public void doClick(View view) {
        // The base class sees the click before the switch picks the target screen.
        super.doClick(view);
        switch (view.getId()) {
            case R.id.mine_info_update_back_img:
                finish();
                break;
            case R.id.mine_info_update_head_image:
                showBottomDialog(headImg);
                break;
            case R.id.mine_info_update_nick_name_rl:
                startActivity(MineInfoUpdateNickNameActivity.class);
                break;
            case R.id.mine_info_update_sign_rl:
                startActivity(MineInfoUpdateSignActivity.class);
                break;
            case R.id.mine_info_update_pwd_rl:
                startActivity(MineInfoUpdatePwdActivity.class);
                break;
            case R.id.mine_info_update_phone_bind_rl:
                // Phone binding opens only when the trimmed account is an all-digit value of
                // PHONE_LENGTH; for any other account the tap does nothing.
                if (!TextUtils.isEmpty(accountStr)) {
                    String account = accountStr.substring(0, accountStr.length() - 5);
                    if (account.length() == AppConstants.PHONE_LENGTH) {
                        if (StringUtil.isNumeric(account)) {
                            startActivity(MineInfoBindPhoneActivity.class);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called only from baseInfo's success path, on the main UI through the observer.
     */
    private void setUserInfo(MineInfoBean data) {
        // Uses the same trimming and masking rule as the header but with no "用户" prefix; an empty
        // account leaves the account label untouched.
        if (!TextUtils.isEmpty(accountStr)) {
            String account = accountStr.substring(0, accountStr.length() - 5);
            if (account.length() == AppConstants.PHONE_LENGTH) {
                if (StringUtil.isNumeric(account)) {
                    accountTv.setText(StringUtil.hidePhoneNo(account));
                } else {
                    accountTv.setText(account);
                }
            } else {
                accountTv.setText(account);
            }
        }
        // The phone counts as bound when any non-empty bind mobile is present.
        if (!TextUtils.isEmpty(data.getBindMobile())) {
            phoneBindTv.setText(R.string.str_bind);
        }else {
            phoneBindTv.setText(R.string.str_unbind);
        }
        // QQ, WeChat and Weibo count as bound only when their flag is exactly "Y"; any other value
        // shows unbound.
        if (data.getBindQqFlag().equals("Y")) {
            qqBindTv.setText(R.string.str_bind);
        }else {
            qqBindTv.setText(R.string.str_unbind);
        }
        if (data.getBindWechatFlag().equals("Y")) {
            wxBindTv.setText(R.string.str_bind);
        }else {
            wxBindTv.setText(R.string.str_unbind);
        }
        if (data.getBindWeboFlag().equals("Y")) {
            wbBindTv.setText(R.string.str_bind);
        }else {
            wbBindTv.setText(R.string.str_unbind);
        }
    }

    /**
     * Sends the picked image as one multipart part under the form key "file", named after the
     * file.
     */
    private void uploadImg(String imgFile) {
        //创建文件
        File file = new File(imgFile);
        //创建requestBody
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //MultipartBody.Part和后台约定的key有关
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        // The upload returns the stored image's address as a string in data, which becomes the new
        // avatar URL.
        Http.post(Http.createService(Api.class).uploadImg(photo))
                .subscribe(new DefaultObservers<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> data) {
                        // Only flag 1 counts as success: it shows a toast and, if the returned
                        // string is non-empty, goes on to editBaseInfo. Other flags end here with
                        // no toast.
                        if (data.flag == 1) {
                            showToast(R.string.str_upload_success);
                            final String headImage = data.data;
                            if (!TextUtils.isEmpty(headImage)) {
                                editBaseInfo(headImage);
                            }
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isCanceled, String msg) {
                        // Failures fall through to the default handling in DefaultObservers.
                        return super.onFailure(isCanceled, msg);
                    }
                });
    }

    private void editBaseInfo(String headImage) {

        Map<String, String> paramMap = new HashMap<>();
        // The new URL is sent as the JSON field avatarUrl.
        paramMap.put("avatarUrl", headImage);
        Http.post(Http.createService(Api.class).editBaseInfo(RequestJsonBody.getInstance().getRequestForJson(paramMap)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> data) {
                        // The cache and broadcast happen only after the server accepts the change,
                        // so screens listening for EVENT_UPDATE_ME_HEAD_IMAGE find the new URL
                        // already in preferences. The local preview from takeSuccess stays either
                        // way.
                        if (data.flag == 1) {
                            SharedPrefUtil.put("user_head_image", headImage);
                            Event event = new Event("EVENT_UPDATE_ME_HEAD_IMAGE");
                            EventBusUtil.sendEvent(event);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isCanceled, String msg) {
                        return super.onFailure(isCanceled, msg);
                    }
                });
    }

    private void baseInfo() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("serviceAgentId", AppConstants.serviceAgentId);
        // The profile is requested for AppConstants.serviceAgentId.
        Http.post(Http.createService(Api.class).baseInfo(RequestJsonBody.getInstance().getRequestForJson(paramMap)))
                .subscribe(new DefaultObservers<BaseResponse<MineInfoBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MineInfoBean> data) {
                        // On any flag other than 1 the account and binding labels keep their
                        // layout text.
                        if (data.flag == 1) {
                            MineInfoUpdateActivity.this.setUserInfo(data.data);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isCanceled, String msg) {
                        return super.onFailure(isCanceled, msg);
                    }
                });
    }

    public void showBottomDialog(View view) {
        // Builds a full-width bottom sheet from layout_mine_update_photo over a half-dimmed
        // background that closes when tapped outside.
        new SYDialog.Builder(this)
                .setDialogView(R.layout.layout_mine_update_photo)
                .setWindowBackgroundP(0.5f)//调节灰色背景透明度[0-1]
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View dialogView, int layoutRes) {
                        TextView takePhotoTv = dialogView.findViewById(R.id.layout_mine_update_take_photo_tv);
                        TextView selectPhotoTv = dialogView.findViewById(R.id.layout_mine_update_select_photo_tv);
                        TextView cancelTv = dialogView.findViewById(R.id.layout_mine_update_cancel_tv);

                        // Each option starts its picker and then dismisses the sheet, so the sheet
                        // is gone before the result returns.
                        takePhotoTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Arguments in order: crop on, compress on, maxSize 819200,
                                // maxHeight 800, maxWidth 800, own crop off, progress bar on, keep
                                // raw file on, built-in compressor on.
                                takePhoto(true, true, 819200, 800, 800,
                                        false,true,true, true);
                                dialog.dismiss();
                            }
                        });
                        selectPhotoTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // limit 1, compress on, maxSize 819200, progress bar on, keep raw
                                // file on, crop on, own gallery on, 800 by 800, own crop off, from
                                // documents on, built-in compressor on. With limit 1 and
                                // fromDocuments true, selectPhoto reaches
                                // onPickFromDocumentsWithCrop.
                                selectPhoto(1, true, 819200,
                                        true,true,
                                        true, true,
                                        800, 800, false, true, true);
                                dialog.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)//可设置dialog的位置
                .show();
    }

    /**
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event != null) {
            // Only EVENT_UPDATE_HOME is handled; events with other codes are ignored.
            if (event.getCode().equals("EVENT_UPDATE_HOME")) {
                // Refreshes accountStr so later phone-binding taps use the new value. The same
                // trimming rule then updates both the header and the account label. When the
                // account is empty, only the header changes.
                accountStr = SharedPrefUtil.get("user_account", null);
                if (TextUtils.isEmpty(accountStr)) {
                    headNameTv.setText(R.string.str_no_login);
                    headNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                }else {
                    String account = accountStr.substring(0, accountStr.length() - 5);
                    if (account.length() == AppConstants.PHONE_LENGTH) {
                        if (StringUtil.isNumeric(account)) {
                            headNameTv.setText("用户" + StringUtil.hidePhoneNo(account));
                            accountTv.setText(StringUtil.hidePhoneNo(account));
                            headNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
                        }else {
                            headNameTv.setText("用户" + account);
                            accountTv.setText(account);
                        }
                    }else {
                        headNameTv.setText("用户" + account);
                        accountTv.setText(account);
                    }
                }
            }
        }
    }

    /**
     * @param limit           数量
     * @param compress        是否压缩
     * @param maxSize         压缩大小
     * @param showProgressBar 压缩进度条
     * @param enableRawFile   保留原文件
     * @param crop            是否裁剪
     * @param withOwnGallery  是否使用TakePhoto自带相册
     * @param maxHeight       最大高度
     * @param maxWidth        最大宽度
     * @param withOwnCrop     使用TakePhoto自带裁剪
     * @param fromDocuments   是否从文档中选择
     * @param compressTool    是否使用TakePhoto自带压缩工具
     */
    public void selectPhoto(int limit, boolean compress, int maxSize,
                             boolean showProgressBar,boolean enableRawFile,
                             boolean crop, boolean withOwnGallery,
                             int maxHeight, int maxWidth,
                             boolean withOwnCrop,boolean fromDocuments,
                             boolean compressTool) {
        // The target file goes under external storage in /temp and is named by the current time in
        // milliseconds. Its parent folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The Uri is used only as the output of the cropped picks; the uncropped branches do not
        // take it.
        Uri imageUri = Uri.fromFile(file);

        // Compression and picker options are set on every call, so each pick uses this call's
        // settings.
        configCompress(takePhoto, compress, maxSize, maxWidth, maxHeight, showProgressBar, enableRawFile,compressTool);
        configTakePhotoOption(takePhoto, withOwnGallery);
        // Branch order matters: more than one image always takes the multiple-pick path, whatever
        // fromDocuments says. Otherwise documents are checked, then the gallery.
        if (limit > 1) {
            if (crop) {//设置了才允许裁剪
                takePhoto.onPickMultipleWithCrop(limit, getCropOptions(crop, maxHeight, maxWidth, withOwnCrop));
            } else {
                takePhoto.onPickMultiple(limit);
            }
            return;
        }

        // For example, limit 1 with fromDocuments and crop both true reaches
        // onPickFromDocumentsWithCrop.
        if (fromDocuments) {
            if (crop) {
                takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions(crop, maxHeight, maxWidth, withOwnCrop));
            } else {
                takePhoto.onPickFromDocuments();
            }
            return;
        }

        if (crop) {
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions(crop, maxHeight, maxWidth, withOwnCrop));
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * @param crop            是否裁剪
     * @param compress        是否压缩
     * @param maxSize         压缩大小
     * @param maxHeight       最大高度
     * @param maxWidth        最大宽度
     * @param withOwnCrop     使用TakePhoto自带裁剪
     * @param showProgressBar 压缩进度条
     * @param enableRawFile   保留原文件
     * @param compressTool    是否使用TakePhoto自带压缩工具
     */
    private void takePhoto(boolean crop,boolean compress,int maxSize,
                           int maxHeight,int maxWidth,boolean withOwnCrop,
                           boolean showProgressBar,boolean enableRawFile,
                           boolean compressTool) {
        // The file and its parent folder are prepared as in selectPhoto.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        // Camera capture passes the file Uri in both branches, cropped or not. Only compression is
        // configured here, not the picker options.
        configCompress(takePhoto, compress, maxSize, maxWidth, maxHeight, showProgressBar, enableRawFile,compressTool);
        if (crop) {
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions(crop, maxHeight, maxWidth, withOwnCrop));
        } else {
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    private void configCompress(TakePhoto takePhoto, boolean compress, int maxSize,
                                int maxWidth, int maxHeight, boolean showProgressBar,
                                boolean enableRawFile,boolean compressTool) {
        // With compression off, a null config is passed and the second argument is false.
        if (!compress) {
            takePhoto.onEnableCompress(null, compress);
            return;
        }
        CompressConfig config;

        // The built-in compressor takes one pixel limit, the larger of width and height: 800 by
        // 800 gives 800. Luban takes width and height separately.
        if (compressTool) {
            config = new CompressConfig.Builder()
                    .setMaxSize(maxSize)
                    .setMaxPixel(maxWidth >= maxHeight ? maxWidth : maxHeight)
                    .enableReserveRaw(enableRawFile)
                    .create();
        } else {
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(maxHeight)
                    .setMaxWidth(maxWidth)
                    .setMaxSize(maxSize)
                    .create();
            // Raw-file keeping is set on the config after it is built from the Luban options.
            config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(enableRawFile);
        }
        // showProgressBar reaches TakePhoto only when compression is on.
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions getCropOptions(boolean crop, int maxHeight, int maxWidth, boolean withOwnCrop) {
        // Returns null when crop is off; every caller here passes crop only inside a crop branch,
        // so the value is true there.
        if (!crop) {
            return null;
        }

        CropOptions.Builder builder = new CropOptions.Builder();
        // With the library's own crop, width and height act as an aspect ratio: 800 and 800 give a
        // square. Otherwise they are the output size.
        if (withOwnCrop) {
            builder.setAspectX(maxWidth).setAspectY(maxHeight);
        } else {
            builder.setOutputX(maxWidth).setOutputY(maxHeight);
        }
        // The choice of crop tool is recorded whichever pair of values was set.
        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }

    private void configTakePhotoOption(TakePhoto takePhoto, boolean withOwnGallery) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Either the library's own gallery is used, or image correction is turned on; the two are
        // never set together here.
        if (withOwnGallery) {
            builder.setWithOwnGallery(true);
        } else {
            builder.setCorrectImage(true);
        }
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void takeSuccess(TResult result) {
        // Loads the compressed path, which both dialog paths produce because they turn compression
        // on.
        Glide.with(this)
                .load(new File(result.getImage().getCompressPath()))
                .into(headImg);
        // The preview is shown before the upload starts, so the avatar changes at once even if the
        // upload or the save fails later.
        uploadImg(result.getImage().getCompressPath());
    }

    /**
     * Cancelling leaves the current avatar and sends nothing.
     */
    @Override
    public void takeCancel() {

    }

    /**
     * A failure shows no message and leaves the avatar unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created and restored before super.onCreate, so the field
        // exists before any dialog can open.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state along with the activity's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results reach TakePhoto here; takeSuccess is called back from
        // this path.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission answer is mapped to a type, and with the saved invokeParam the pending
        // TakePhoto call is resumed or dropped.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoImpl is wrapped in a proxy bound to this activity as InvokeListener, so
            // calls on the instance pass through invoke for a permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT keeps the parameter, since that call will finish later in
        // onRequestPermissionsResult. Other types are returned at once.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
