/*
 * Holds one tag's serializable data: display name, ids, type, positions, and a rect filled by the
 * flow layout and read by the hover drawable.
 */
package com.quavolio.topedu.widget.movetable;

import android.graphics.Rect;

import java.io.Serializable;

public class TagInfo implements Serializable{
    /**
     * Values for type.
     */
    public static final int TYPE_TAG_USER = 0;
    public static final int TYPE_TAG_SERVICE = 1;
    public String tagName;
    /**
     * Package-private, so only this package sets and reads the layout bounds.
     */
    Rect rect = new Rect();
    /**
     * 隐藏标签在弹出菜单的位置
     */
    public int key;
    /**
     * 0表示用户标签 1代表推荐标签
     */
    public int type;
    /**
     * 显示的标签在数据集合的位置
     */
    public int dataPosition = -1;
    /**
     * 父级标签
     */
    public String parentId;
    public String tagId;
    /**
     * 描述标签在父集的位置
     */
    public int childPosition;
}
