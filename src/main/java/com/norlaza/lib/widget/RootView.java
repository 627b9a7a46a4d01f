/*
 * Wraps a screen in a RelativeLayout that always carries a title bar at the top and places caller
 * content, a full-area loading layout, a smaller loading overlay and a centered error view
 * relative to it. The title bar is inflated and given a fixed id in the constructor, and every
 * later view that is stacked below it uses that id in a BELOW rule, so the bar must exist before
 * any content or overlay is added. The loading layout and the overlay are created on demand and
 * dropped when hidden. Error-view clicks pass through a one-second gate built from a counter and a
 * delayed reset.
 */
package com.norlaza.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaza.lib.R;

/**
 * 
 * 布局管理类，用来提供公用的头部（包括中间title、右侧txt、右侧img、返回按钮、title的line等）
 * 加载等待布局，控件加载布局，错误布局等
 */
public class RootView extends RelativeLayout {

	private Context mContext;
	// title资源获取
	private View mTitleBar, mTitleLine;
	private ImageView mBack, mRightImage;
	private TextView mTitle, mRightTxt, mBackText;

	/* basic layout */
	private View mContentView;
	/**
	 * Set together with isLoading in showLoadView and cleared together in hideLoadView, so each
	 * one tells whether a loading layout is currently attached.
	 */
	private LoadingLayout loadingView;
	private SmallLoadingView mProgressDialog;
	private boolean isLoading;
	private LoadErrorView errorView;
	/**
	 * Counts error-view clicks since the last reset; the caller's listener runs only while it is
	 * zero.
	 */
	private int errorViewClickCount;

	public RootView(Context context) {
		super(context);
		init(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setBackgroundColor(getResources().getColor(R.color.bg_color));
		// Runs first so the bar is the first child and its id is in place before content or
		// overlays refer to it.
		initTitleBar();

		errorView = new LoadErrorView(mContext);
	}


	/**
	 * 初始化头部栏，包括返回键、title、右标题和右图片等
	 * 
	 */
	private void initTitleBar() {
		// Inflated with a null parent, so the XML root's layout params are dropped and the params
		// from getTitleBarLayoutParams are the ones that apply.
		mTitleBar = LayoutInflater.from(getContext()).inflate(R.layout.title_layout, null);

		LayoutParams params = getTitleBarLayoutParams();
		mTitleBar.setVisibility(View.VISIBLE);
		addView(mTitleBar, params); // 头部栏

		mBack = (ImageView) mTitleBar.findViewById(R.id.back);
		mBackText = (TextView) mTitleBar.findViewById(R.id.back_text);
		mTitle = (TextView) mTitleBar.findViewById(R.id.title);
		mRightTxt = (TextView) mTitleBar.findViewById(R.id.right_text);
		mRightImage = (ImageView) mTitleBar.findViewById(R.id.right_image);
		mTitleLine = mTitleBar.findViewById(R.id.title_line);
	}

	private LayoutParams getTitleBarLayoutParams() {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_TOP);
		// The id is set on whatever view mTitleBar holds at the time, so a custom bar passed to
		// addTitleBar takes over the same id and existing BELOW rules still find a bar.
		mTitleBar.setId(R.id.title_bar_layout);
		return params;
	}

	/**
	 * 显示左侧返回按钮
	 * 
	 */
	public void showBackImg(OnClickListener listener) {
		// Does nothing if the layout has no back image; otherwise shows it and sets its click
		// listener.
		if (null != mBack) {
			showBackImg();
			mBack.setOnClickListener(listener);
		}
	}

	/**
	 * 设置title
	 * 
	 */
	public void showTitle(String title) {
		showTitleBar();
		showTitleTv();
		mTitle.setText(title);
	}

	/**
	 * 设置title
	 * 
	 */
	public void showTitle(int resId) {
		showTitleBar();
		showTitleTv();
		mTitle.setText(resId);
	}

	/**
	 * 显示右侧text
	 * 
	 */
	public void showRightTxt(String title, OnClickListener listener) {
		showTitleBar();
		showRightTxt();
		mRightTxt.setText(title);
		if (null != listener) {
			mRightTxt.setOnClickListener(listener);
		}
		// The right text and the right image share the right slot, so showing one hides the other.
		hideRightImg();
	}
	public TextView getRightTextView() {
		return mRightTxt;
	}
	
	/**
	 * 显示右侧图片
	 * 
	 */
	public void showRightImg(int resId, OnClickListener listener) {
		showTitleBar();
		// A resId of zero or less leaves the image unchanged and hidden, but the right text is
		// still hidden below, so the right slot ends up empty.
		if (resId > 0) {
			mRightImage.setImageResource(resId);
			if (null != listener) {
				mRightImage.setOnClickListener(listener);
			}
			showRightImg();
		}
		hideRightTxt();
	}

	/**
	 * 显示标题栏
	 * 
	 */
	public void showTitleBar() {
		mTitleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏标题栏
	 * 
	 */
	public void hideTitleBar() {
		mTitleBar.setVisibility(View.GONE);
	}

	public void showBackImg() {
		if (mBack != null)
			mBack.setVisibility(View.VISIBLE);
	}
	public void showBackImg(int resId) {
		if (mBack != null) {
			mBack.setVisibility(View.VISIBLE);
			mBack.setImageResource(resId);
		}
	}
	public void setBackImg(int resid) {
		if (mBack != null)
			mBack.setImageResource(resid);
	}
	public void hideBackImg() {
		// INVISIBLE keeps the view's space in the bar, so the title and the right-hand views do
		// not move; hideLine uses GONE and gives its space back.
		if (mBack != null)
			mBack.setVisibility(View.INVISIBLE);
	}

	public void showTitleTv() {
		if (mTitle != null)
			mTitle.setVisibility(View.VISIBLE);
	}

	public void hideTitleTv() {
		if (mTitle != null)
			mTitle.setVisibility(View.INVISIBLE);
	}

	public void showRightTxt() {
		if (mRightTxt != null)
			mRightTxt.setVisibility(View.VISIBLE);
	}
	
	public void setRightTxtColor(int color){
		mRightTxt.setTextColor(color);
	}

	public void hideRightTxt() {
		if (mRightTxt != null)
			mRightTxt.setVisibility(View.INVISIBLE);
	}
	
	public void showBackTxt(String title) {
		if (mBackText != null) {
			mBackText.setVisibility(View.VISIBLE);
			mBackText.setText(title);
		}
	}
	public void setBackTxtColor(int color){
		if(mBackText != null){
			mBackText.setTextColor(color);
		}
	}

	public void showBackTxt(String title, OnClickListener listener) {
		if (mBackText != null) {
			mBackText.setVisibility(View.VISIBLE);
			mBackText.setText(title);
		}
		if (null != listener) {
			mBackText.setOnClickListener(listener);
		}
	}

	public void hideBackTxt() {
		if (mBackText != null)
			mBackText.setVisibility(View.INVISIBLE);
	}

	public void showRightImg() {
		if (mRightImage != null)
			mRightImage.setVisibility(View.VISIBLE);
	}

	public void hideRightImg() {
		if (mRightImage != null)
			mRightImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * 添加自定义标题栏
	 */
	public void addTitleBar(View view) {
		// Only mTitleBar is replaced; mBack, mTitle, mRightTxt, mRightImage, mBackText and
		// mTitleLine still refer to views in the removed default bar.
		removeView(mTitleBar);
		mTitleBar = view;

		LayoutParams params = getTitleBarLayoutParams();
		addView(mTitleBar, params);
	}

	/**
	 * 自定义标题背景颜色
	 */
	public void setTitleBarBackgroundColor(int color) {
		mTitleBar.setBackgroundColor(color);
	}

	/**
	 * 获取titleBar
	 */
	public View getTitleBar() {
		return mTitleBar;
	}

	public void showLine() {
		if (null != mTitleLine) {
			mTitleLine.setVisibility(View.VISIBLE);
		}
	}

	public void hideLine() {
		if (null != mTitleLine) {
			mTitleLine.setVisibility(View.GONE);
		}
	}

	public void showLine(int color) {
		if (null != mTitleLine) {
			mTitleLine.setVisibility(View.VISIBLE);
			mTitleLine.setBackgroundColor(color);
		}
	}

	public void addContentView(int resId) {
		mContentView = LayoutInflater.from(getContext()).inflate(resId, null);

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.addRule(BELOW, mTitleBar.getId());
		// -1 is RelativeLayout.TRUE, so with BELOW the content stretches from the bar's bottom
		// edge to the parent's bottom edge.
		params.addRule(ALIGN_PARENT_BOTTOM, -1);
		addView(mContentView, params);
	}

	public void addContentView(View view) {
		mContentView = view;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.addRule(BELOW, mTitleBar.getId());
		params.addRule(ALIGN_PARENT_BOTTOM, -1);
		addView(mContentView, params);
	}

	/**
	 * 用于加载数据时候显示loadingView
	 * 
	 */
	public void showLoadView() {
		showLoadView("数据加载中...");
	}

	public void showLoadView(String text) {
		// Guards against a second layout being added while one is shown; repeated calls keep the
		// first layout and ignore the new text.
		if (!isLoading) {
			isLoading = true;
			loadingView = new LoadingLayout(mContext);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.addRule(BELOW, mTitleBar.getId());
			params.addRule(ALIGN_PARENT_BOTTOM, -1);
			loadingView.setLoadingText(text);
			loadingView.startLoading();
			addView(loadingView, params);
		}
	}

	public void hideLoadView() {
		if (isLoading) {
			isLoading = false;
			if (loadingView != null) {
				loadingView.stopLoading();
				removeView(loadingView);
				loadingView = null;
			}
		}
	}

	public boolean isLoading() {
		// Reads loadingView rather than the isLoading field; both change together, so the two
		// agree.
		return loadingView != null ? true : false;
	}

	public void showLoadDialog() {
		showLoadDialog("正在载入...");
	}

	public void showLoadDialog(String text) {
		if (null == mProgressDialog) {
			mProgressDialog = new SmallLoadingView(mContext);
		}
		// The overlay is reused between calls, so it is detached before addView; adding a view
		// that already has a parent throws IllegalStateException.
		removeView(mProgressDialog);
		mProgressDialog.setLoadProgressText(text);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Unlike the content and loading layout there is no bottom rule; the MATCH_PARENT height
		// alone fills the space below the bar.
		params.addRule(BELOW, mTitleBar.getId());
		mProgressDialog.startLoading();
		addView(mProgressDialog, params);
	}

	public void updateLoadDialogMsg(String msg) {
		if (null != mProgressDialog
				&& mProgressDialog.getVisibility() == View.VISIBLE) {
			mProgressDialog.setLoadProgressText(msg);
		}
	}

	public void hideLoadDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.stopLoading();
			removeView(mProgressDialog);
			// Cleared so the next showLoadDialog builds a new overlay.
			mProgressDialog = null;
		}
	}
	
	public void showErrorView(LoadErrorView.Status status){
		setBackgroundColor(getResources().getColor(R.color.white));  
		// Removing first lets this run again while the error view is already shown without adding
		// it twice.
		removeView(errorView);
		if (mContentView != null) {  
			mContentView.setVisibility(GONE);  
		}  
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(errorView, params);
		errorView.setStatus(status);  
	}
	
	/**
	 * Same as the one-argument form but also passes tips to setStatus, and it leaves the
	 * background color as it is.
	 */
	public void showErrorView(LoadErrorView.Status status, String tips) {
		removeView(errorView);
		if (mContentView != null) {
			mContentView.setVisibility(GONE);
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(errorView, params);
		errorView.setStatus(status, tips);
	}

	public void hideErrorView() {
		if (mContentView != null) {
			// Brings the content back that showErrorView set to GONE; the background color is not
			// changed here.
			mContentView.setVisibility(VISIBLE);
		}
		removeView(errorView);
	}

	public void setLoadErrorViewListener(final OnClickListener listener) {
		if (errorView != null) {
			errorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With clicks at 0, 400 and 900 ms, only the first calls the listener and
					// schedules a reset; the counter reaches 3, then drops to 0 about 1000 ms
					// after the first click, so a click at 1200 ms runs again.
					if (listener != null && errorViewClickCount == 0) {
						listener.onClick(v);
						checkErrorViewClickCount();
					}
					errorViewClickCount++;
				}
			});
		}
	}

	private void checkErrorViewClickCount() {
		// The reset is posted on errorView, so it runs on that view's UI thread and no lock is
		// needed for the counter.
		errorView.postDelayed(new Runnable() {
			@Override
			public void run() {
				errorViewClickCount = 0;
			}
		}, 1000);

	}

}
