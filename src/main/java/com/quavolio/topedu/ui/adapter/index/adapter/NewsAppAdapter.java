/*
 * Shows at most ten news entries in R.layout.item_news_app rows, with title, release date, the
 * first image with rounded corners and a view count, and forwards taps to a
 * NewsAppOnClickListener. setData stores the caller's list as it is, and the adapter reads that
 * list on every count and bind. setData must therefore be called before the RecyclerView lays out,
 * and later changes to the list show only after the caller notifies the adapter.
 */
package com.quavolio.topedu.ui.adapter.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaza.lib.util.GlideUtils;
import com.quavolio.topedu.R;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;

import java.util.List;

public class NewsAppAdapter extends RecyclerView.Adapter<NewsAppAdapter.NewsAppViewHolder> {

    private List<IndexNewsAppBean> newsAppList;
    private Context context;
    private NewsAppOnClickListener newsAppOnClickListener;


    public void setData(List<IndexNewsAppBean> newsAppList) {
        this.newsAppList = newsAppList;
    }

    @Override
    public NewsAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept in a field because onBindViewHolder needs it for image
        // loading, so binding relies on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_app, parent, false);
        return new NewsAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsAppViewHolder holder, final int position) {
        final IndexNewsAppBean newsAppBean = newsAppList.get(position);
        String releaseDate = newsAppBean.getReleaseDate();
        String title = newsAppBean.getTitle();
        int views = newsAppBean.getViews();
        List<String> image = newsAppBean.getImage();

        if (!TextUtils.isEmpty(title)) holder.nameTv.setText(title);
        if (!TextUtils.isEmpty(releaseDate)) holder.timeTv.setText(releaseDate);

        // Only the first image URL is used; the list itself must be non-null, and an empty list
        // leaves the image view as it was.
        if (!image.isEmpty()) {
            GlideUtils.showRoundedCornersImageView(context, image.get(0), holder.img, 10);
        }

        if (views >= 0) {
            holder.watchNumberTv.setText(String.valueOf(views));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsAppOnClickListener.newsAppOnClick(newsAppBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at 10, so a list of 25 entries shows rows 0 to 9 and a list of 4 shows
        // all 4.
        if (newsAppList.size() > 10) {
            return 10;
        }
        return newsAppList.size();
    }

    public void setNewsAppOnClickListener(NewsAppOnClickListener newsAppOnClickListener) {
        this.newsAppOnClickListener = newsAppOnClickListener;
    }

    public interface NewsAppOnClickListener {
        void newsAppOnClick(IndexNewsAppBean newsAppBean, int position);
    }

    public class NewsAppViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView img;
        TextView timeTv;
        TextView watchNumberTv;

        public NewsAppViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.item_news_app_name);
            img = view.findViewById(R.id.item_news_app_img);
            timeTv = view.findViewById(R.id.item_news_app_time);
            watchNumberTv = view.findViewById(R.id.item_news_watch_number_tv);
        }
    }
}
