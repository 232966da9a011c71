/*
 * Builds the customer service page: four fixed service rows, the common questions read from a
 * bundled JSON asset, and contact buttons filled in from a server request. The page leaves its
 * loading state only when that request's onAfter runs. setContacts keeps the reply's jy_kf block
 * in kefuData, which toVipKefu later reads for the recharge amount it quotes. Rows are inflated
 * straight into their containers, so the order of the calls is the order on screen.
 */
package com.sy277.app.core.view.kefu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.widget.LinearLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.kefu.KefuItemBean
import com.sy277.app.core.data.model.kefu.NewKeFuViewModel
import com.sy277.app.core.data.model.kefu.NewKefuInfoDataVo
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.databinding.FragmentKefuNewCenterBinding
import com.sy277.app.databinding.LayoutKefuHelperItem1Binding
import com.sy277.app.databinding.LayoutKefuHelperItem2Binding
import com.sy277.app.databinding.LayoutKefuHelperItem3Binding
import com.sy277.app.databinding.LayoutKefuHelperItemKefuTitleBinding
import com.tencent.mmkv.MMKV

/**
 * Customer service centre: online service (the plug-in), the service page (KefuCenterFragment),
 * the VIP contact (VIPWechatFragment), feedback, the Messenger / Facebook / Line contacts and the
 * common questions by topic (KefuItemFragment).
 */
class NewKeFuCenterFragment : BaseFragment<NewKeFuViewModel>() {
    private lateinit var vb: FragmentKefuNewCenterBinding
    private var kefuData: NewKefuInfoDataVo.KefuData? = null

    override fun getLayoutResId(): Int = R.layout.fragment_kefu_new_center

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(getS(R.string.kefuzhongxin))
        vb = FragmentKefuNewCenterBinding.bind(rootView)
        // Only the online row shows a status text; the other three pass an empty one.
        addService(R.string.zaixiankefu, R.string.zaixiankefu_text, getS(R.string.zaixian)) {
            KefuUtils.toKefu(_mActivity, false)
        }
        addService(R.string.rengongkefu, R.string.rengongkefu_text, "") { startFragment(KefuCenterFragment()) }
        addService(R.string.vipkefu, R.string.vipkefu_text, "") { toVipKefu() }
        addService(R.string.yijianfankui, R.string.yijianfankui_text, "") { startFragment(FeedBackFragment()) }
        addQuestions()
        // Html.fromHtml renders the markup held in the tips string instead of showing it as raw
        // text.
        vb.tips.tvKefuTips.text = Html.fromHtml(getS(R.string.string_kefu_tips))
        mViewModel.getKefuInfo(object : OnBaseCallback<NewKefuInfoDataVo>() {
            override fun onAfter() {
                showSuccess()
            }

            override fun onSuccess(vo: NewKefuInfoDataVo?) {
                if (vo != null && vo.isStateOK) vo.data?.let { setContacts(it) }
            }
        })
    }

    private fun addService(title: Int, text: Int, status: String, onClick: () -> Unit) {
        // attachToRoot is true, so each call appends its row below the previous one.
        val item = LayoutKefuHelperItem2Binding.inflate(layoutInflater, vb.llKefuService, true)
        item.tvTitle.setText(title)
        item.tvText.setText(text)
        item.tvKefuStatus.text = status
        item.root.setOnClickListener { onClick() }
    }

    /** Each topic's title opens all its questions, each question opens them at itself. */
    private fun addQuestions() {
        // The TypeToken makes Gson build KefuItemBean objects instead of maps, and use closes the
        // reader even if parsing throws.
        val topics: List<KefuItemBean> = _mActivity.assets.open("kefu_question.json").reader().use {
            Gson().fromJson(it, object : TypeToken<List<KefuItemBean>>() {}.type)
        }
        for (topic in topics) {
            val title = LayoutKefuHelperItemKefuTitleBinding.inflate(layoutInflater, vb.llKefuQuestion, true)
            title.tvKefuTitle.text = topic.title
            // A title passes -1 as the position, while a question row passes its index in
            // topic.items, so the second question of a topic opens with position 1; both hand over
            // the whole list.
            title.root.setOnClickListener { startFragment(KefuItemFragment.newInstance(topic.title, -1, topic.items)) }
            topic.items.forEachIndexed { position, item ->
                val row = LayoutKefuHelperItem1Binding.inflate(layoutInflater, vb.llKefuQuestion, true)
                row.text.text = item.title1
                row.root.setOnClickListener {
                    startFragment(KefuItemFragment.newInstance(topic.title, position, topic.items))
                }
            }
        }
    }

    private fun setContacts(data: NewKefuInfoDataVo.DataVo) {
        vb.tips.tvKefuTips2.text = getString(R.string.tousuyouxiang, data.ts_email)
        // The complaint line is set before this check, so a reply without jy_kf still shows it,
        // while kefuData and the contact row keep what they had.
        val kf = data.jy_kf ?: return
        kefuData = kf
        // Clearing first keeps the row from doubling up if contacts are set more than once.
        vb.llKefuContact.removeAllViews()
        addContact(R.mipmap.ic_kefu_messenger, kf.messenger_title, kf.messenger_url)
        addContact(R.mipmap.ic_kefu_facebook, kf.facebook_title, kf.facebook_url)
        addContact(R.mipmap.ic_kefu_line, "Line", kf.line_messenger)
    }

    private fun addContact(icon: Int, title: String?, url: String?) {
        // A contact with a null or empty URL gets no button, so the row holds zero to three
        // buttons.
        if (url.isNullOrEmpty()) return
        val item = LayoutKefuHelperItem3Binding.inflate(layoutInflater, vb.llKefuContact, false)
        item.ivKefuIcon.setImageResource(icon)
        item.text.text = title
        item.root.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                ToastT.warning(_mActivity, getS(R.string.weianzhuangyingyong))
            }
        }
        // Width 0 with weight 1 splits the row evenly: with two contacts each takes half.
        vb.llKefuContact.addView(item.root, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    /** The VIP WeChat of the user's VIP level; below the lowest level, what it takes to get there. */
    private fun toVipKefu() {
        if (!checkLogin()) return
        mViewModel.getVipKefuInfo(object : OnBaseCallback<VipKefuInfoDataVo>() {
            override fun onSuccess(vo: VipKefuInfoDataVo?) {
                val data = vo?.data
                if (vo == null || !vo.isStateOK || data == null) {
                    // A null reply shows nothing; a failed one shows the server's message.
                    vo?.let { ToastT.error(_mActivity, it.msg) }
                } else if (data.isShowVipKefu) {
                    // The VIP contact is written to the default MMKV store under VIP_SERVICE
                    // before VIPWechatFragment is started.
                    MMKV.defaultMMKV().encode("VIP_SERVICE", data.vip_kefu)
                    startFragment(VIPWechatFragment())
                } else {
                    // kefuData is filled only by the kefu info reply, so the amount shown is 0 if
                    // that reply has not arrived or had no jy_kf.
                    ToastT.warning(_mActivity, getString(R.string.vip_kefu_need, kefuData?.vip_need_chongzhi ?: 0))
                }
            }
        })
    }
}
