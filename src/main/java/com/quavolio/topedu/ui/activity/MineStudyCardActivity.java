/*
 * Shows a study-card form, fills it from the server and posts the edited values back. setView
 * starts two requests: one fetches option dictionaries whose display labels feed the picker
 * dialogs, the other fetches the saved card, which setViewDate copies into the views. Each row
 * opens a picker that writes its choice into a TextView. The address row loads provinces, then the
 * cities of the chosen province, into a two-tab selector that keeps the chosen beans. Saving reads
 * the views back, turns labels into server codes through the save*Traverse helpers, posts the
 * non-empty fields and closes on flag 1.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaza.lib.base.BaseActivity;
import com.norlaza.lib.network.BaseResponse;
import com.norlaza.lib.network.Http;
import com.norlaza.lib.util.DateUtil;
import com.norlaza.lib.util.InputMethodUtil;
import com.norlaza.lib.widget.adress.AddressSelector;
import com.norlaza.lib.widget.adress.CityInterface;
import com.norlaza.lib.widget.adress.OnItemClickListener;
import com.norlaza.lib.widget.dialog.IDialog;
import com.norlaza.lib.widget.dialog.SYDialog;
import com.norlaza.lib.widget.dialog.SexAndTimeDialogUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.config.Api;
import com.quavolio.topedu.model.bean.CityBean;
import com.quavolio.topedu.model.bean.MineStudyCardDictBean;
import com.quavolio.topedu.model.bean.MineStudyCardInfoBean;
import com.quavolio.topedu.model.bean.ProvinceBean;
import com.quavolio.topedu.model.request.DefaultObservers;
import com.quavolio.topedu.model.request.RequestJsonBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most form state lives in the bound views themselves: pickers and setViewDate write labels into
 * them and updateView reads them back, so the shown text is what gets saved. Province and city are
 * the exception, since they come from provinceBean and cityBean.
 */
public class MineStudyCardActivity extends BaseActivity {
    @BindView(R.id.mine_info_study_card_name_et)
    EditText nameEt;
    @BindView(R.id.mine_info_study_card_sex_tv)
    TextView sexTv;
    @BindView(R.id.mine_info_study_card_date_of_birth_tv)
    TextView birthTv;
    @BindView(R.id.mine_info_study_card_education_tv)
    TextView educationTv;
    @BindView(R.id.mine_info_study_card_city_tv)
    TextView addressTv;
    @BindView(R.id.mine_info_study_card_address_mail_address_et)
    EditText mailAddressEt;
    @BindView(R.id.mine_info_study_card_class_basis_tv)
    TextView classBasisTv;
    @BindView(R.id.mine_info_study_card_marriage_tv)
    TextView marriageTv;
    @BindView(R.id.mine_info_study_card_job_state_tv)
    TextView jobStateTv;
    @BindView(R.id.mine_info_study_card_save_tv)
    TextView saveTv;
    @BindView(R.id.mine_info_study_card_sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.mine_info_study_card_city_rl)
    RelativeLayout cityRl;
    @BindView(R.id.mine_info_study_card_class_basis_rl)
    RelativeLayout classBasisRl;
    @BindView(R.id.mine_info_study_card_date_of_birth_rl)
    RelativeLayout birthRl;
    @BindView(R.id.mine_info_study_card_education_rl)
    RelativeLayout educationRl;
    @BindView(R.id.mine_info_study_card_job_state_rl)
    RelativeLayout jobStateRl;
    @BindView(R.id.mine_info_study_card_marriage_rl)
    RelativeLayout marriageRl;
    private PopupWindow popupWindow;
    /**
     * Raw value last returned by the birthday picker. It is passed back as the picker's starting
     * value so that reopening starts from the previous choice, and it stays null until the first
     * pick.
     */
    private String recordBirthday;
    /**
     * Option dictionaries from initLearningCard; only their itemValue labels are used, copied into
     * the String lists below.
     */
    private List<MineStudyCardDictBean.SexCodesBean> sexCodes;
    private List<MineStudyCardDictBean.WorkStatusesBean> workStatuses;
    private List<MineStudyCardDictBean.MarryStatusesBean> marryStatuses;
    private List<MineStudyCardDictBean.CourseBaseCodesBean> courseBaseCodes;
    private List<MineStudyCardDictBean.EducationCodesBean> educationCodes;
    private SexAndTimeDialogUtil sexAndTimeDialogUtil;
    /**
     * Display labels shown by the pickers. Each list is empty until initLearningCard succeeds, and
     * while it is empty a tap on the matching row opens nothing.
     */
    private List<String> sexCodesList = new ArrayList<>();
    private List<String> workStatusesList = new ArrayList<>();
    private List<String> marryStatusesList = new ArrayList<>();
    private List<String> courseBaseCodesList = new ArrayList<>();
    private List<String> educationCodesList = new ArrayList<>();
    /**
     * Saved card from myLearningCard; it stays null unless a response with flag 1 arrives, and
     * that decides whether setViewDate runs.
     */
    private MineStudyCardInfoBean mineStudyCardInfoBean;
    /**
     * Lists backing the address selector. Both are cleared before each new province load so that
     * repeated opens do not append duplicates.
     */
    private List<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * These start as empty beans so that updateView can call getCode before the card loads or
     * before any address pick; setViewDate and the selector replace them.
     */
    private ProvinceBean provinceBean = new ProvinceBean();
    private List<CityBean> cityList = new ArrayList<>();
    private CityBean cityBean = new CityBean();
    /**
     * Selector inside the currently open address dialog, assigned in showBottomDialog. getCity
     * uses it to show the cities of the chosen province.
     */
    private AddressSelector addressView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_mine_study_card;
    }

    /**
     * Sets up the shared title bar from mRootView: no back text, no divider line, and the
     * study-card title. The back image and its handler are attached later in setListener.
     */
    @Override
    public void initData() {
        super.initData();
        mRootView.hideBackTxt();
        mRootView.hideLine();
        mRootView.showTitle(R.string.str_mine_study_card);
    }

    /**
     * Both requests start together and may finish in either order. The dictionary lists only
     * matter once the user opens a picker, and the card only once its own response completes.
     */
    @Override
    public void setView() {
        super.setView();
        initLearningCard();
        myLearningCard();
    }

    /**
     * Copies the saved card into the form. It dereferences the nested sex, education, province,
     * city, work, marriage and course objects, so each must be non-null in data. A field with a
     * value is written and colored color_222222; an empty one keeps its current text and gets
     * color_999999. The province and city beans are kept so that saving without re-picking the
     * address sends the stored codes.
     */
    private void setViewDate(MineStudyCardInfoBean data) {
        String name = data.getName();
        String sex = data.getSex().getItemValue();
        long birthday = data.getBirthday();
        String educationCode = data.getEducationCode().getItemValue();
        String address = data.getProvince().getName();
        String city = data.getCity().getName();
        provinceBean = data.getProvince();
        cityBean = data.getCity();
        String workStatus = data.getWorkStatus().getItemValue();
        String marriageStatus = data.getMarriageStatus().getItemValue();
        String courseBase = data.getCourseBase().getItemValue();
        String mailAddress = data.getMailAddress();
        if (!TextUtils.isEmpty(name)) {//名字
            nameEt.setText(name);
            nameEt.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            nameEt.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(sex)) {
            sexTv.setText(sex);
            sexTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            sexTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        // Birthday is a timestamp: zero or below counts as unset, and anything else is formatted
        // by DateUtil as yyyy-MM-dd, the same text updateView later sends.
        if (birthday > 0) {
            birthTv.setText(DateUtil.timeStampToDateTime(birthday, "yyyy-MM-dd"));
            birthTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            birthTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(educationCode)) {
            educationTv.setText(educationCode);
            educationTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            educationTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        // Province and city are shown only as a pair, joined without a separator: names "A" and
        // "B" give "AB". The address selector joins them the same way.
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)) {
            addressTv.setText(address + city);
            addressTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            addressTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(workStatus)) {
            jobStateTv.setText(workStatus);
            jobStateTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            jobStateTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(marriageStatus)) {
            marriageTv.setText(marriageStatus);
            marriageTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            marriageTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(courseBase)) {
            classBasisTv.setText(courseBase);
            classBasisTv.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            classBasisTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }

        if (!TextUtils.isEmpty(mailAddress)) {
            mailAddressEt.setText(mailAddress);
            mailAddressEt.setTextColor(ContextCompat.getColor(this, R.color.color_222222));
        } else {
            mailAddressEt.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

        }


    }

    /**
     * Reads the form as displayed, meaning labels rather than codes and the birthday as its
     * yyyy-MM-dd text. It hands everything to modifyMyLearningCard, which does the label-to-code
     * conversion.
     */
    private void updateView() {
        String name = nameEt.getText().toString().trim();
        String sex = sexTv.getText().toString().trim();
        String birthday = birthTv.getText().toString().trim();
        String educationCode = educationTv.getText().toString().trim();
        int provinceCode = provinceBean.getCode();
        int cityCode = cityBean.getCode();
        String workStatus = jobStateTv.getText().toString().trim();
        String marriageStatus = marriageTv.getText().toString().trim();
        String courseBase = classBasisTv.getText().toString().trim();
        String mailAddress = mailAddressEt.getText().toString().trim();
        // The province and city codes come from the stored card or the beans picked in the address
        // dialog, not from the address text. Editing only the text of addressTv changes nothing
        // that is sent.
        modifyMyLearningCard(name, sex, birthday, educationCode, workStatus, marriageStatus, courseBase, String.valueOf(provinceCode), String.valueOf(cityCode), mailAddress);

    }

    @Override
    public void setListener() {
        super.setListener();
        // Typing into either edit text switches it to color_222222, undoing the color_999999 that
        // setViewDate gives an empty field.
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameEt.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));

            }
        });
        mailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mailAddressEt.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));

            }
        });
        // The back arrow goes through the confirm dialog instead of closing the screen at once.
        mRootView.showBackImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    @OnClick({R.id.mine_info_study_card_save_tv, R.id.mine_info_study_card_sex_rl, R.id.mine_info_study_card_date_of_birth_rl, R.id.mine_info_study_card_education_rl, R.id.mine_info_study_card_job_state_rl,
            R.id.mine_info_study_card_marriage_rl, R.id.mine_info_study_card_class_basis_rl, R.id.mine_info_study_card_city_rl})
    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.mine_info_study_card_save_tv:
                updateView();
                break;
            case R.id.mine_info_study_card_sex_rl:
                selectSex();
                break;
            case R.id.mine_info_study_card_date_of_birth_rl:
                selectBirthday();
                break;
            case R.id.mine_info_study_card_education_rl:
                selectEducation();
                break;
            case R.id.mine_info_study_card_city_rl:
                // Hides the keyboard first so that it does not sit over the bottom address dialog.
                if (InputMethodUtil.isShowInputMethod(this)) {
                    InputMethodUtil.hideInputMethod(this);
                }
                // getProvince appends with addAll, so leftovers from an earlier open are cleared
                // first. Cities are cleared too, so the city tab starts empty.
                if (provinceList.size() > 0 || cityList.size() > 0) {
                    provinceList.clear();
                    cityList.clear();
                }
                getProvince();
                break;
            case R.id.mine_info_study_card_job_state_rl:
                selectWorkStatuses();
                break;
            case R.id.mine_info_study_card_marriage_rl:
                selectMarryStatusesList();
                break;
            case R.id.mine_info_study_card_class_basis_rl:
                selectCourseBaseCodes();
                break;
        }
    }

    /**
     * Confirm dialog shown on leaving: cancel finishes the activity without saving, while sure
     * calls updateView. After sure, the activity closes only if the save response has flag 1,
     * since only modifyMyLearningCard's success path calls finish.
     */
    private void showSaveDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.item_updata_mine_study_card_dialog)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView cancelTv, sureTv;
                        cancelTv = view.findViewById(R.id.item_updata_mine_study_card_dialog_cancel_tv);
                        sureTv = view.findViewById(R.id.item_updata_mine_study_card_dialog_sure_tv);
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateView();
                                dialog.dismiss();
                            }
                        });

                    }
                }).show();
    }


    /**
     * Appends each label. It runs once, from initLearningCard, as do the four similar helpers
     * below; a second call would add every label again.
     */
    private void getSexList(List<MineStudyCardDictBean.SexCodesBean> sexCodes) {
        for (int i = 0; i < sexCodes.size(); i++) {
            sexCodesList.add(sexCodes.get(i).getItemValue());
        }
    }

    /**
     * Each select method builds a new SexAndTimeDialogUtil whose listener uses only selectFinish,
     * writing the chosen string into its TextView. The list dialog opens only when its label list
     * is non-empty, so a tap before initLearningCard succeeds does nothing.
     */
    private void selectSex() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                sexTv.setText(strTimeOrSex);
                sexTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));
            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });
        if (sexCodesList.size() > 0) {
            sexAndTimeDialogUtil.showDialog(null, sexCodesList);
        }
    }

    /**
     * Unlike the list pickers, the birthday picker always opens, with "birthday" as its first
     * argument and recordBirthday as the starting value. The returned string is stored raw in
     * recordBirthday and shown after DateUtil.getTimeFromFromat formats it as yyyy-MM-dd.
     */
    private void selectBirthday() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                recordBirthday = strTimeOrSex;
                birthTv.setText(DateUtil.getTimeFromFromat(strTimeOrSex, "yyyy-MM-dd"));
                birthTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));

            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });

        sexAndTimeDialogUtil.showDialog("birthday", recordBirthday);
    }

    /**
     * Whatever the parameter is called, this fills educationCodesList from the education
     * dictionary.
     */
    private void getEducationList(List<MineStudyCardDictBean.EducationCodesBean> workStatuses) {
        for (int i = 0; i < workStatuses.size(); i++) {
            educationCodesList.add(workStatuses.get(i).getItemValue());
        }
    }

    /**
     * The chosen label goes into educationTv unchanged; when saving, saveEducationTraverse turns
     * it back into a code.
     */
    private void selectEducation() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                educationTv.setText(strTimeOrSex);
                educationTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));

            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });
        if (educationCodesList.size() > 0) {
            sexAndTimeDialogUtil.showDialog("请选择学历", educationCodesList);
        }
    }

    private void getWorkStatusesList(List<MineStudyCardDictBean.WorkStatusesBean> workStatuses) {
        for (int i = 0; i < workStatuses.size(); i++) {
            workStatusesList.add(workStatuses.get(i).getItemValue());
        }
    }

    /**
     * The chosen label goes into jobStateTv; saveWorkTraverse converts it when saving.
     */
    private void selectWorkStatuses() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                jobStateTv.setText(strTimeOrSex);
                jobStateTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));
            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });
        if (workStatusesList.size() > 0) {
            sexAndTimeDialogUtil.showDialog("请选择工作状态", workStatusesList);
        }
    }

    private void getMarryStatusesList(List<MineStudyCardDictBean.MarryStatusesBean> marryStatuses) {
        for (int i = 0; i < marryStatuses.size(); i++) {
            marryStatusesList.add(marryStatuses.get(i).getItemValue());
        }
    }

    /**
     * The chosen label goes into marriageTv; saveMarriageTraverse converts it when saving.
     */
    private void selectMarryStatusesList() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                marriageTv.setText(strTimeOrSex);
                marriageTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));

            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });
        if (marryStatusesList.size() > 0) {
            sexAndTimeDialogUtil.showDialog("请选择婚姻状态", marryStatusesList);
        }
    }

    private void geCourseBaseCodesList(List<MineStudyCardDictBean.CourseBaseCodesBean> courseBaseCodes) {
        for (int i = 0; i < courseBaseCodes.size(); i++) {
            courseBaseCodesList.add(courseBaseCodes.get(i).getItemValue());
        }
    }

    /**
     * The chosen label goes into classBasisTv; saveCourseTraverse converts it when saving.
     */
    private void selectCourseBaseCodes() {
        sexAndTimeDialogUtil = new SexAndTimeDialogUtil(this, new SexAndTimeDialogUtil.SelectListener() {
            @Override
            public void selectFinish(String strTimeOrSex) {
                classBasisTv.setText(strTimeOrSex);
                classBasisTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));
            }

            @Override
            public void IndexSelectSure(String chant_code, String chant_name) {

            }

            @Override
            public void ProvinceCitySelectSure(String stringCityId, String stringCityName) {

            }
        });

        if (courseBaseCodesList.size() > 0) {
            sexAndTimeDialogUtil.showDialog("请选择课程基础", courseBaseCodesList);
        }
    }

    /**
     * Fetches the option dictionaries with an empty JSON body. Only flag 1 fills the label lists;
     * any other flag, or a failure, leaves them empty, which keeps the matching pickers from
     * opening.
     */
    private void initLearningCard() {
        HashMap<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class).initLearningCard(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<MineStudyCardDictBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MineStudyCardDictBean> response) {
                        if (response.flag == 1) {
                            sexCodes = response.data.getSexCodes();
                            workStatuses = response.data.getWorkStatuses();
                            marryStatuses = response.data.getMarryStatuses();
                            courseBaseCodes = response.data.getCourseBaseCodes();
                            educationCodes = response.data.getEducationCodes();
                            getSexList(sexCodes);
                            getEducationList(educationCodes);
                            getWorkStatusesList(workStatuses);
                            getMarryStatusesList(marryStatuses);
                            geCourseBaseCodesList(courseBaseCodes);
                        }

                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }
                });
    }

    /**
     * Loads provinces with an empty body and appends them to provinceList. It opens the address
     * dialog from onComplete, after onResponse has run, so null data still opens the dialog but
     * with an empty province tab.
     */
    private void getProvince() {
        HashMap<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class).getProvince(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<ProvinceBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<ProvinceBean>> response) {
                        if (response.data != null) {
                            provinceList.addAll(response.data);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showBottomDialog();
                    }


                });
    }

    /**
     * Loads the cities of one province, sent under the key "provinceId". The list is cleared
     * before addAll so that each province choice replaces the old cities. onComplete then passes
     * cityList to addressView, which already exists because this is called only from the
     * selector's province tab.
     */
    private void getCity(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", id);
        Http.post(Http.createService(Api.class).getAreas(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<List<CityBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<CityBean>> response) {
                        if (response.data != null) {
                            cityList.clear();
                            cityList.addAll(response.data);
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        addressView.setCities(cityList);

                    }

                });

    }

    /**
     * Loads the saved card with an empty body behind a loading dialog. The dialog is hidden on
     * failure and again on completion.
     */
    private void myLearningCard() {
        showLoadDialog();
        HashMap<String, String> map = new HashMap<>();
        Http.post(Http.createService(Api.class).myLearningCard(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<MineStudyCardInfoBean>>() {
                    @Override
                    public void onResponse(BaseResponse<MineStudyCardInfoBean> response) {
                        if (response.flag == 1) {
                            mineStudyCardInfoBean = response.data;
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        hideLoadDialog();
                        return super.onFailure(isNetError, message);
                    }

                    // setViewDate runs once mineStudyCardInfoBean is set, which happens only when
                    // flag is 1.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoadDialog();
                        if (mineStudyCardInfoBean != null) {
                            setViewDate(mineStudyCardInfoBean);
                        }

                    }
                });
    }

    /**
     * Builds the save body from non-empty fields only, so a blank field is left out rather than
     * sent as empty. Each label goes through the matching save*Traverse helper; a label with no
     * match yields null, which is put into the map as a null value.
     */
    private void modifyMyLearningCard(String name, String sex, String birthday, String educationCode, String workStatus,
                                      String marriageStatus, String courseBase, String provinceCode, String cityCode, String mailAddress) {

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", saveSexTraverse(sex));
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put("birthday", birthday);
        }

        if (!TextUtils.isEmpty(educationCode)) {
            map.put("educationCode", saveEducationTraverse(educationCode));
        }
        if (!TextUtils.isEmpty(workStatus)) {
            map.put("workStatus", saveWorkTraverse(workStatus));
        }
        if (!TextUtils.isEmpty(marriageStatus)) {
            map.put("marriageStatus", saveMarriageTraverse(marriageStatus));
        }
        if (!TextUtils.isEmpty(courseBase)) {
            map.put("courseBase", saveCourseTraverse(courseBase));
        }
        // provinceCode and cityCode come from String.valueOf of an int and are never empty. In
        // effect, the three address keys are sent only when mailAddress is non-empty, and a blank
        // mail address drops province and city as well.
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(mailAddress)) {
            map.put("province", provinceCode);
            map.put("city", cityCode);
            map.put("mailAddress", mailAddress);
        }
        Http.post(Http.createService(Api.class).modifyMyLearningCard(RequestJsonBody.getInstance().getRequestForJson(map)))
                .subscribe(new DefaultObservers<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(BaseResponse<Boolean> response) {
                        // Only flag 1 shows the success toast and closes the screen; otherwise the
                        // form stays open with its edits.
                        if (response.flag == 1) {
                            showToast(getResources().getString(R.string.str_save_success));
                            finish();
                        }
                    }

                    @Override
                    public boolean onFailure(boolean isNetError, String message) {
                        return super.onFailure(isNetError, message);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Bottom sheet at full width and half height, holding a two-tab AddressSelector. Tab 0 lists
     * provinceList; picking a province requests its cities and stores it in provinceBean. Tab 1
     * shows those cities; picking one stores cityBean, writes both names into addressTv and closes
     * the sheet.
     */
    public void showBottomDialog() {
        new SYDialog.Builder(this)
                .setDialogView(R.layout.pop_address_picker)
                .setWindowBackgroundP(0.7f)
                .setAnimStyle(R.style.AnimUp)
                .setCancelableOutSide(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        addressView = (AddressSelector) view.findViewById(R.id.address_selector);
                        addressView.setTabAmount(2);
                        addressView.setCities(provinceList);
                        addressView.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void itemClick(AddressSelector selector, CityInterface item, int position) {
                                // The casts rely on tab 0 holding ProvinceBean items from
                                // getProvince and tab 1 holding CityBean items from getCity.
                                switch (position) {
                                    case 0:
                                        // getCity is asynchronous, so provinceBean is assigned
                                        // before its cities arrive even though the assignment
                                        // comes after the call.
                                        getCity(String.valueOf(item.getCode()));
                                        provinceBean = (ProvinceBean) item;
                                        break;
                                    case 1:
                                        cityBean = (CityBean) item;
                                        addressTv.setText(provinceBean.getCityName()+cityBean.getCityName());
                                        addressTv.setTextColor(ContextCompat.getColor(MineStudyCardActivity.this, R.color.color_222222));
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });

                    }
                }).setScreenWidthP(1.0f)
                .setScreenHeightP(0.5f)
                .setGravity(Gravity.BOTTOM)
                .show();
    }


    /**
     * Turns a sex label back into its code: a value ending in "男" gives SEX_M, exactly "女" gives
     * SEX_F, and anything else gives null.
     */
    private String saveSexTraverse(String value) {
        String sex = "";
        if (value.endsWith("男")) {
            sex = "SEX_M";
        } else if (value.equals("女")) {
            sex = "SEX_F";
        } else {
            sex = null;
        }
        return sex;
    }

    /**
     * Maps an education label to its code. Only the first test uses endsWith, so any value ending
     * in "高中" gives SENIOR_MIDDLE_SCHOOL. The rest need an exact match: for example, "本科" gives
     * UNDERGRADUATE_COURSE, "大专" gives JUNIOR, and an unlisted label gives null.
     */
    private String saveEducationTraverse(String value) {
        String sex = "";
        if (value.endsWith("高中")) {
            sex = "SENIOR_MIDDLE_SCHOOL";
        } else if (value.equals("专科")) {
            sex = "SPECIALIST";
        } else if (value.equals("中专")) {
            sex = "SECONDARY";
        } else if (value.equals("大专及以上")) {
            sex = "SPECIALIST_AND_ABOVE";
        } else if (value.equals("本科")) {
            sex = "UNDERGRADUATE_COURSE";
        } else if (value.equals("博士")) {
            sex = "COURT_ACADEMICIAN";
        } else if (value.equals("硕士")) {
            sex = "MASTER_DEGREE";
        } else if (value.equals("其他学历")) {
            sex = "OTHER_DEGREE";
        } else if (value.equals("职高")) {
            sex = "ZHIGAO";
        } else if (value.equals("研究生")) {
            sex = "POSTGRADUATE";
        } else if (value.equals("小学")) {
            sex = "PRIMARY_SCHOOL";
        } else if (value.equals("初中")) {
            sex = "JUNIOR_HIGH_SCHOOL";
        } else if (value.equals("大专")) {
            sex = "JUNIOR";
        } else {
            sex = null;
        }

        return sex;
    }

    /**
     * Maps a marriage label to its code: anything ending in "未婚" gives MARRY_NO, while "已婚已育",
     * "已婚未育" and "保密" must match exactly. Any other label gives null.
     */
    private String saveMarriageTraverse(String value) {
        String sex = "";
        if (value.endsWith("未婚")) {
            sex = "MARRY_NO";
        } else if (value.equals("已婚已育")) {
            sex = "MARRY_YES_CHILDREN";
        } else if (value.equals("已婚未育")) {
            sex = "MARRY_YES";
        } else if (value.equals("保密")) {
            sex = "MARRY_SECRET";
        } else {
            sex = null;
        }
        return sex;
    }

    /**
     * Maps a work label to its code: anything ending in "学生" gives WORK_STUDENT, while "在职",
     * "全职妈妈" and "目前无工作" need exact matches. Other labels give null.
     */
    private String saveWorkTraverse(String value) {
        String sex = "";
        if (value.endsWith("学生")) {
            sex = "WORK_STUDENT";
        } else if (value.equals("在职")) {
            sex = "WORK_ON";
        } else if (value.equals("全职妈妈")) {
            sex = "WORK_MOTHER";
        } else if (value.equals("目前无工作")) {
            sex = "WORK_NO";
        } else {
            sex = null;
        }
        return sex;
    }

    /**
     * Maps a course-base label to its code: a value ending in "零基础" gives BASE_NO, exactly "有所接触"
     * gives BASE_YES, and any other label gives null.
     */
    private String saveCourseTraverse(String value) {
        String sex = "";
        if (value.endsWith("零基础")) {
            sex = "BASE_NO";
        } else if (value.equals("有所接触")) {
            sex = "BASE_YES";
        } else {
            sex = null;
        }
        return sex;
    }
}
