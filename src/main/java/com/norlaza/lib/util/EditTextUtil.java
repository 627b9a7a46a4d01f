/*
 * Adds an InputFilter that strips whitespace and the listed ASCII and full-width punctuation from
 * typed or pasted text.
 */
package com.norlaza.lib.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class EditTextUtil {

    private static final Pattern SPECIAL_CHAR = Pattern.compile(
            "[\\s`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\！￥…（）—【】‘’；：“”。，、？·《》]");

    /**
     * 禁止输入空格和特殊字符（输入或粘贴的内容中这些字符被去掉），保留已有的过滤器（如 maxLength）
     */
    public static void setEditTextInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence input = source.subSequence(start, end);
                if (!SPECIAL_CHAR.matcher(input).find()) {
                    // Returning null keeps the input exactly as typed, spans included.
                    return null;
                }
                // Only the matching characters are removed: pasting "a b!" inserts "ab".
                return SPECIAL_CHAR.matcher(input).replaceAll("");
            }
        };
        InputFilter[] old = editText.getFilters();
        // Appends to a copy of the current filters, so a max-length filter set earlier still
        // applies.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
