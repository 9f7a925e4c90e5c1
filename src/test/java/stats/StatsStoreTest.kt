package stats

import android.app.Application
import account.store.AccountManagerHolder
import account.store.AccountStore
import app.cache2.CacheDbMaster
import app.cache2.CacheEntry
import app.cache2.Segment
import app.keyvalue.KeyValueCache
import app.stats.db.StatManager
import app.stats.db.StatRecord
import app.storage.KvStore
import app.storage.prefs.v1.PersistentBoolean
import app.storage2.StorageDirs
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountManager
import com.talvetra.moarch.account.AccountUser
import com.talvetra.momo.share3.data.Photo
import com.talvetra.momo.share3.data.SubFeed
import android.os.Parcel
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Storage jobs: B36, C12, C20, C25, E15, F22, G28, G29. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun init() = KV.init(app, null)

    @After
    fun reset() = AccountManagerHolder.setAccountManager(null)

    private fun user(id: String) = AccountUser().apply {
        this.id = id
        session = "cookie-$id"
        accountName = "N$id"
        phoneNumber = "1380000$id"
    }

    /** B36 + C20: an account saved through the KV-backed store comes back with its session; removal drops it. */
    @Test
    fun b36_c20_accountStoreRoundTrip() {
        val store = AccountStore(KvStore())
        store.saveAccount(user("7"))
        store.saveAccount(user("8"))
        val loaded = store.loadAccounts()!!.associateBy { it.id }
        assertEquals("cookie-7", loaded["7"]!!.session)
        assertEquals("13800008", loaded["8"]!!.phoneNumber)
        assertEquals("7", loaded["7"]!!.user.id)
        store.removeAccount("7")
        assertEquals(listOf("8"), store.loadAccounts()!!.map { it.id })
    }

    /** C12: system keys always work; user keys only while someone is logged in, and per user. */
    @Test
    fun c12_kvUserScope() {
        KV.putObject("k", 3)
        assertEquals(3, KV.getInteger("k", 0))
        assertFalse(KV.putUserObject("u", "x"))
        val manager = AccountManager(AccountStore())
        AccountManagerHolder.setAccountManager(manager)
        manager.login(user("1"))
        assertTrue(KV.putUserObject("u", "one"))
        assertEquals("one", KV.getUserString("u", null))
        manager.login(user("2"))
        assertNull(KV.getUserString("u", null))
        manager.logout()
        assertEquals("d", KV.getUserString("u", "d"))
    }

    /** F22: the in-memory string cache; emptying it turns lookups off. */
    @Test
    fun f22_keyValueCache() {
        KeyValueCache.put("a", "1")
        assertEquals("1", KeyValueCache.get("a"))
        KeyValueCache.replaceAll(emptyMap())
        assertNull(KeyValueCache.get("a"))
    }

    /** G28: greenDAO usage table; insertNew skips keys already stored; timestamp "0" rows load. */
    @Test
    fun g28_statTable() {
        val manager = StatManager.getInstance()
        manager.insertNew(listOf(StatRecord().apply { key = "k1"; count = 1; timestamp = "0" }))
        manager.insertNew(listOf(StatRecord().apply { key = "k1"; count = 9; timestamp = "0" }))
        assertEquals(listOf(1), manager.loadRecords().map { it.count })
        manager.close()
    }

    /** G29: per-user folders use the logged-in id; a preference survives a new instance; "/original" is spelt out. */
    @Test
    fun g29_storage() {
        val manager = AccountManager(AccountStore())
        manager.login(user("42"))
        assertTrue(StorageDirs.editImageTempDir()!!.path.contains("users/42/edit_image"))
        PersistentBoolean("flag", false).setValue(true)
        assertTrue(PersistentBoolean("flag", false).value)
        assertTrue(StorageDirs.WEIBO_ORIGINAL_ROOT.endsWith("/weibo/original"))
    }

    /** E15: a download's segments are stored as JSON in the cache DB and read back. */
    @Test
    fun e15_segmentsRoundTrip() {
        val session = CacheDbMaster.createSession(app, "cache.db")
        val seg = Segment().apply { url = "u"; index = 2; endTime = 9; needCookie = true }
        session.cacheEntryDao.insertOrReplace(CacheEntry("f", arrayOf(seg)))
        session.clear()
        val back = session.cacheEntryDao.load("f").segments[0]
        assertEquals(listOf("u", 2, 9L, true), listOf(back.url, back.index, back.endTime, back.needCookie))
    }

    /** C25: a shared feed survives a Parcel trip; its JSON carries the pictures. */
    @Test
    fun c25_subFeedParcel() {
        val feed = SubFeed().apply { text = "t"; pics = listOf(Photo().apply { url = "p" }) }
        val parcel = Parcel.obtain()
        feed.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = SubFeed.CREATOR.createFromParcel(parcel)
        assertEquals("p", back.pics[0].url)
        assertTrue(back.toJson().getString("pics").contains("\"url\":\"p\""))
    }
}
