package com.sy277.app.core.dialog

/**
 * What a dialog's main button does, run before the dialog closes.
 */
interface DlgCb {
    /**
     * Called when the main button is clicked; the dialog closes after this returns.
     */
    fun doIt()
}
