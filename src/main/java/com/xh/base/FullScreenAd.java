/*
 * Abstract fullscreen ad whose constructor passes null for every AdRequest argument.
 */
package com.xh.base;

public abstract class FullScreenAd extends AdRequest {
    protected FullScreenAd() {
        super(null,null,null);
    }
}
