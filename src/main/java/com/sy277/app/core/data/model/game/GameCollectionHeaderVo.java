package com.sy277.app.core.data.model.game;

/**
 * The description row of a game collection.
 */
public class GameCollectionHeaderVo {
    private final String description;

    /**
     * Built in code, not parsed; the text is kept as given, null included.
     */
    public GameCollectionHeaderVo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
