package com.sy277.app.core.data.model.game;

/**
 * A game navigation entry (no page shows its fields yet).
 */
public class GameNavigationVo {
}
