package com.sy277.app1.model.game

/**
 * The header row above a game's gift cards (its counts live in CardListTitleHolder).
 */
class GameCardTitleVo
