// Stand-in for Google's AdListener (no ad service here): callbacks of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
    // the ad loaded
    public void B() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
