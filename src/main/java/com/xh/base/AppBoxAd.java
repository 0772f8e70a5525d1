/*
 * Abstract app-box ad that passes null for all three AdRequest constructor arguments.
 */
package com.xh.base;

public abstract class AppBoxAd extends AdRequest {
    protected AppBoxAd() {
        super(null,null,null);
    }
}
