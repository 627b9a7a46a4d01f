package com.quavolio.topedu.widget.movetable.listener;

import com.quavolio.topedu.widget.movetable.TagInfo;

/**
 * Told which tag of a FlowLayout was tapped, or deleted through its delete icon.
 */
public interface OnTagClickListener {
    void onTagClick(TagInfo tagInfo);

    void onTagDelete(TagInfo tagInfo);
}
