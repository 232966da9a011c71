package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of the comment list api: one page of comments.
 */
public class CommentListVo extends BaseVo {
    /**
     * Null when the answer carries no data field.
     */
    private List<CommentInfoVo.DataBean> data;

    public List<CommentInfoVo.DataBean> getData() {
        return data;
    }
}
