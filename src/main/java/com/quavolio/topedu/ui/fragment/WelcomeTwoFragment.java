/*
 * Shows the second welcome page, built like the first: the layout is inflated with attachToRoot
 * false, and the title bar is hidden after the base initData.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaza.lib.base.BaseFragment;
import com.quavolio.topedu.R;

public class WelcomeTwoFragment extends BaseFragment {
    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_two, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }
}
