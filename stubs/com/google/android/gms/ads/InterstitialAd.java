// Stand-in for the ads library's full-screen ad (not served here): loaded after loadAd until it
// is shown, and showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The context and ad unit id are ignored and loaded only tracks loadAd and show, while the library
 * loads over the network and reports through an AdListener.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
