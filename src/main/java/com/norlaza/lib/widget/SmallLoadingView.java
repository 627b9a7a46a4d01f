/*
 * Shows a spinning image with a line of text as an overlay that takes all touches while it is
 * visible. The constructor inflates the layout into this view and attaches a linear rotation
 * animation to the image without running it. startLoading makes the view visible, asks for the
 * soft keyboard to be hidden and then starts the rotation through a post; stopLoading hides the
 * view and cancels the rotation the same way.
 */
package com.norlaza.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaza.lib.R;

public class SmallLoadingView extends RelativeLayout {

	/*
	 * data
	 */
	
	private ImageView mLoadingProgressView = null;

	private TextView mLoadingProgressText;

	private Animation mLoadingAnimation;

	public SmallLoadingView(Context context) {
		super(context);
		init();
	}

	public SmallLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SmallLoadingView(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		init();
	}

	private void init() {
		// A clickable view takes touch events, so when this overlay sits over content, taps do not
		// reach the views beneath it.
		setClickable(true);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set, inflate returns this view itself, so the lookups below search the
		// inflated children.
		View view = inflater.inflate(R.layout.small_loading_view, this, true);
		view.requestFocus();
		mLoadingProgressView = (ImageView) view.findViewById(R.id.loading_image);
		mLoadingProgressText = (TextView)view.findViewById(R.id.loading_txt);
		mLoadingAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.loading_rotate);
		// A linear interpolator keeps the rotation at a steady speed instead of slowing at the
		// start and end of each turn.
		mLoadingAnimation.setInterpolator(new LinearInterpolator());
		mLoadingProgressView.setAnimation(mLoadingAnimation);
	}


	public void setLoadProgressText(String text){
		if(mLoadingProgressText != null){
			mLoadingProgressText.setText(text);
		}
	}

	public void startLoading() {
		setVisibility(View.VISIBLE);

		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses this view's window token, so the keyboard is hidden only for the window this view
		// is attached to.
		imm.hideSoftInputFromWindow(getWindowToken(), 0);

		if (mLoadingProgressView.getVisibility() != View.VISIBLE) {
			mLoadingProgressView.setVisibility(View.VISIBLE);
		}
		// Starting through post defers it to the view's message queue, after the visibility
		// changes above have been applied.
		mLoadingProgressView.post(new Runnable() {
			@Override
			public void run() {
				mLoadingAnimation.start();
			}
		});
	}

	public void stopLoading() {
		// The view is hidden right away, while the cancel waits in the image's queue until a later
		// pass on the UI thread.
		setVisibility(View.GONE);
		mLoadingProgressView.post(new Runnable() {
			@Override
			public void run() {
				mLoadingAnimation.cancel();
			}
		});
	}

}
