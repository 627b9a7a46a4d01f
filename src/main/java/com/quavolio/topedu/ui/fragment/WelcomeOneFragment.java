/*
 * Shows the first welcome page: the layout is inflated with attachToRoot false, and the title bar
 * on mRootView is hidden once the base initData has run.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaza.lib.base.BaseFragment;
import com.quavolio.topedu.R;

public class WelcomeOneFragment extends BaseFragment {
    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_one, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }
}
