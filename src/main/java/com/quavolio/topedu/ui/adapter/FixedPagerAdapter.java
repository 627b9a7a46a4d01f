/*
 * Remembers, for each live page, the data item it was built from. After notifyDataSetChanged, a
 * page keeps its fragment when its item has only moved and is dropped when its item is gone or no
 * longer equal.
 */
package com.quavolio.topedu.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: Fragment适配器，每页跟随它的数据项：数据项移动时页面随之移动，数据项不在了页面重建
 */
public abstract class FixedPagerAdapter<T> extends FragmentPagerAdapter {
    private final Map<Object, T> pageItems = new HashMap<>();

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract T getItemData(int position);

    public abstract int getDataPosition(T item);

    public abstract boolean equals(T oldItemData, T newItemData);

    @Override
    public long getItemId(int position) {
        // Ids come from the data object's identity, so FragmentPagerAdapter finds a moved item's
        // existing fragment by it.
        return System.identityHashCode(getItemData(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        // Keyed by the page object, so getItemPosition can later learn which item a page showed.
        pageItems.put(page, getItemData(position));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pageItems.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        T item = pageItems.get(object);
        int position = item == null ? -1 : getDataPosition(item);
        // Example: an item shown at page 2 moves to 0; getDataPosition gives 0 and equals holds,
        // so the page moves to 0. A missing item (negative position) or an unequal one gives
        // POSITION_NONE, and the page is rebuilt.
        return position >= 0 && equals(item, getItemData(position)) ? position : POSITION_NONE;
    }
}
