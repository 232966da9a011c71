/*
 * A function object that gates a game download: if login is required and missing, it opens the
 * login screen; otherwise it checks the network and either asks before using cellular data or
 * hands the game to OneKeyDownloadHelper.ready. clickDownload passes it to PermissionHelper.check.
 */
package com.sy277.v24

import android.content.Context
import com.blankj.utilcode.util.NetworkUtils
import com.lzy.okserver.download.DownloadListener
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.AppModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ClickDownloadGuard(
    private val vo: GameInfoVo,
    private val listener: DownloadListener,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        if (AppModel.isDownloadNeedLogin && !UserInfoModel.getInstance().isLogined) {
            // UI work is posted to the main dispatcher, because invoke may be reached from
            // clickDownload's IO coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                startLoginFragment(context)
            }
            return
        }
        // Cellular download proceeds without asking only once is5GCanDownload is true, whether set
        // for this session or restored by init.
        if (!NetworkUtils.isWifiAvailable() && !OneKeyDownloadHelper.is5GCanDownload) {
            GlobalScope.launch(Dispatchers.Main) {
                OneKeyDownloadHelper.showNetworkDownloadDialog(context, vo, listener)
            }
        } else {
            OneKeyDownloadHelper.ready(vo, listener)
        }
    }
}
