/*
 * Base for one ad request on a slot, holding the slot id, ad type, loaded and shown flags and a
 * callback; subclasses implement load and may override update, which does nothing here.
 */
package com.xh.base;

public abstract class AdRequest {
    public static String eventCreate = "create";
    public static String eventClick = "click";
    public static String eventLoad = "load";
    public static String eventShow = "show";
    public static String eventClose = "close";
    public static String eventComplete = "complete";

    protected String slotId;
    protected String adType;
    protected boolean loaded = false;
    protected boolean shown = false;
    protected ResultCallback callback;

    public AdRequest(String slotId, String adType, ResultCallback callback) {
        this.slotId = slotId;
        this.adType = adType;
        this.callback = callback;
    }

    public abstract void load();
    public void update(float x, float y) {

    }
    /**
     * Receives an event name, a success flag and a message.
     */
    public interface ResultCallback{
        void onResult(String event, boolean succ, String msg);
    }
}
