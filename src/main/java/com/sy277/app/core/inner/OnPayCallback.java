package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.BaseVo;

/**
 * A payment from order to answer: the order request's callbacks (onSuccess gets the order as the
 * server made it), then, once PayDataHelper has handed the order to its pay channel, the channel's
 * answer: paid, or not paid (cancelled or failed).
 */
public abstract class OnPayCallback extends OnBaseCallback<BaseVo> {
    /**
     * Called only when the channel reports the order as paid.
     */
    public abstract void onPaySuccess();

    /**
     * Not abstract, so a caller that ignores failures need not override it.
     */
    public void onPayFailure() {
    }
}
