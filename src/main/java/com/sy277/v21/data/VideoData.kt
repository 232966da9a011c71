package com.sy277.v21.data

import com.sy277.app.core.data.model.BaseVo

/**
 * Answer of the video list api; its fields come with VideoFragment.
 */
class VideoData : BaseVo()
