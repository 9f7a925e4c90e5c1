package web

import app.device2.LaunchOfflinePkgListener
import app.device2.LoginLaunchOfflinePkgUtil
import app.mk.lib.core.task.callback.MKTaskCallback
import app.mk.task.MKTaskExecutor
import app.net.config.ApiConfig
import app.offline.OfflineManager
import mk.app.base.core.callback.UpdateCallback
import mk.util.unzip.ModuleInit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import talvetra.com.mklibrary.core.offline.CheckUpdateTask
import talvetra.com.mklibrary.core.offline.ApplyPatchAction
import talvetra.com.mklibrary.core.offline.ResourceRequest
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.DeflaterOutputStream

/** Jobs B31 (offline web packages), G6 (OfflineManager), F30 (MK package tasks), E29 (offline package at login), and the signature/digest rules. */
@RunWith(RobolectricTestRunner::class)
class OfflinePackagesTest {
    companion object {
        private lateinit var server: BackendServer
        const val LOGIN = "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html?_bid=%s"

        @BeforeClass @JvmStatic fun start() {
            server = BackendServer.start(0)
            System.setProperty("mk.offline.publicKey", server.offlinePublicKey())
            System.setProperty("mk.offline.featureKey", server.offlineFeatureKey())
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Before fun init() {
        ApiConfig.host = server.baseUrl()
        ModuleInit.init(RuntimeEnvironment.getApplication())
    }

    private fun update(bid: String): String {
        var outcome = ""
        CheckUpdateTask(bid, LOGIN.format(bid), object : UpdateCallback {
            override fun onSuccess(message: String?) { outcome = "ok" }
            override fun onError(message: String?) { outcome = "error: $message" }
        }).run()
        return outcome
    }

    private fun tamper(bid: String, mode: String) = URL("${server.baseUrl()}/stub/mk/tamper?bid=$bid&mode=$mode").readText()

    /** B31: check → download → verify → unpack; the page's file is then looked up in the package. */
    @Test fun b31_updateInstallsVerifiedPackageAndServesPage() {
        assertEquals("ok", update("1003381"))
        val url = LOGIN.format("1003381")
        val served = OfflineManager.getFileByUrl(url, null)
        assertNotNull(served)
        assertTrue(served!!.readText().contains("login"))
        assertEquals("ok", update("1003381"))
    }

    /** G6: OfflineManager finds the installed version per bid and major version, and the files a package carries. */
    @Test fun g6_offlineManagerLocatesInstalledPackage() {
        update("1004001")
        val dir = OfflineManager.getPackageDir("1004001", LOGIN.format("1004001"))!!
        assertEquals("1000000000", dir.name)
        assertTrue(OfflineManager.isVersionDownloaded("1004001", 1000000000L))
        assertTrue(OfflineManager.hasMajorVersion("1004001", "4.x"))
        assertTrue(OfflineManager.getVerifyFile(dir.absolutePath).isFile && OfflineManager.getSignatureFile(dir.absolutePath).isFile)
        assertNull(OfflineManager.getFileByUrl("https://m.webapp.example/other.html?_bid=1004001", null))
    }

    /** Rule: a package whose file digest does not match verify.json is refused and nothing is served. */
    @Test fun rule_packageWithWrongDigestRefused() {
        tamper("1004002", "digest")
        assertTrue(update("1004002").contains("refused"))
        assertNull(OfflineManager.getFileByUrl(LOGIN.format("1004002"), null))
    }

    /** Rule: a package whose RSA signature does not verify with the publisher's key is refused. */
    @Test fun rule_packageWithBadSignatureRefused() {
        tamper("1004003", "signature")
        assertTrue(update("1004003").contains("refused"))
        assertNull(OfflineManager.getPackageDir("1004003", LOGIN.format("1004003"), false))
    }

    /** Rule: a served file changed after install is no longer served. */
    @Test fun rule_fileChangedAfterInstallNotServed() {
        update("1004004")
        val file = OfflineManager.getFileByUrl(LOGIN.format("1004004"), null)!!
        file.writeText("<html>changed</html>")
        assertNull(OfflineManager.getFileByUrl(LOGIN.format("1004004"), null))
    }

    /** B31 (bsdiff): a patch download is applied onto the installed archive into the patched file, not the other way round. */
    @Test fun b31_patchAppliedOntoLocalArchive() {
        val old = "hello offline package".toByteArray()
        val new = "hello offline PACKAGE v2".toByteArray()
        val req = ResourceRequest("1004005", "https://x.example/1004005-1.0.1_patch.zip", null, 1, 1000100000L, 1000000000L)
        OfflineManager.getVersionFile("1004005", 1000000000L, ".zip").writeBytes(old)
        req.downloadFile.writeBytes(patch(old, new))
        assertTrue(ApplyPatchAction(req)())
        assertEquals(String(new), req.appliedPatchFile.readText())
    }

    /** E29: the login page waits for the login package's unpack, and is released once it has run. */
    @Test fun e29_loginWaitsForPackageUnpack() {
        var released = 0
        LoginLaunchOfflinePkgUtil.check(object : LaunchOfflinePkgListener { override fun onUnzipListener() { released++ } })
        LoginLaunchOfflinePkgUtil.start()
        for (i in 0 until 50) { if (released > 0) break; Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertEquals(1, released)
        LoginLaunchOfflinePkgUtil.check(object : LaunchOfflinePkgListener { override fun onUnzipListener() { released++ } })
        assertEquals(2, released)
    }

    /** F30: a package opened from another package gets one update check per interval, run by the task scheduler. */
    @Test fun f30_updateCheckFromOtherPackageThrottled() {
        val done = CountDownLatch(1)
        var calls = 0
        val cb = object : MKTaskCallback {
            override fun onSuccess(message: String?) { calls++; done.countDown() }
            override fun onError(message: String?) { calls++; done.countDown() }
        }
        MKTaskExecutor.addTaskFromOther(LOGIN.format("1004006"), "1004006", "1003381", false, cb)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        MKTaskExecutor.addTaskFromOther(LOGIN.format("1004006"), "1004006", "1003381", false, cb)
        Thread.sleep(200)
        assertEquals(1, calls)
        assertNotNull(OfflineManager.getPackageDir("1004006", LOGIN.format("1004006")))
    }

    private fun patch(old: ByteArray, new: ByteArray): ByteArray {
        fun off(v: Long) = ByteArray(8) { i -> (v shr (8 * i) and 0xFF).toByte() }
        fun deflate(b: ByteArray) = ByteArrayOutputStream().also { o -> DeflaterOutputStream(o).use { it.write(b) } }.toByteArray()
        val diffLen = minOf(old.size, new.size)
        val ctrl = deflate(off(diffLen.toLong()) + off((new.size - diffLen).toLong()) + off(0))
        val diff = deflate(ByteArray(diffLen) { (new[it] - old[it]).toByte() })
        val extra = deflate(new.copyOfRange(diffLen, new.size))
        return "BSDIFF40".toByteArray() + off(ctrl.size.toLong()) + off(diff.size.toLong()) + off(new.size.toLong()) + ctrl + diff + extra
    }
}
