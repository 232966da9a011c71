/*
 * Shows a VIP service image and lets the user save it to the photo album. The image address comes
 * from the MMKV key "VIP_SERVICE", and a local copy is looked up under "VIP_SERVICE_PIC_" plus
 * that address. An existing copy is shown at once; otherwise Glide downloads the file, copies it
 * into the external cache, records its path in MMKV and shows it. localPath carries the shown
 * copy's path to the save button.
 */
package com.sy277.app.core.view.kefu

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.vm.kefu.KefuViewModel
import com.sy277.app.databinding.FragmentVipWechatBinding
import com.tencent.mmkv.MMKV

import java.io.File

class VIPWechatFragment : BaseFragment<KefuViewModel>() {
    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_vip_wechat
    }

    /**
     * Stays empty until a local copy is shown or downloaded. The save button reads it at click
     * time, so a click before the download finishes shows vip_toast3.
     */
    var localPath: String = ""

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.vipkefu))
        val binding = FragmentVipWechatBinding.bind(rootView)
        val url = MMKV.defaultMMKV()
            .decodeString("VIP_SERVICE", "https://p1.appvendor.example/common/vip_kefu_pic.jpg")
        // The cache key includes the address, so a changed address misses the old copy and
        // triggers a new download.
        val path = MMKV.defaultMMKV().decodeString("VIP_SERVICE_PIC_$url", "")

        val filePic = File(path)
        binding.btnSave.setOnClickListener {
            var toastMes = ""
            if (!TextUtils.isEmpty(localPath)) {
                val savedFile =
                    ImageUtils.save2Album(ImageUtils.getBitmap(File(localPath)), Bitmap.CompressFormat.JPEG, 100)
                if (null == savedFile || !savedFile.exists()) {
                    toastMes = getS(R.string.vip_toast2)
                } else {
                    toastMes = getS(R.string.vip_toast1)
                }
            } else {
                toastMes = getS(R.string.vip_toast3)
            }
            ToastUtils.showShort(toastMes)
        }
        if (filePic.exists()) {
            localPath = filePic.absolutePath

            Glide.with(_mActivity).load(filePic).into(binding.iv)
        } else {
            Glide.with(_mActivity).downloadOnly().load(url).listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<File>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's default handling, and
                    // localPath stays empty.
                    return false
                }

                override fun onResourceReady(
                    resource: File,
                    model: Any,
                    target: Target<File>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (null != resource) {
                        // Names the copy after the MD5 of the address, so the same address always
                        // maps to the same cache file.
                        val md5ToString: String = EncryptUtils.encryptMD5ToString(url) ?: "nothing"

                        val file = File(_mActivity.externalCacheDir, "$md5ToString.jpg")
                        FileUtils.copy(resource, file)
                        localPath = file.absolutePath
                        Log.e("EEE", localPath)

                        MMKV.defaultMMKV().encode("VIP_SERVICE_PIC_$url", localPath)

                        Glide.with(_mActivity).load(file).into(binding.iv)
                        // Returning true marks the result as handled, so the preload target is not
                        // given the file.
                        return true
                    }
                    return false
                }
            }).preload()
        }
    }

    override fun getStateEventKey(): Void? {
        return null
    }
}
