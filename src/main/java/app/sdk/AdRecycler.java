package app.sdk;

import androidx.core.util.Pools;

/**
 * Keeps ads that are done with in a pool so that they can be had again, and runs listeners.
 */
public abstract class AdRecycler {
    private static final Pools.Pool<Object> pool = new ObjectPoolImpl(8);

    /**
     * A null ad, as for a slot that has none, is ignored, and so is an ad already recycled, since
     * close, discard and release all hand in the ad that stays in its slot.
     */
    public static void recycle(Object ad) {
        if (ad != null) {
            try {
                pool.release(ad);
            } catch (IllegalStateException alreadyPooled) {
            }
        }
    }

    /**
     * Runs the listener when it is a Runnable.
     */
    public static void dispatch(Object listener) {
        if (listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
    }
}
