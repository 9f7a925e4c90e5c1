package app.chat

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.config.ApiConfig
import com.galravan.photon.im.PhotonIMClient
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.user.UserLoginInfo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** The back-end stand-in for the chat tests: matched users, their tokens, the signed-in user. */
object ChatFixture {
    val server: BackendServer by lazy { BackendServer.start(0).also { ApiConfig.host = it.baseUrl() } }

    fun token(uid: String): String = server.store().issueToken(uid)

    /** A and B like each other (a match and a session), and return their tokens. */
    fun match(a: String, b: String): Pair<String, String> {
        val ta = token(a)
        val tb = token(b)
        call("POST", "/v1/like", ta, """{"userId":"$b"}""")
        call("POST", "/v1/like", tb, """{"userId":"$a"}""")
        return Pair(ta, tb)
    }

    /** Signs the app in as this user (the IM session too). */
    fun login(uid: String, token: String) {
        ApiConfig.host = server.baseUrl()
        PhotonIMClient.getInstance().logout()
        UserManager.instance.fullLogin(UserLoginInfo(uid, token))
    }

    /** Opens the chat with [other] as the app does, by its chat-with id and name. */
    fun openChat(other: String, name: String): ChatSingleAct =
        Robolectric.buildActivity(ChatSingleAct::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ChatSingleAct::class.java)
                .putExtra("EXTRA_CHATWITH", other).putExtra("EXTRA_NAME", name)).setup().get()

    fun call(method: String, path: String, token: String, body: String? = null): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "MAC $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val s = if (c.responseCode < 400) c.inputStream else c.errorStream
        return s.bufferedReader().readText()
    }

    /** Runs the main looper until the condition holds (at most 8 s). */
    fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
