/*
 * Bundles a game's description text, screenshot list, video cover and video address, as made by
 * GameInfoVo.getGameDesVo from the detail fields. The fields are final, but the screenshot list is
 * the caller's own reference, so later changes to it show through here.
 */
package com.sy277.app.core.data.model.game.detail;

import java.util.List;

/**
 * The description row of a game's welfare tab: text, screenshots and an optional video.
 */
public class GameDesVo {
    private final String game_description;
    private final List<String> screenshot;
    private final String video_pic;
    private final String video_url;

    public GameDesVo(String game_description, List<String> screenshot, String video_pic, String video_url) {
        this.game_description = game_description;
        this.screenshot = screenshot;
        this.video_pic = video_pic;
        this.video_url = video_url;
    }

    public String getGame_description() {
        return game_description;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_url() {
        return video_url;
    }
}
