package com.sy277.app.core.data.model.mainpage.boutique;

import com.sy277.app.core.data.model.game.GameInfoVo;

/**
 * A game of the boutique row, with the text of its action button and its sub tag.
 */
public class BoutiqueGameVo extends GameInfoVo {
    /**
     * Its own field, separate from the label_name inside the inherited label beans.
     */
    private String label_name;
    private String game_label;

    public String getLabel_name() {
        return label_name;
    }

    public String getGame_label() {
        return game_label;
    }
}
