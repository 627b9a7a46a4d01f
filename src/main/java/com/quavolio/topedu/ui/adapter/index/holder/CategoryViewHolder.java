/*
 * Shows a section title and a "more" label, and reports taps on the label, with the bound
 * category, to a listener.
 */
package com.quavolio.topedu.ui.adapter.index.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.ui.adapter.index.Category;
import com.quavolio.topedu.ui.adapter.index.Visitable;

/**
 * title ViewHolder
 *
 */

public class CategoryViewHolder extends BetterViewHolder {

    private TextView titleText, moreTv;
    private Category category;
    private Context context;
    private CategoryOnClickListener categoryOnClickListener;

    public CategoryViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleText = (TextView) itemView.findViewById(R.id.item_category_title);
        moreTv = (TextView) itemView.findViewById(R.id.item_category_more_tv);
    }

    /**
     * The more text is only set when non-empty, so an empty value leaves the text from a previous
     * bind or from the layout in place.
     */
    @Override
    public void bindItem(Visitable visitable) {
        category = (Category) visitable;
        titleText.setText(category.title);
        if (!TextUtils.isEmpty(category.more)) {
            moreTv.setText(category.more);
        }
        // A new click handler is attached on every bind and reads the category field at tap time;
        // the listener must be set before a tap, as it is called without a null check.
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              categoryOnClickListener.categoryOnClick(category);
            }
        });

    }
    public void setCategoryOnClickListener(CategoryOnClickListener categoryOnClickListener) {
        this.categoryOnClickListener = categoryOnClickListener;
    }
    public interface CategoryOnClickListener {
        void categoryOnClick(Category category);
    }

    @Override
    public void onRefresh() {


    }

}
