// Stand-in for Material's AppBarLayout: a vertical bar that tells its listeners when its vertical offset changes.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    // cumulative vertical offset, 0 (expanded) down to -getTotalScrollRange() (collapsed)
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    // How far the bar can scroll up: all of it but the minimum height that stays.
    public int getTotalScrollRange() {
        return Math.max(0, getHeight() - getMinimumHeight());
    }

    @Override
    public void offsetTopAndBottom(int dy) {
        int next = Math.max(-getTotalScrollRange(), Math.min(0, offset + dy));
        if (next == offset) {
            return;
        }
        super.offsetTopAndBottom(next - offset);
        offset = next;
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
