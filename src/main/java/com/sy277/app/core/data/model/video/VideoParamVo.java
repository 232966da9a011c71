package com.sy277.app.core.data.model.video;

/**
 * Arguments of a jump to a video page (AppBaseJumpInfoBean.ParamBean.video_param). No screen
 * reads any of them yet, so the server's fields are not mapped.
 */
public class VideoParamVo {
}
