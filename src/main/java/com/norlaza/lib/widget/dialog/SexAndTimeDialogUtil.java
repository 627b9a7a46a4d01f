/*
 * Builds bottom-sheet pickers on an Activity: a one-column wheel that returns the chosen text, and
 * a year/month/day wheel set that returns a birthday string. Each show call creates a new Dialog,
 * shows it, sizes it to a third of the screen at the bottom, then inflates a layout and sets it as
 * the content. Wheel listeners write selections into shared fields (sex, CurrentYear,
 * CurrentMonth, arrBirthday), and the OK button reads them, hands the result to the SelectListener
 * and dismisses. setWeelSelctIndex and setSeletString only affect the initial wheel positions if
 * they are called before a show call.
 */
package com.norlaza.lib.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlaza.lib.R;
import com.norlaza.lib.util.StringUtil;
import com.norlaza.lib.widget.timeSelect.AbstractWheelPicker;
import com.norlaza.lib.widget.timeSelect.DayWheelPickerView;
import com.norlaza.lib.widget.timeSelect.MonthWheelPickerView;
import com.norlaza.lib.widget.timeSelect.YearWheelPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe dialog 工具类
 */
public class SexAndTimeDialogUtil {

    /**
     * Last item reported by the one-column wheel in either list picker. Both pickers share it and
     * nothing resets it, so a value can carry over from an earlier dialog.
     */
    private String sex;
    /**
     * Written by calDays instead of being returned. It holds the day count of the month calDays
     * last got, or today's day for the current month.
     */
    private int CurrentDay;
    /**
     * Year and month last reported by the birthday wheels. Both stay 0 until their wheel reports a
     * selection.
     */
    private int CurrentYear;
    private int CurrentMonth;
    private int selectCityIndex;
    private String mType;
    private Activity mActivity;
    private SelectListener mSelectLinstener;
    private String proviceName, cityName;
    private String proviceId, cityId;
    /**
     * Position of the last list-wheel selection, written together with sex.
     */
    private int selectProviceIndex;
    /**
     * Starting item index for the list wheels, set through setWeelSelctIndex. It must be within
     * the item list.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;
    /**
     * Replaced on each show call and set to null by dialogDismiss. setDialoglayout and the content
     * builders need it to be non-null.
     */
    private Dialog dialog;
    /**
     * Birthday parts in year, month, day order. When prefilled by setSeletString they override the
     * parsed time, and OK concatenates them.
     */
    private List<String> arrBirthday = new ArrayList<>();

    public static final String TYPE_PROVINCE_CITY = "province_city";
    public static final String TYPE_BIRTHDAY = "birthday";
    public static final String TYPE_SEX = "sex";

    public SexAndTimeDialogUtil(Activity activity, SelectListener selectListener) {
        mActivity = activity;
        mSelectLinstener = selectListener;
    }

    private Dialog generateLoginDialog() {
        return new Dialog(mActivity, R.style.ActionSheetDialogStyle);
    }

    /**
     * Must run after the dialog exists. With a 1920 px tall screen the sheet is 640 px high.
     * Assigning flags replaces the window's flags with the dim flag only. The activity window
     * background and decor padding are cleared as well.
     */
    private void setDialoglayout() {
        WindowManager m = mActivity.getWindowManager();
        mActivity.getWindow().setBackgroundDrawable(null);
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels; // 屏幕高度（像素）
        int width = dm.widthPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = height / 3;
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.4f;

        // Touching outside the sheet closes it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p);
    }

    public void showDialog(String type, String time) {
        // Returns without creating a dialog when the type is empty or the activity is gone or
        // finishing.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // The dialog is shown and sized first, and the type-specific builder sets the content
        // last.
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        if (TYPE_PROVINCE_CITY.equals(type)) {
        } else if (TYPE_BIRTHDAY.equals(type)) {
            setBirthdayDialog(time);
        } else if (TYPE_SEX.equals(type)) {
            setSexDialog();
        }

    }

    /**
     * Unlike the other overload, this one does not check the activity state. The title replaces
     * the layout's default only when it is non-empty.
     */
    public void showDialog(String title, List<String> infos) {
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        View otherlayout = View.inflate(mActivity, R.layout.item_user_info_other, null);
        YearWheelPickerView otherPicker = (YearWheelPickerView) otherlayout.findViewById(R.id.other_wheel_picker_view);
        TextView cancle = (TextView) otherlayout.findViewById(R.id.tv_cancle);
        TextView ok = (TextView) otherlayout.findViewById(R.id.tv_ok);
        TextView tileText = (TextView) otherlayout.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tileText.setText(title);
        }

        int textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.ds25);
        otherPicker.setData(infos);
        otherPicker.setItemCount(5);
        otherPicker.setItemSpace(textSize);
        // Uses the index from setWeelSelctIndex, 0 by default.
        otherPicker.setItemIndex(leftIndex);
        otherPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                selectProviceIndex = position;
                sex = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A space is appended to the selected text before it is passed on. sex is the item
                // the wheel last reported; once shown, the wheel reports the item it stands on.
                mSelectLinstener.selectFinish(sex + " ");
                dialogDismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        // A click on the root layout itself dismisses without reporting anything.
        otherlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        dialog.getWindow().setContentView(otherlayout);
    }

    /**
     * left sets the starting item of the list wheels. Call it before showDialog.
     */
    public void setWeelSelctIndex(int left, int right) {
        this.leftIndex = left;
        this.rightIndex = right;
    }

    //设置性别
    private void setSexDialog() {
        // Offers two fixed entries, so leftIndex should be 0 or 1.
        View sexlayout = View.inflate(mActivity, R.layout.item_user_info_sex, null);
        YearWheelPickerView sexPicker = (YearWheelPickerView) sexlayout.findViewById(R.id.sex);
        List<String> infos = new ArrayList<>();
        infos.add("男");
        infos.add("女");
        int textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.ds25);
        sexPicker.setData(infos);
        sexPicker.setItemCount(5);
        sexPicker.setItemSpace(textSize);
        sexPicker.setItemIndex(leftIndex);
        List<String> cityAll = new ArrayList<>();
        // Writes the same fields as the list picker, so OK sends whichever item was last reported
        // in either dialog.
        sexPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                selectProviceIndex = position;
                sex = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        TextView cancle = (TextView) sexlayout.findViewById(R.id.tv_cancle);
        TextView okSex = (TextView) sexlayout.findViewById(R.id.tv_ok);
        okSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectLinstener.selectFinish(sex + " ");
                dialogDismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        sexlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        dialog.getWindow().setContentView(sexlayout);
    }

    //设置日期
    private void setBirthdayDialog(String time) {
        View birthdaylayout = View.inflate(mActivity, R.layout.item_user_info_birthday, null);
        final YearWheelPickerView year = (YearWheelPickerView) birthdaylayout.findViewById(R.id.year);
        final MonthWheelPickerView month = (MonthWheelPickerView) birthdaylayout.findViewById(R.id.month);
        final DayWheelPickerView day = (DayWheelPickerView) birthdaylayout.findViewById(R.id.day);
        int textSize = mActivity.getResources().getDimensionPixelSize(R.dimen.ds25);
        year.setItemCount(5);
        month.setItemCount(5);
        day.setItemCount(5);
        year.setItemSpace(textSize);
        month.setItemSpace(textSize);
        day.setItemSpace(textSize);
        // Keeps ages between 18 and 67: with current year Y, the wheel spans Y-67 to Y-18.
        year.setYearRang(getYear() - 67, getYear() - 18);
        // A prefilled year from setSeletString wins over the year parsed from time.
        if (arrBirthday != null && arrBirthday.size() > 0) {
            year.setCurrentItem(StringUtil.string2int(arrBirthday.get(0)));
        }

        //选中时间
        int selectYear = 0;
        int selectMonth = 0;
        int selectDay = 0;
        // "1990-5-12" gives 1990, 5 and 12. Any other part count leaves all three at 0.
        String[] records = recordStrSplit(time);//按“-”分割为年、月、日
        if (records != null && records.length == 3) {
            selectYear = StringUtil.string2int(records[0]);
            selectMonth = StringUtil.string2int(records[1]);
            selectDay = StringUtil.string2int(records[2]);
        }
        if (arrBirthday == null || arrBirthday.size() == 0) {
            // With nothing prefilled, the wheel starts on the parsed year, or 1990 if none was
            // parsed.
            year.setCurrentItem(selectYear == 0 ? 1990 : selectYear);
        }

        month.setMonthRang(1, 12);
        // Falls back to the current month when time gave no month. A prefilled month then
        // overrides either value.
        month.setCurrentItem(selectMonth == 0 ? getMonth() : selectMonth);
        if (arrBirthday != null && arrBirthday.size() > 1) {
            month.setCurrentItem(StringUtil.string2int(arrBirthday.get(1)));
        }

        // With a parsed day, the day range follows that month: "1990-2-12" gives calDays(1990, 2),
        // which is 28, so the range is 1 to 28 with 12 selected.
        if (selectDay > 0) {
            calDays(selectYear, selectMonth);// 计算选中月的天数
            day.setDayRang(1, CurrentDay);
            day.setCurrentItem(selectDay);
        } else {
            // Without a parsed day, the range is fixed at 1 to 30 and starts on today's day of
            // month.
            day.setDayRang(1, 30);
            day.setCurrentItem(getDay());
        }
        if (arrBirthday != null && arrBirthday.size() > 2) {
            day.setCurrentItem(StringUtil.string2int(arrBirthday.get(2)));
        }

        year.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                // An item such as 1990年 sets CurrentYear to 1990 and stores "1990-" in slot 0, so
                // the concatenated result gets its separator.
                CurrentYear = StringUtil.string2int(data.replace("年", ""));
                if (arrBirthday.size() > 0) {
                    arrBirthday.set(0, data.replace("年", "-"));
                } else {
                    arrBirthday.add(0, data.replace("年", "-"));
                }
                // For the latest allowed year, months are capped at the current month and days at
                // today's day. Otherwise the full 12 months return. The month cache is cleared
                // before each range change.
                if (CurrentYear == getYear()-18) {
                    month.clearCache();
                    day.setDayRang(1, getDay());
                    month.setMonthRang(1, getMonth());
                } else {
                    month.clearCache();
                    month.setMonthRang(1, 12);
                    // If the month wheel has not reported yet, CurrentMonth is 0, calDays matches
                    // no month, and CurrentDay keeps its previous value.
                    calDays(CurrentYear, CurrentMonth);
                    day.setDayRang(1, CurrentDay);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        day.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                // Slot 2 takes the day with 日 removed. Adding at index 2 needs the list to already
                // hold at least two entries.
                if (arrBirthday.size() > 2) {
                    arrBirthday.set(2, data.replace("日", ""));
                } else {
                    arrBirthday.add(2, data.replace("日", ""));
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
        month.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {

            @Override
            public void onWheelSelected(int position, String data) {
                // Slot 1 takes the month with 月 turned into "-".
                if (arrBirthday.size() > 1) {
                    arrBirthday.set(1, data.replace("月", "-"));
                } else {
                    arrBirthday.add(1, data.replace("月", "-"));
                }
                // 位置从0开始，+1得到月份
                CurrentMonth = position + 1;
                // In the latest allowed year, a month at or after the current one caps days at
                // today. For example, on the 15th of month 6, picking month 6 gives 1 to 15, while
                // picking month 4 gives calDays' 30.
                if (CurrentYear == getYear()-18) {
                    if (CurrentMonth >= getMonth()) {
                        day.setDayRang(1, getDay());
                    } else {
                        calDays(CurrentYear, CurrentMonth);
                        day.setDayRang(1, CurrentDay);
                    }
                } else {
                    calDays(CurrentYear, CurrentMonth);
                    day.setDayRang(1, CurrentDay);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        TextView cancle = (TextView) birthdaylayout.findViewById(R.id.tv_cancle);
        TextView okBirthday = (TextView) birthdaylayout.findViewById(R.id.tv_ok);
        okBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenates the slots, so "1990-", "5-" and "12" give "1990-5-12". An empty
                // list gives "".
                mSelectLinstener.selectFinish(ArrayToString(arrBirthday));
                dialogDismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        birthdaylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });
        dialog.getWindow().setContentView(birthdaylayout);
    }

    /**
     * Replaces the whole contents with arr. arr must not be null because addAll is called on it.
     */
    public void setSeletString(List<String> arr) {
        if (arrBirthday != null && arrBirthday.size() > 0) {
            arrBirthday.clear();
        }
        arrBirthday.addAll(arr);
    }

    /**
     * Only a showing dialog is dismissed and cleared. A dialog that exists but is not showing
     * stays referenced.
     */
    public void dialogDismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns false when no dialog exists, including after dialogDismiss.
     */
    public boolean isShowing() {
        if (null == dialog) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    private int getYear() {// 获取当前年份
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getMonth() {// 获取当前月份
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match the month wheel.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getDay() {// 获取当前日期
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Leap years are divisible by 4 but not by 100, or divisible by 400: 1900 is not a leap year
     * and 2000 is. A month outside 1 to 12 leaves CurrentDay unchanged.
     */
    public void calDays(int year, int month) {
        boolean leayyear = false;

        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            leayyear = true;
        } else {
            leayyear = false;
        } // 判断是否为闰年

        for (int i = 1; i <= 12; i++) {
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    CurrentDay = 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    CurrentDay = 30;
                    break;
                case 2:
                    CurrentDay = leayyear ? 29 : 28;
                    break;
            }
        }
        // For the current month of the current year, the count is capped at today: on the 15th it
        // becomes 15.
        if (year == getYear() && month == getMonth()) {
            CurrentDay = getDay();
        }
    }

    public interface SelectListener {
        /**
         * Receives the text built when OK is tapped in each picker shown here.
         */
        void selectFinish(String time);

        void ProvinceCitySelectSure(String time, String addrID);

        void IndexSelectSure(String name, String Id);
    }

    /**
     * 将数据list转换为String
     *
     * @param source 源数据
     * @return 拼接后的字符串
     */
    protected String ArrayToString(List<String> source) {
        // Appends the items with no separator. A null source throws.
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < source.size(); i++) {
            result.append(source.get(i));
        }
        return result.toString();
    }

    /**
     * Returns null for null or empty input. "1990-5" gives two parts, which setBirthdayDialog
     * ignores.
     */
    public String[] recordStrSplit(String sourseStr) {
        String[] sourceStrArray = null;
        if (!TextUtils.isEmpty(sourseStr)) {
            // 通过“-”分割
            sourceStrArray = sourseStr.split("-");
        }
        return sourceStrArray;// 返回分割数组
    }
}
