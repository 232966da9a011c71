package com.sy277.app1.model.main.recommend

/**
 * A plaque whose games are paged three at a time (tp_type 3).
 */
class CPG(var data: TablePlaqueVo)
