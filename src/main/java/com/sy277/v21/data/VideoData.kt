package com.sy277.v21.data

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the video list api: a page of videos.
 */
class VideoData : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        /**
         * This is null when the answer has no list.
         */
        var list: MutableList<VideoItemBean>? = null
    }
}

/**
 * Answer of the video comment api: the comment as the server keeps it.
 */
class VideoCommentVo : BaseVo() {
    /**
     * The comment is kept in the same shape as the entries of comment_list.
     */
    var data: VideoItemBean.CommentBean? = null
}
