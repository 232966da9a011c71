package com.sy277.app.core.inner;

/**
 * An OnNetWorkListener where only onSuccess must be written.
 */
public abstract class OnBaseCallback<T> implements OnNetWorkListener<T> {
    @Override
    public void onBefore() {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onAfter() {
    }
}
