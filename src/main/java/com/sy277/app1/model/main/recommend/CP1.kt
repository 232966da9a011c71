/*
 * Wraps one TablePlaqueVo in a distinct holder type.
 */
package com.sy277.app1.model.main.recommend

class CP1(var data: TablePlaqueVo)
