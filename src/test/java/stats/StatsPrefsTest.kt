package stats

import account.store.AccountManagerHolder
import account.store.AccountStore
import app.cache.ipc.CacheClient
import app.cache.ipc.CacheProvider
import app.settings2.SettingsPreference
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountManager
import com.talvetra.moarch.account.AccountUser
import com.talvetra.momo.group.bean.GroupPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Preference jobs: E14 (cross-process prefs), C24 (notify prefs), G27 (user settings). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatsPrefsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        KV.init(app, null)
        Robolectric.setupContentProvider(CacheProvider::class.java, app.packageName + ".cacheProvider")
        AccountManagerHolder.setAccountManager(AccountManager(AccountStore()).apply {
            login(AccountUser().apply { id = "9"; session = "s" })
        })
    }

    @After
    fun logout() = AccountManagerHolder.setAccountManager(null)

    /** E14: values go through the provider (content://<pkg>.cacheProvider) and come back typed. */
    @Test
    fun e14_prefsThroughProvider() {
        val client = CacheClient.create(app, "c")
        client.putInt("n", 4)
        client.putString("s", "v")
        assertEquals(4, client.getInt("n", 0))
        assertEquals("v", client.getString("s", ""))
        assertEquals("d", client.getString("missing", "d"))
    }

    /** C24: a group's notify state comes from the provider-backed prefs, then is kept per user. */
    @Test
    fun c24_groupNotifyState() {
        CacheClient.create(app, "g_77").putInt("notification", GroupPreference.NOTIFY_OFF)
        assertFalse(GroupPreference.isNotificationEnabled("77"))
        GroupPreference.setNotificationMode("77", GroupPreference.NOTIFY_CLOSED)
        assertEquals(GroupPreference.NOTIFY_OPEN, GroupPreference.getNotificationState("77"))
    }

    /** E14: a discussion's stored legacy push flag is found through the provider and migrated once. */
    @Test
    fun e14_legacyDiscussFlagMigrates() {
        val legacy = CacheClient.create(app, "d_55")
        legacy.putBoolean("discuss_ispush", false)
        assertEquals(1, SettingsPreference.getCurrent().getDiscussPreference("55").getNotificationState())
        assertFalse(legacy.contains("discuss_ispush"))
    }

    /** G27: the current user's settings object is made once per user and stores its flags. */
    @Test
    fun g27_userSettings() {
        val settings = SettingsPreference.getCurrent()
        settings.setSound(false)
        assertEquals(settings, SettingsPreference.getCurrent())
        assertFalse(SettingsPreference.getCurrent().isSound())
        assertEquals("9security_info", SettingsPreference.getSecurityInfo())
    }
}
