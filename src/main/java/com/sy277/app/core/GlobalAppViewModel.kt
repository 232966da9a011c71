/*
 * Exposes, as observable LiveData, whether HostHelper's startTurn callback has run, so observers
 * can wait on it.
 */
package com.sy277.app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ThreadUtils
import com.sy277.app.network.domain.HostHelper

class GlobalAppViewModel : ViewModel() {

    /**
     * Starts false and is only ever set to true here, never back to false.
     */
    var domainReady = MutableLiveData(false)

    fun getCurrentDomain() {
        HostHelper().startTurn {
            ThreadUtils.runOnUiThread {
                domainReady.postValue(true)
            }
        }
    }

}
