/*
 * Abstract interstitial ad whose constructor passes null for every AdRequest argument.
 */
package com.xh.base;

public abstract class InterstitialAd extends AdRequest {
    protected InterstitialAd() {
        super(null,null,null);
    }
}
