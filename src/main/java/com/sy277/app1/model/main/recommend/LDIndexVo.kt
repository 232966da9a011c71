package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.BaseVo

/**
 * The index_ld answer: the limited-discount page.
 */
class LDIndexVo(var data: LDDataVo? = null) : BaseVo()
