package com.sy277.app.core.data.model.game;

/**
 * The search bar row of a game list, with the hint it shows (the server's best search title).
 */
public class GameSearchVo {
    /**
     * Fixed when the row is made. gameSearch stays null until setGameSearch() is called.
     */
    private final int game_type;
    private String gameSearch;

    public GameSearchVo(int game_type) {
        this.game_type = game_type;
    }

    public String getGameSearch() {
        return gameSearch;
    }

    public void setGameSearch(String gameSearch) {
        this.gameSearch = gameSearch;
    }
}
