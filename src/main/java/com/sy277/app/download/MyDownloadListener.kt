package com.sy277.app.download

/**
 * Progress of one system download task: its DownloadManager status and the bytes so far of total.
 */
fun interface MyDownloadListener {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun progress(status: Int, current: Int, total: Int)
}
