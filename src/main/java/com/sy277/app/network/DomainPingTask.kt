package com.sy277.app.network

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

class DomainPingTask(private val host: String) : ThreadUtils.Task<Boolean>() {
    /**
     * Runs one ping with a 100 second deadline, and returns true only when the ping process exits
     * with status 0.
     */
    override fun doInBackground(): Boolean {
        // host is passed as a single argument so it cannot add extra ping options
        val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-w", "100", host))
        try {
            return process.waitFor() == 0
        } finally {
            // Closes the process's pipes.
            process.destroy()
        }
    }

    override fun onSuccess(result: Boolean) {
        LogUtils.eTag("net-util", "checkDomain --- $host : $result")
    }

    override fun onCancel() {

    }

    override fun onFail(t: Throwable?) {

    }
}
