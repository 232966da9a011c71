package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.BaseVo;

/**
 * An OnNetWorkListener of an api answer (a BaseVo) where only onSuccess must be written. Declared
 * here on the BaseVo bound, so a raw OnBaseCallback's onSuccess takes a BaseVo.
 */
public abstract class OnBaseCallback<T extends BaseVo> implements OnNetWorkListener<T> {
    @Override
    public void onBefore() {
    }

    @Override
    public abstract void onSuccess(T data);

    /**
     * Failures are ignored unless this is overridden. onSuccess still has to check the answer's
     * state.
     */
    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onAfter() {
    }
}
