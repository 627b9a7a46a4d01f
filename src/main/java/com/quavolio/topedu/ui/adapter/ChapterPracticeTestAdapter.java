/*
 * Lays out knowledge points in the chapter list's item form, passing each tapped item to a
 * listener of its own type.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;

import com.quavolio.topedu.model.bean.ChapterPracticeBean;

/**
 * 章节练习-知识点（两列网格）：与章节列表同样的条目，点击回调知识点
 */
public class ChapterPracticeTestAdapter extends ChapterPracticeAdapter {

    public ChapterPracticeTestAdapter(Context context) {
        super(context);
        // 历年真题、内部押题的占位网格不设监听，点击不打开任何页面
        setChapterPracticeTestOnClickListener(listBean -> {
        });
    }

    public interface ChapterPracticeTestOnClickListener {
        void itemOnClick(ChapterPracticeBean.ListBean listBean);
    }

    public void setChapterPracticeTestOnClickListener(ChapterPracticeTestOnClickListener chapterPracticeTestOnClickListener) {
        // The method reference wraps the given listener as the parent's listener; a null listener
        // throws here when the reference is formed.
        setChapterPracticeOnClickListener(chapterPracticeTestOnClickListener::itemOnClick);
    }
}
