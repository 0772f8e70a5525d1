package app.sdk;

/**
 * Fixed-capacity stack of pooled objects: slots 0 to size-1 are filled, all slots above them are
 * null. Release pushes and acquire pops, so the most recently released object is returned first.
 */
public class ObjectPoolImpl implements ObjectPool {
    private final Object[] items;
    private int size;

    public ObjectPoolImpl(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[n];
    }

    /**
     * Compares by identity, so an equal but distinct object counts as not pooled.
     */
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
        int i = this.size;
        if (i > 0) {
            int i2 = i - 1;
            Object[] objArr = this.items;
            Object obj = objArr[i2];
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            objArr[i2] = null;
            this.size = i - 1;
            return obj;
        }
        return null;
    }

    @Override
    public boolean release(Object obj) {
        // Linear scan, so each release costs O(size).
        if (contains(obj)) {
            throw new IllegalStateException("Already in the pool!");
        }
        int i = this.size;
        Object[] objArr = this.items;
        if (i < objArr.length) {
            objArr[i] = obj;
            this.size = i + 1;
            return true;
        }
        // Pool is full: the object is not stored and the caller keeps it.
        return false;
    }
}
