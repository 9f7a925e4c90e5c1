/*
 * Drives the chat's photo path end to end under Robolectric. Two users are matched through
 * ChatFixture and the first logs in. The chat's photo flag and the storage permission are set, and
 * the chat screen opens. Tapping the photo icon starts a picker for result, and the test answers
 * that request with a real PNG file's path. It then polls the message list until an ImageMessage
 * reaches status 4. Last, it checks that no upload-failure toast appeared and that the partner's
 * pull from the stub IM endpoint carries an image.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.chat.ChatFixture.call
import app.chat.ChatFixture.login
import app.chat.ChatFixture.match
import app.chat.ChatFixture.waitFor
import app.home2.HomeConstants
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.zhihu.matisse.Matisse
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A32, A34: a photo picked in the chat is compressed and sent without a failure toast (graphics as the start command runs them). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPhotoSendTest {
    @Test fun a32_a34_photoSendShowsNoFailure() {
        val (ta, tb) = match("10002", "10003")
        login("10002", ta)
        // The chat's stored answer that photos may be sent (as after five rounds of talk).
        PrefsUtil.putBoolPrefInFile(HomeConstants.USER_INFO_FILE, "10003", true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = ChatFixture.openChat("10003", "孙小美")
        act.viewModel.getInputFragment()!!.vb.selectPhotoIcon.performClick()
        // A 40 by 30 ARGB bitmap written as PNG gives the compression step a real, decodable image
        // rather than an empty file.
        val photo = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The intent comes from the picker request the click started, so the result goes back to
        // that same request; the picked path travels in Matisse's selection-path extra.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path)))
        val list = act.viewModel.getChatFragment()!!
        waitFor("photo sent") { list.getMessages().firstOrNull { it is ImageMessage && it.status == 4 } }
        assertFalse(ShadowToast.showedCustomToast("上传图片失败", R.id.toast_text))
        assertTrue(call("GET", "/stub/im/pull?since=0", tb).contains("\"image\""))
    }
}
