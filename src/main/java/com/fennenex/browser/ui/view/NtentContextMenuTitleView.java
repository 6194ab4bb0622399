/*
 * Header of the long-press context menu: the link URL or the title text, on at most two lines.
 */
package com.fennenex.browser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class NtentContextMenuTitleView extends TextView {
    private static final int PADDING_DP = 16;

    public NtentContextMenuTitleView(Context context, String title) {
        super(context);
        int padding = Math.round(PADDING_DP * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(title);
    }
}
