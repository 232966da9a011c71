/*
 * Shows a video's comments in a dialog and posts new ones. The binding is inflated once, when the
 * object is built. show() fills the rows, wires the send button and wraps that same root in a new
 * AlertDialog. send() checks the login and the typed text, then posts through GameRepository. On
 * success the comment is appended to video.comment_list itself, the list the video page counts and
 * feeds to its danmaku, and the rows are rebuilt from it.
 */
package com.sy277.v21.ui

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sy277.app.R
import com.sy277.app.core.data.repository.game.GameRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.databinding.DialogVideoCommentBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.v21.data.VideoCommentVo
import com.sy277.v21.data.VideoItemBean

/**
 * A video's comments, with a line to send one; sending needs a login. A sent comment joins the
 * video's comments, so its danmaku shows it too.
 */
class VideoCommentDialog(private val a: Activity, private val video: VideoItemBean) {
    private val b = DialogVideoCommentBinding.inflate(a.layoutInflater)

    fun show() {
        showComments()
        b.btnSend.setOnClickListener { send() }
        AlertDialog.Builder(a).setView(b.root).show()
    }

    private fun showComments() {
        // Rebuilds from scratch, so a second call after a send doesn't duplicate rows. A null
        // nickname or content prints as empty text.
        b.llComments.removeAllViews()
        video.comment_list.forEach {
            val tv = TextView(a)
            tv.text = a.getString(R.string.video_comment_line, it.user_nickname ?: "", it.content ?: "")
            tv.setPadding(0, 8, 0, 8)
            b.llComments.addView(tv)
        }
    }

    private fun send() {
        // When the user is not logged in, the login page opens and nothing is sent; the typed text
        // stays in the box.
        if (!UserInfoModel.getInstance().isLogined) {
            FragmentHolderActivity.startFragmentInActivity(a, LoginFragment.newInstance())
            return
        }
        val content = b.etComment.text.toString().trim()
        if (content.isEmpty()) {
            ToastT.warning(a, a.getString(R.string.video_comment_hint))
            return
        }
        GameRepository().sendVideoComment(video.id, content, object : OnBaseCallback<VideoCommentVo>() {
            override fun onSuccess(data: VideoCommentVo?) {
                val comment = data?.data
                // Needs both a state-OK answer and a non-null comment. Otherwise the server's msg
                // is shown, or "error" when the answer itself is null, and the input is kept.
                if (data?.isStateOK == true && comment != null) {
                    video.comment_list.add(comment)
                    b.etComment.setText("")
                    showComments()
                } else {
                    ToastT.error(a, data?.msg ?: "error")
                }
            }
        })
    }
}
