// Stand-in for the ad service's full-screen ad (the ad SDK is not served). No ad ever loads:
// isLoaded() is always false, so show() is never reached by the app.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false, unlike a real loaded ad.
        return false;
    }

    public void show() {
    }
}
