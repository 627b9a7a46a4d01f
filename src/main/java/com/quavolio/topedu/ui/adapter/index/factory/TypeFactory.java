/*
 * Contract for mapping each index item class to a view type and building the holder for that type;
 * the values the type methods return are the keys onCreateViewHolder switches on.
 */
package com.quavolio.topedu.ui.adapter.index.factory;

import android.view.View;

import com.quavolio.topedu.ui.adapter.index.Category;
import com.quavolio.topedu.ui.adapter.index.holder.BetterViewHolder;
import com.quavolio.topedu.ui.adapter.index.list.FreeClassList;
import com.quavolio.topedu.ui.adapter.index.list.NewsAppList;
import com.quavolio.topedu.ui.adapter.index.list.OpenClassList;
import com.quavolio.topedu.ui.adapter.index.list.QuestionList;
import com.quavolio.topedu.ui.adapter.index.list.SystemClassList;

public interface TypeFactory {
    int type(Category category);

    int type(FreeClassList freeClass);

    int type(NewsAppList newsApp);

    int type(OpenClassList openClass);

    int type(QuestionList question);

    int type(SystemClassList systemClass);

    BetterViewHolder onCreateViewHolder(View view, int type);

    /**
     * Gives access to a holder the factory created earlier; which one is left to the
     * implementation.
     */
    BetterViewHolder getBetterViewHolder();
}
