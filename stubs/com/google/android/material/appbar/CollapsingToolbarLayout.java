// Stand-in for Material's CollapsingToolbarLayout: a frame showing a large title at its centre.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    // The title here does not move when the bar collapses; the gravity is only kept.
    public int collapsedTitleGravity = Gravity.START;
    private TextView title;

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Added on first use, after the inflated children, so it is drawn over the image.
    private TextView title() {
        if (title == null) {
            title = new TextView(getContext());
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setShadowLayer(6, 0, 2, Color.BLACK);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
        }
        return title;
    }

    public void setTitle(CharSequence text) {
        title().setText(text);
    }

    public void setCollapsedTitleTypeface(Typeface typeface) {
        title().setTypeface(typeface);
    }

    public void setExpandedTitleTypeface(Typeface typeface) {
        title().setTypeface(typeface);
    }

    public void setCollapsedTitleGravity(int gravity) {
        collapsedTitleGravity = gravity;
    }
}
