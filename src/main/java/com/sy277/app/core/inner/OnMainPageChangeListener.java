package com.sy277.app.core.inner;

/**
 * Told about the home page's tab changes (nothing is told yet).
 */
public interface OnMainPageChangeListener {
}
