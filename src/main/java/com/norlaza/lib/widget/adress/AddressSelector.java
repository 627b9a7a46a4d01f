/*
 * Builds in code a row of tabs over one ListView that shows the current tab's list. tabs and
 * tabCities are parallel lists of the same size, and tabIndex picks the entry the adapter reads.
 * The usual order is setTabAmount, then setCities for tab 0, then, from the listener after each
 * pick, setCities for the tab just opened. The selector moves to the next tab before it calls the
 * listener, so a setCities made there lands on that next tab.
 */
package com.norlaza.lib.widget.adress;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaza.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器：上面一排标签（省、市……，个数由 setTabAmount 定），下面是当前标签的列表。
 * 点中一项，该标签显示它的名字，后面的标签清空，转到下一个标签（它的列表由 setCities 给），
 * 再通知 OnItemClickListener；点前面的标签回到它的列表重选。
 */
public class AddressSelector extends LinearLayout {

    private static final String TAB_HINT = "请选择";

    private final LinearLayout tabLayout;
    private final CityAdapter adapter = new CityAdapter();
    private final List<TextView> tabs = new ArrayList<>();
    /** 每个标签的列表，setCities 给的那个（不复制） */
    private final List<List<? extends CityInterface>> tabCities = new ArrayList<>();
    /**
     * Index of the tab whose list is shown; only selectTab sets it.
     */
    private int tabIndex;
    private OnItemClickListener listener;

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInterface city = adapter.getItem(position);
                // picked is taken before selectTab changes tabIndex, so the listener gets the tab
                // that was clicked.
                int picked = tabIndex;
                tabs.get(picked).setText(city.getCityName());
                // Later tabs lose both their text and their list, since they depended on the old
                // choice: a new pick on tab 0 of three resets tabs 1 and 2.
                for (int i = picked + 1; i < tabs.size(); i++) {
                    tabs.get(i).setText(TAB_HINT);
                    tabCities.set(i, null);
                }
                // On the last tab there is no next tab, so tabIndex stays put, and a setCities
                // from the listener replaces the last tab's list.
                if (picked + 1 < tabs.size()) {
                    selectTab(picked + 1);
                }
                if (listener != null) {
                    listener.itemClick(AddressSelector.this, city, picked);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 标签个数，如 2：省、市
     */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        // All earlier lists are dropped; each new tab starts with a null list until setCities
        // gives it one.
        tabCities.clear();
        int padding = getResources().getDimensionPixelSize(R.dimen.ds15);
        for (int i = 0; i < amount; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(TAB_HINT);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabLayout.addView(tab);
            tabs.add(tab);
            tabCities.add(null);
        }
        selectTab(0);
    }

    /**
     * 当前标签的列表；列表是共用的，调用方改了它再调一次即可刷新
     */
    public void setCities(List<? extends CityInterface> cities) {
        tabCities.set(tabIndex, cities);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 转到第 index 个标签；前一个标签还没选的标签不显示
     */
    private void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            // A tab is shown when it is at or before the current one or already has a list. With
            // three tabs, after a pick on tab 0, tab 2 stays hidden.
            tab.setVisibility(i <= index || tabCities.get(i) != null ? VISIBLE : GONE);
            tab.setTextColor(getResources().getColor(i == index ? R.color.color_3296FA : R.color.color_222222));
        }
        adapter.notifyDataSetChanged();
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Covers the time before setTabAmount, when tabCities is empty and there is no entry
            // at tabIndex 0.
            List<? extends CityInterface> cities = tabCities.isEmpty() ? null : tabCities.get(tabIndex);
            return cities == null ? 0 : cities.size();
        }

        @Override
        public CityInterface getItem(int position) {
            // Called only for positions below getCount, which is zero while the list is null.
            return tabCities.get(tabIndex).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) convertView;
            // Rows are recycled: a new TextView is styled once, and later calls only set its text.
            if (item == null) {
                item = new TextView(parent.getContext());
                int padding = getResources().getDimensionPixelSize(R.dimen.ds15);
                item.setPadding(padding, padding, padding, padding);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                item.setTextColor(getResources().getColor(R.color.color_222222));
            }
            item.setText(getItem(position).getCityName());
            return item;
        }
    }
}
