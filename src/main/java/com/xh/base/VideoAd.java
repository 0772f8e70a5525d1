/*
 * Abstract video ad passing slotId, id and callback to AdRequest; subclasses implement show.
 */
package com.xh.base;

import android.app.Activity;

public abstract class VideoAd extends AdRequest {
    public VideoAd(Activity adContext, String slotId, String id, ResultCallback callback) {
        super(slotId, id, callback);
    }

    public abstract void show(Activity activity);
}
