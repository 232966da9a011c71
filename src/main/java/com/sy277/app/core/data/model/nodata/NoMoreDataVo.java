package com.sy277.app.core.data.model.nodata;

/**
 * The end-of-list row.
 */
public class NoMoreDataVo {
}
