// Stand-in for Google's AdView: no ad service exists here; it shows a grey placeholder and "loads" at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.d.b.c.h.a.bl2;
import c.d.b.c.h.a.um2;

public class AdView extends FrameLayout {
    // holder of the ad manager, which exists once an ad has loaded
    public final um2 e = new um2();
    public String adUnitId;
    private final TextView label;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        label = new TextView(context);
        label.setText("إعلان");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // The placeholder takes the banner's size in dp.
    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        label.setLayoutParams(new LayoutParams((int) (size.width * density), (int) (size.height * density),
                Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        e.h = new bl2();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
