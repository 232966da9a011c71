package com.sy277.jp

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.lzy.okgo.OkGo
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.data.repository.login.LoginRepository
import com.sy277.app.model.UserInfoModel
import com.sy277.backend.BackendServer
import com.sy277.start.AppStartTest
import com.sy277.start.Await
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlusJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun membershipDataShown() {
        openPlus("player02", "secret99")
        waitText("PLUS会员 Lv1，剩余12天")
        compose.onNodeWithText("月卡").assertExists()
    }

    companion object {
        private lateinit var url: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            url = BackendServer.start()
        }

        /** From the app's start, logged in as user, to the PLUS page as MeFragment opens it. */
        fun openPlus(user: String, password: String): JPPlusActivity {
            val main = AppStartTest.startApp()
            Await.until { BaseApp.instance().aesToken != null }
            val login = Await.Result<UserInfoVo>()
            LoginRepository().login(user, password, login)
            UserInfoModel.getInstance().login(login.result().data)
            // The member day's web calls go to the stand-in, as the app's DNS would send them there.
            val backend = url.toHttpUrl()
            OkGo.getInstance().setOkHttpClient(OkGo.getInstance().okHttpClient.newBuilder().addInterceptor { chain ->
                val u = chain.request().url
                chain.proceed(chain.request().newBuilder()
                    .url(u.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()).build())
            }.build())
            JPPlusActivity.jump(main)
            val intent = shadowOf(main).nextStartedActivity
            return Robolectric.buildActivity(JPPlusActivity::class.java, intent).setup().get()
        }
    }
}
