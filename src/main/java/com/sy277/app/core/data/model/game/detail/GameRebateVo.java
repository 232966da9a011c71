package com.sy277.app.core.data.model.game.detail;

/**
 * The rebate row of a game's welfare tab: its usual rebate and a limited-time one, either may be
 * empty.
 */
public class GameRebateVo {
    /**
     * Both are kept as sent, null included, so test each one before showing its part.
     */
    private final String rebate_content;
    private final String rebate_flash_content;

    public GameRebateVo(String rebate_content, String rebate_flash_content) {
        this.rebate_content = rebate_content;
        this.rebate_flash_content = rebate_flash_content;
    }

    public String getRebate_content() {
        return rebate_content;
    }

    public String getRebate_flash_content() {
        return rebate_flash_content;
    }
}
