package app.sdk;

public interface ObjectPool {
    Object acquire();

    boolean release(Object obj);
}
