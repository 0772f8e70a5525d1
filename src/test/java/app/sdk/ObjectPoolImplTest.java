/*
 * Pins down the pool's behaviour: its fixed capacity, last-in first-out order, and refusal of a
 * second release of the same object. AdRecycler.recycle relies on that refusal and swallows the
 * exception.
 */
package app.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectPoolImplTest {
    @Test
    public void keepsItsCapacityAndHandsBackTheLastReleasedFirst() {
        ObjectPoolImpl pool = new ObjectPoolImpl(2);
        Object first = new Object();
        Object second = new Object();

        assertTrue(pool.release(first));
        assertTrue(pool.release(second));
        // With capacity 2 already filled, a third release returns false and the object is not
        // kept.
        assertFalse(pool.release(new Object()));
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        // An empty pool returns null rather than throwing.
        assertNull(pool.acquire());
    }

    @Test(expected = IllegalStateException.class)
    public void refusesADoubleRelease() {
        ObjectPoolImpl pool = new ObjectPoolImpl(2);
        Object ad = new Object();
        pool.release(ad);
        // Releasing an instance that is already in the pool throws IllegalStateException.
        pool.release(ad);
    }
}
