package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer to a rating of a service person: data.type echoes the rating (1 satisfied, -1 not).
 */
public class EvaluationVo extends BaseVo {
    private DataBean data;

    public int getType() {
        // 0 when the answer has no data, which matches neither rating value.
        return data == null ? 0 : data.type;
    }

    public static class DataBean {
        private int type;
    }
}
