/*
 * Connects an ALiPlayerActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's fields, and hooks the start and consult text views to the
 * activity's doClick. unbind later nulls those fields and detaches both listeners. The two
 * listener views are also kept in this object's own fields, so unbind can reach them after the
 * activity's references are cleared, and unbind may run only once per binding.
 */
package com.quavolio.topedu.aliplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quavolio.topedu.R;

public class ALiPlayerActivity_ViewBinding implements Unbinder {
    private ALiPlayerActivity target;

    /**
     * Held apart from target.startTv and target.consultTv so unbind can still remove the
     * listeners; set only in the two-argument constructor.
     */
    private View startTvView;
    private View consultTvView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be in place or the required lookups fail.
     */
    public ALiPlayerActivity_ViewBinding(ALiPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ALiPlayerActivity_ViewBinding(final ALiPlayerActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.ali_player_title, "field 'titleTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.view_view_img, "field 'imageView'", ImageView.class);
        target.allLl = Utils.findRequiredViewAsType(source, R.id.video_view_ll, "field 'allLl'", LinearLayout.class);
        target.learningNumTv = Utils.findRequiredViewAsType(source, R.id.video_view_learning_num_tv, "field 'learningNumTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click hook, so the listener lands on the same
        // view the field holds.
        view = Utils.findRequiredView(source, R.id.view_view_start_tv, "field 'startTv' and method 'doClick'");
        target.startTv = Utils.castView(view, R.id.view_view_start_tv, "field 'startTv'", TextView.class);
        startTvView = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, and both views
        // route to the same doClick, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_we_want_consult, "field 'consultTv' and method 'doClick'");
        target.consultTv = Utils.castView(view, R.id.video_we_want_consult, "field 'consultTv'", TextView.class);
        consultTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doClick(clicked);
            }
        });
        target.bottomContentLL = Utils.findRequiredViewAsType(source, R.id.video_bottom_content_ll, "field 'bottomContentLL'", LinearLayout.class);
        target.maskTv = Utils.findRequiredViewAsType(source, R.id.view_view_mask_tv, "field 'maskTv'", TextView.class);
        target.consultNumberTv = Utils.findRequiredViewAsType(source, R.id.consult_number_tv, "field 'consultNumberTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ALiPlayerActivity target = this.target;
        // A second unbind throws because the first nulled target; clearing it before the field
        // resets is what makes that check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunVodPlayerView = null;
        target.titleTv = null;
        target.imageView = null;
        target.allLl = null;
        target.learningNumTv = null;
        target.startTv = null;
        target.consultTv = null;
        target.bottomContentLL = null;
        target.maskTv = null;
        target.consultNumberTv = null;

        // Listeners are cleared through the stored views rather than the target's fields, which
        // are already null at this point.
        startTvView.setOnClickListener(null);
        startTvView = null;
        consultTvView.setOnClickListener(null);
        consultTvView = null;
    }
}
