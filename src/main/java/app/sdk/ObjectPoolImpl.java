/*
 * Fixed-capacity LIFO pool backed by an array whose first size slots hold the pooled objects.
 * acquire pops the most recently released object, or returns null when empty; release pushes one
 * and returns false when the pool is full.
 */
package app.sdk;

import androidx.core.util.Pools;

public class ObjectPoolImpl implements Pools.Pool<Object> {
    private final Object[] items;
    private int size;

    public ObjectPoolImpl(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    private boolean contains(Object obj) {
        for (int i = 0; i < this.size; i++) {
            if (this.items[i] == obj) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object acquire() {
        if (this.size > 0) {
            int last = this.size - 1;
            Object obj = this.items[last];
            this.items[last] = null;
            this.size = last;
            return obj;
        }
        return null;
    }

    @Override
    public boolean release(Object obj) {
        // Identity scan over the filled slots, so releasing the same object twice throws instead
        // of handing it out twice.
        if (contains(obj)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (this.size < this.items.length) {
            this.items[this.size] = obj;
            this.size++;
            return true;
        }
        return false;
    }
}
