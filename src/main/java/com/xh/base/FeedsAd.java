/*
 * Abstract feeds ad whose constructor passes null for every AdRequest argument.
 */
package com.xh.base;

public abstract class FeedsAd extends AdRequest {
    protected FeedsAd() {
        super(null,null,null);
    }
}
