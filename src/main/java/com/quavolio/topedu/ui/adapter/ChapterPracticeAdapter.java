/*
 * Binds a list of chapter practice entries to rows from item_chapter_practice, showing each
 * entry's name and passing row taps to a listener. The base adapter supplies mDataList and the
 * holder. A caller must register the listener through setChapterPracticeOnClickListener before any
 * row is tapped, because the click handler calls it without a check.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.ChapterPracticeBean;

public class ChapterPracticeAdapter extends ListBaseAdapter<ChapterPracticeBean.ListBean> {

    public ChapterPracticeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chapter_practice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final ChapterPracticeBean.ListBean chapterPracticeBean = mDataList.get(position);
        TextView nameTv = holder.getView(R.id.item_chapter_practice_list_name_tv);
        String name = chapterPracticeBean.getName();
        // A null or empty name leaves the TextView's text as it already is.
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }

        // Each bind sets a new click listener that captures this position's bean, so a reused row
        // reports the entry it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterPracticeOnClickListener.chapterPracticeOnClick(chapterPracticeBean);
            }
        });
    }

    private ChapterPracticeOnClickListener chapterPracticeOnClickListener;

    public interface ChapterPracticeOnClickListener {
        void chapterPracticeOnClick(ChapterPracticeBean.ListBean listBean);
    }

    public void setChapterPracticeOnClickListener(ChapterPracticeOnClickListener chapterPracticeOnClickListener) {
        this.chapterPracticeOnClickListener = chapterPracticeOnClickListener;
    }
}
