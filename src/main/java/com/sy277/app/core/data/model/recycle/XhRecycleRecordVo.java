package com.sy277.app.core.data.model.recycle;

/**
 * 回收记录 (xh_list); nothing reads its fields yet.
 */
public class XhRecycleRecordVo {
}
