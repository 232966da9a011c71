package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.BaseVo;

/**
 * An OnNetWorkListener of an api answer where only onSuccess must be written (a raw one gets the
 * answer as a BaseVo).
 */
public abstract class OnBaseCallback<T extends BaseVo> implements OnNetWorkListener<T> {
    @Override
    public abstract void onSuccess(T data);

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
