/*
 * Packs tags into rows of a fixed width, left to right, starting a new row when the next tag would
 * overflow. Each tag's width is its measured text width plus padding, and tags after the first on
 * a row also add the horizontal margin. getRow only groups tags by row index. getTagRects uses the
 * same wrapping, also writes each tag's pixel rect and reports each tag to an optional listener.
 * Both return row lists keyed from 0 in input order.
 */
package com.quavolio.topedu.widget.movetable;

import android.text.TextPaint;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutUtils {
    public static SparseArray<ArrayList<TagInfo>> getRow(List<TagInfo> dataList, int flowLayoutWidth, int textSize, int marginHorizontal, int padding) {
        SparseArray<ArrayList<TagInfo>> rowArray = new SparseArray<>();
        int row = 0;
        int itemWidth = 0;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        for (int i = 0; i < dataList.size(); i++) {
            // The float text width plus padding is truncated to int, so fractional pixels are
            // dropped.
            int measureText = (int) (textPaint.measureText(dataList.get(i).tagName) + padding);
            // Only the first tag on a row skips the margin; with width 300, margin 10 and tags of
            // 120, 120 and 80, the running width goes 120, 250, then 340, which wraps the third
            // tag to row 1 with width 80.
            if (itemWidth == 0) {
                itemWidth = itemWidth + measureText;
            } else {
                itemWidth = itemWidth + measureText + marginHorizontal;
            }
            // A tag wider than the whole layout still goes to a new row, so an oversized first tag
            // lands in row 1 and leaves row 0 absent.
            if (itemWidth > flowLayoutWidth) {
                itemWidth = measureText;
                row++;
            }
            ArrayList<TagInfo> tagInfos = rowArray.get(row);
            if (tagInfos == null) {
                tagInfos = new ArrayList<>();
                rowArray.put(row, tagInfos);
            }
            tagInfos.add(dataList.get(i));
        }
        return rowArray;
    }

    public interface onGetTagListener {
        void onGetTag(int i, TagInfo tag);
    }

    public static SparseArray<ArrayList<TagInfo>> getTagRects(List<TagInfo> dataList, int startTop, int flowLayoutWidth, int textSize, int itemHeight, int marginHorizontal, int marginTop, int padding, onGetTagListener listener) {
        SparseArray<ArrayList<TagInfo>> rowArray = new SparseArray<>();

        int row = 0;
        int right = 0;
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        for (int i = 0; i < dataList.size(); i++) {
            TagInfo tagInfo = dataList.get(i);
            int measureText = (int) (textPaint.measureText(tagInfo.tagName) + padding);

            if (right == 0) {
                right = right + measureText;
            } else {
                right = right + measureText + marginHorizontal;
            }
            if (right > flowLayoutWidth) {
                right = measureText;
                row++;
            }
            // right is the tag's end edge, so left is right minus its width; with itemHeight 40,
            // marginTop 8 and startTop 0, row 2 gives top 96 and bottom 136.
            tagInfo.rect.left = right - measureText;
            tagInfo.rect.top = (itemHeight + marginTop) * row + startTop;
            tagInfo.rect.right = right;
            tagInfo.rect.bottom = tagInfo.rect.top + itemHeight;

            ArrayList<TagInfo> tagInfos = rowArray.get(row);
            if (tagInfos == null) {
                tagInfos = new ArrayList<>();
                rowArray.put(row, tagInfos);
            }
            tagInfos.add(dataList.get(i));

            // The listener runs after the rect is set, so it sees final bounds.
            if (listener != null) {
                listener.onGetTag(i, tagInfo);
            }
        }

        return rowArray;
    }
}
