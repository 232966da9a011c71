package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the game booking list api (my bookings); its fields come with the booking pages.
 */
public class GameAppointmentListVo extends BaseVo {
}
