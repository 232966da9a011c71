/*
 * A second wrapper around one TablePlaqueVo, shaped exactly like CP1.
 */
package com.sy277.app1.model.main.recommend

class CP2(var data: TablePlaqueVo)
