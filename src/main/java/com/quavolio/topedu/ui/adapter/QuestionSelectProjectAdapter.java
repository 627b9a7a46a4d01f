/*
 * Shows a list of subjects in a RecyclerView, one row per SubjectBean, with only the subject title
 * bound into each row. The constructor keeps the list by reference and builds the inflater once.
 * onCreateViewHolder inflates a row, ViewHolder looks up its title view, and onBindViewHolder
 * fills that view from the list entry at the row's position.
 */
package com.quavolio.topedu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.SubjectBean;

import java.util.List;

/**
 * 首页-科目选择适配器
 */

public class QuestionSelectProjectAdapter extends RecyclerView.Adapter<QuestionSelectProjectAdapter.ViewHolder> {


    private List<SubjectBean> datas;
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;

    public QuestionSelectProjectAdapter(List<SubjectBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        mLiLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_question_select_project, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //名称
        holder.titleTv.setText(datas.get(position).getTitle());

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter reports zero rows instead of failing before
        // data is set.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //科目名称
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(R.id.item_question_select_project_title_tv);

        }
    }
}
