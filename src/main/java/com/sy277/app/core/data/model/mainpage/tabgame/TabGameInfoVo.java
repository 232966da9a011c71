/*
 * Holds three mutable values for game sorting: a hot flag, an integer game type and a maximum game
 * id kept as a String. The single constructor sets all three together, and plain setters can
 * change them afterwards.
 */
package com.sy277.app.core.data.model.mainpage.tabgame;

/*游戏排序的vo*/
public class TabGameInfoVo {
    boolean isHot;
    int gameType;
    String maxGameId;

    /**
     * There is no no-argument constructor, so every instance must be built with all three values
     * at once.
     */
    public TabGameInfoVo( boolean isHot, int gameType,String maxGameId) {
        this.isHot=isHot;
        this.gameType = gameType;
        this.maxGameId=maxGameId;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getMaxGameId() {
        return maxGameId;
    }

    public void setMaxGameId(String maxGameId) {
        this.maxGameId = maxGameId;
    }

}
