/*
 * Abstract banner ad whose constructor passes null for every AdRequest argument.
 */
package com.xh.base;

public abstract class BannerAd extends AdRequest {
    protected BannerAd() {
        super(null,null,null);
    }
}
