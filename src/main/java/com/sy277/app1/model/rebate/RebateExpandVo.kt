package com.sy277.app1.model.rebate

/**
 * The row under the rebate games that shows all of them (expand) or only the first few.
 */
class RebateExpandVo(val expand: Boolean)
