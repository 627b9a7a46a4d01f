/*
 * Shows the last welcome page. Like the other two pages, it inflates its layout and hides the
 * title bar, but here the bound image is the way out of the intro, opening the main screen.
 */
package com.quavolio.topedu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.norlaza.lib.base.BaseFragment;
import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.activity.MainActivity;

public class WelcomeThreeFragment extends BaseFragment {
    @BindView(R.id.welcome_three_img)
    ImageView imageView;

    @Override
    protected View inflaterContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_three, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        mRootView.hideTitleBar();
    }

    @Override
    public void setListener() {
        super.setListener();
        // imageView must already be bound when setListener runs. Finishing the host activity after
        // starting MainActivity keeps back from returning to the welcome pages.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转主页并结束引导页
               MainActivity.startActivity(getActivity());
               getActivity().finish();
            }
        });
    }
}
