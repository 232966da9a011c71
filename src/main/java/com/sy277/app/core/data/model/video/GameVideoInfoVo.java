package com.sy277.app.core.data.model.video;

/**
 * A game's video as the video.json asset describes it (no page reads its fields yet).
 */
public class GameVideoInfoVo {
}
