package com.sy277.v21

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the 648 activity api; its fields come with Active648Fragment.
 */
class Active648Data : BaseVo()
