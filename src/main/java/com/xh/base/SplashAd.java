/*
 * A splash ad is an AdRequest whose constructor is handed three nulls.
 */
package com.xh.base;

public abstract class SplashAd extends AdRequest {
    protected SplashAd() {
        super(null,null,null);
    }
}
