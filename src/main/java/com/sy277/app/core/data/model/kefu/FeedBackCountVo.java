package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseResponseVo;

/**
 * How many feedback messages the user has sent.
 */
public class FeedBackCountVo extends BaseResponseVo<Integer> {
}
