/*
 * Home-page course header that inflates its own layout and turns taps on its entry areas into
 * calls on one HeaderOnClickListener. The four LinearLayouts share this view's onClick, which
 * dispatches by view id. The free-course image has its own listener, which calls goodsClick. The
 * callback is supplied afterwards through setHeaderOnClickListener.
 */
package com.quavolio.topedu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavolio.topedu.R;

/**
 * 描述：首页课程的头部View
 */
public class IndexClassHeaderView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout openClassLl, freeClassLl, systemClassLl, studyClubsLl;
    private ImageView onlineFreeImg;
    private HeaderOnClickListener headerOnClickListener;
    private Context context;

    public IndexClassHeaderView(Context context) {
        this(context, null);
    }

    public IndexClassHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and listener setup happen exactly once per
     * instance, whichever constructor is used.
     */
    public IndexClassHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root adds the layout as children, so the findViewById calls below
        // search inside it and must come after the inflate.
        inflate(context, R.layout.layout_index_header_class_view, this);
        openClassLl = findViewById(R.id.index_header_class_open_class);
        freeClassLl = findViewById(R.id.index_header_class_free_class);
        systemClassLl = findViewById(R.id.index_header_class_system_class);
        studyClubsLl = findViewById(R.id.index_header_class_study_clubs);
        onlineFreeImg = findViewById(R.id.index_header_class_online_free);
        setListener();
    }

    private void setListener() {
        openClassLl.setOnClickListener(this);
        freeClassLl.setOnClickListener(this);
        systemClassLl.setOnClickListener(this);
        studyClubsLl.setOnClickListener(this);
        // Taps call headerOnClickListener without a null check, so setHeaderOnClickListener must
        // be called before any tap reaches the header.
        onlineFreeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerOnClickListener.goodsClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the four LinearLayouts use this method, so each tap maps to exactly one callback;
        // any other id falls through and is ignored.
        switch (v.getId()) {
            case R.id.index_header_class_free_class:
                headerOnClickListener.freeClassClick();
                break;
            case R.id.index_header_class_open_class:
                headerOnClickListener.openClassClick();
                break;
            case R.id.index_header_class_study_clubs:
                headerOnClickListener.studyClubsClick();
                break;
            case R.id.index_header_class_system_class:
                headerOnClickListener.systemClassClick();
                break;
        }
    }

    public interface HeaderOnClickListener {
        //开放课堂
        void openClassClick();

        //系统课堂
        void systemClassClick();

        //学习社团
        void studyClubsClick();

        //免费课堂商品
        void goodsClick();

        //免费课堂
        void freeClassClick();
    }


    public void setHeaderOnClickListener(HeaderOnClickListener headerOnClickListener) {
        this.headerOnClickListener = headerOnClickListener;
    }
}
