package stats

import android.app.Application
import android.content.Context
import app.bean.AppContextHolder
import app.bean.NamedBeanDefinition
import app.bean.TargetBeanDefinition
import app.bean.getBean
import app.bean.getTargetDag
import app.bean.qualifierOf
import app.codec.DataDecoder
import app.device5.context.AppContext
import app.fabric.device.RuntimeInfo
import app.fabric.event.FabricSwitch
import app.database.SqlExecutor
import app.database.SqlQuery
import app.db.query.Criterion
import app.db.query.IntegerProperty
import app.device.util.DateUtil
import app.net.config.ApiConfig
import app.sched.KeyedSyncObjectPool
import app.sched.SyncScheduler
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.statistics.ILogRecordHelperCompat
import com.sun.net.httpserver.HttpServer
import com.talvetra.framework.utils.ResCache
import com.talvetra.hdata.android.MDevice
import com.talvetra.mmutil.task.MMDispatchers
import com.talvetra.mmutil.task.MMThreadExecutors
import com.talvetra.momo.statistics.logrecord.viewhelper.mode.NormalExposureModeWithHolder
import android.view.View
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.database.StandardDatabase
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Helper jobs: C13, C16, C18, C23, C31, E8, E24, E27, E34, F3, G23. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsUtilTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** C16: each named dispatcher and executor runs on its own pool (the names no longer cross). */
    @Test
    fun c16_namedPools() {
        val names = runBlocking {
            listOf(MMDispatchers.Inner, MMDispatchers.User, MMDispatchers.Statistics).map {
                withContext(it) { Thread.currentThread().name.substringBefore('-') }
            }
        }
        assertEquals(listOf("MMInner", "MMUser", "MMStatistics"), names)
        val latch = CountDownLatch(1)
        var thread = ""
        MMThreadExecutors.Message.execute { thread = Thread.currentThread().name; latch.countDown() }
        latch.await(5, TimeUnit.SECONDS)
        assertTrue(thread.startsWith("MMMessage"))
    }

    class Service

    /** E8: a bean is made once and found by class or by qualifier; the target's DAG holds its id. */
    @Test
    fun e8_beanLookup() {
        val holder = AppContextHolder()
        holder.register(Service::class.java, TargetBeanDefinition(StatsUtilTest::class.java, 5, Service::class.java))
        holder.register(NamedBeanDefinition("svc", 5, Service::class.java))
        val byClass = getBean(holder, Service::class.java, null)
        assertSame(byClass, getBean(holder, Service::class.java, qualifierOf("svc")))
        assertTrue(getTargetDag(holder, StatsUtilTest::class.java).getNode(5) != null)
    }

    /** G23: keyed actions run one at a time, in the order they were scheduled. */
    @Test
    fun g23_serialScheduler() {
        val order = Collections.synchronizedList(mutableListOf<Int>())
        val done = CountDownLatch(3)
        val scheduler = SyncScheduler(KeyedSyncObjectPool())
        (1..3).forEach { i -> scheduler.schedule("k$i") { order.add(i); done.countDown() } }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        scheduler.stop()
        assertEquals(listOf(1, 2, 3), order)
    }

    /** C13: display metrics and colour lookups come from the app's resources and are cached. */
    @Test
    fun c13_resCache() {
        AppContext.init(app) // done by the app at start
        assertEquals(app.resources.displayMetrics.widthPixels, ResCache.getDisplayMetrics().widthPixels)
        val black = android.R.color.black
        assertEquals(app.resources.getColor(black), ResCache.colorRes.get(black))
    }

    /** E27 slip: network time keeps the server's day and 24-hour clock (the host comes from the API setting). */
    @Test
    fun e27_networkTime() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/time.asp") {
            val body = "nyear=2026;\nnmonth=3;\nnday=15;\nnhrs=18;\nnmin=5;\nnsec=9;\n".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) }
        }
        server.start()
        ApiConfig.host = "http://127.0.0.1:${server.address.port}"
        try {
            val c = Calendar.getInstance().apply { time = DateUtil.fetchNetworkTime() }
            assertEquals(listOf(2026, 2, 15, 18), listOf(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH], c[Calendar.HOUR_OF_DAY]))
        } finally {
            server.stop(0)
        }
    }

    /** E34 + C18: hidden strings stay hidden (the stand-in decodes nothing); device info and mmuid still work. */
    @Test
    fun e34_c18_nativeDecodeAndDeviceInfo() {
        assertEquals("error", DataDecoder.decode(byteArrayOf(1, 2)))
        assertEquals("3", JSONObject(MDevice.collect(app, "3", "1", "b", "p", "0", "2")).getString("unread"))
        assertEquals(MDevice.getmmuid(app, "u"), MDevice.getmmuid(app, "u"))
        // The baseband version is read from the system properties (none here, so their default).
        assertEquals("no message", device.info.DeviceInfo(app).collectDeviceInfo()["BaseBandVersion"])
    }

    /** C31: each row coming completely into view is logged shown once, and hidden once when its exposure ends. */
    @Test
    fun c31_exposureMode() {
        val log = mutableListOf<String>()
        val mode = NormalExposureModeWithHolder(object : ILogRecordHelperCompat {
            override fun onItemShownDetailed(context: Context, position: Int, holder: CementViewHolder) { log += "shown$position" }
            override fun onItemHiddenDetailed(context: Context, position: Int, holder: CementViewHolder) { log += "hidden$position" }
        })
        val holder = CementViewHolder(View(app))
        listOf(1, 2, 1).forEach { mode.onCompletelyExposure(app, it, holder) }
        assertEquals(listOf("shown1", "shown2"), log)
        mode.onExposure(app, 1, holder)
        assertEquals(listOf("shown1", "shown2", "hidden1"), log)
    }

    /** E24: criteria build parameterized SQL; the executor binds and runs an update inside a transaction. */
    @Test
    fun e24_sqlHelpers() {
        val age = object : IntegerProperty<Int>("age") { override fun getValue(entity: Int) = entity }
        val sql = Criterion.and(age.greaterOrEqual(18), age.lessOrEqual(30)).sql
        assertEquals(listOf("18", "30"), sql.args.toList())
        val db = StandardDatabase(app.openOrCreateDatabase("e24.db", 0, null))
        db.execSQL("CREATE TABLE t (id INTEGER, name TEXT)")
        db.execSQL("INSERT INTO t VALUES (1, 'a')")
        val name = Property(1, String::class.java, "name", false, "name")
        val id = Property(0, Long::class.java, "id", true, "id")
        SqlExecutor.executeStatement(db, SqlQuery(db, "t"), false, arrayOf(name), arrayOf("b"), arrayOf(id), arrayOf(1))
        db.rawQuery("SELECT name FROM t", null).use { it.moveToFirst(); assertEquals("b", it.getString(0)) }
    }

    /** C23 + F3: app/version helpers see the logged-in user; monitoring switches and whitelist come from the KV of the user logged in now. */
    @Test
    fun c23_f3_kitAndMonitoringSwitches() {
        com.talvetra.framework.storage.kv.KV.init(app, null)
        account.store.AccountManagerHolder.setAccountManager(com.talvetra.moarch.account.AccountManager(account.store.AccountStore()).apply {
            login(com.talvetra.moarch.account.AccountUser().apply { id = "5"; session = "s" })
        })
        try {
            com.talvetra.momo.util.MomoKit.init(app, 123, false)
            assertEquals(123, com.talvetra.momo.util.MomoKit.getAppVersion())
            assertTrue(com.talvetra.momo.util.MomoKit.isCurrentUser("5"))
            com.talvetra.framework.storage.kv.KV.putUserObject(FabricSwitch.whitelistKey, "a,b")
            assertTrue(FabricSwitch.isWhitelisted("b"))
            assertTrue(!FabricSwitch.isExceptionEnabled())
            assertEquals(com.talvetra.momo.util.MomoKit.getVersionCode(), RuntimeInfo().versionCode)
            // Another user's switches and whitelist are read from that user's KV.
            account.store.AccountManagerHolder.getAccountManager().login(com.talvetra.moarch.account.AccountUser().apply { id = "6"; session = "s" })
            com.talvetra.framework.storage.kv.KV.putUserObject(FabricSwitch.whitelistKey, "c")
            com.talvetra.framework.storage.kv.KV.putUserObject(FabricSwitch.switchExceptionKey, 1)
            assertTrue(FabricSwitch.isWhitelisted("c") && !FabricSwitch.isWhitelisted("b"))
            assertTrue(FabricSwitch.isExceptionEnabled())
        } finally {
            account.store.AccountManagerHolder.setAccountManager(null)
        }
    }
}
