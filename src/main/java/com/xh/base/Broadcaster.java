/*
 * Static notifier: each of the three notify methods hands every entry of one shared listener list,
 * in order, to AdRecycler.dispatch.
 */
package com.xh.base;

import app.sdk.AdRecycler;

import java.util.Vector;

public abstract class Broadcaster {

    private static Vector listeners = new Vector();

    public static void notifyStringEvent(String event, String message) {
        // The size is reread on each pass, so the loop covers the list as it stands while running.
        for (int i = 0; i < listeners.size(); i++) {
            AdRecycler.dispatch(listeners.get(i));
        }
    }

    public static void notifyIntEvent(int stageId, boolean result, int endingId) {
        for (int i = 0; i < listeners.size(); i++) {
            AdRecycler.dispatch(listeners.get(i));
        }
    }

    public static void notifyIntValue(int stageId) {
        for (int i = 0; i < listeners.size(); i++) {
            AdRecycler.dispatch(listeners.get(i));
        }
    }
}
