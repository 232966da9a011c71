package com.sy277.app.core.data.model.banner;

import java.util.List;

/**
 * The banner row of a list; game_type tells which list it belongs to.
 */
public class BannerListVo {
    private final List<BannerVo> data;
    private final int game_type;

    /**
     * Keeps the list as given, not a copy, so later changes to it show here.
     */
    public BannerListVo(List<BannerVo> data, int game_type) {
        this.data = data;
        this.game_type = game_type;
    }

    public List<BannerVo> getData() {
        return data;
    }

    public int getGame_type() {
        return game_type;
    }
}
