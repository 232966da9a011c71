package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the booking api (book or cancel a game); its fields come with the booking pages.
 */
public class GameAppointmentOpVo extends BaseVo {
}
