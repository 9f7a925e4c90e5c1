/*
 * attach opens the database, builds the three stores, seeds both upload-progress keys with 0, and
 * starts a fresh scope and channel with one consumer coroutine. detach cancels that scope and
 * closes the channel and the database, and a later attach builds all of them again. save and flush
 * only launch work in the current scope. scheduleUpload and pause start and stop a repeating timer
 * in that same scope.
 */
package com.talvetra.mmstatistics.datastore

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.stats.data.StatEvent
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.mmstatistics.datastore.bean.LongTermRecordDao
import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao
import com.talvetra.mmstatistics.datastore.bean.UploadKeyStore
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmutil.task.MMDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The statistics SDK's SQLite queue. Saved events go through eventChannel to one consumer on the
 * statistics pool, which stores them and uploads once enough are pending; an EmptyEvent (from
 * flush or the upload timer) uploads whatever is pending.
 */
object EventDataStore {
    lateinit var database: SQLiteDatabase
        private set
    lateinit var cacheDir: File
        private set
    lateinit var messageMessageStore: RecordInfoDao
        private set
    lateinit var longTermMessageStore: LongTermRecordDao
        private set
    lateinit var uploadEventKeyStore: UploadKeyStore
        private set

    /**
     * Keys of events sent to the channel and not yet read back for upload.
     */
    val pendingKeys = ConcurrentHashMap<String, Boolean>()

    /**
     * Unlimited capacity, so sending never suspends. A new channel replaces this one on each
     * attach.
     */
    var eventChannel: Channel<StatEvent> = Channel(Channel.UNLIMITED)
        private set

    /**
     * The initial scope, which attach replaces. A SupervisorJob keeps one failed child coroutine
     * from cancelling the others.
     */
    private var job: Job = SupervisorJob()
    private var scope = CoroutineScope(job + MMDispatchers.Statistics)
    private var uploadJob: Job? = null
    private var openHelper: SQLiteOpenHelper? = null

    fun scope(): CoroutineScope = scope

    fun attach(application: Application) {
        cacheDir = application.cacheDir
        openHelper = DbHelper(application).also { database = it.writableDatabase }
        messageMessageStore = RecordInfoDaoInitializer()
        longTermMessageStore = LongTermRecordDao(database)
        uploadEventKeyStore = UploadKeyStore(database).apply {
            // CONFLICT_IGNORE means only the first attach on a given database writes these keys.
            // Later attaches keep the progress already stored.
            putLongIfAbsent("KEY_LAST_UPLOAD_ID", 0L)
            putLongIfAbsent("KEY_LAST_UPLOAD_LONG_TERM_ID", 0L)
        }
        job = SupervisorJob()
        scope = CoroutineScope(job + MMDispatchers.Statistics)
        eventChannel = Channel(Channel.UNLIMITED)
        // Captured locally, so this consumer keeps reading its own channel even after a later
        // attach reassigns eventChannel.
        val channel = eventChannel
        scope.launch {
            for (event in channel) {
                // Catching each event's failure keeps one bad insert or upload from ending the
                // loop. The error is reported, and the next event is read.
                try {
                    consume(event)
                } catch (e: Exception) {
                    MMStatistics.reportError("EventDataStore", e.toString())
                }
            }
        }
    }

    /**
     * Both stored kinds fall through to an upload with the configured threshold. The EmptyEvent
     * branch returns early, so it uploads only once, with a threshold of 0.
     */
    private suspend fun consume(event: StatEvent) {
        when (event) {
            is StatEvent.CommonRecordEvent -> messageMessageStore.insert(event.record)
            is StatEvent.ExtendedRecordEvent -> longTermMessageStore.insert(event.record)
            StatEvent.EmptyEvent -> {
                uploadEvents(0)
                return
            }
        }
        uploadEvents(MMStatistics.automaticUploadCountThreshold)
    }

    fun detach() {
        // uploadJob is only dropped here. Cancelling job also stops the timer, because the timer
        // was launched in this scope.
        uploadJob = null
        job.cancel()
        eventChannel.close()
        openHelper?.close()
        openHelper = null
    }

    fun save(event: Event<*>) {
        scope.launch { submitAsyncBlock(event) }
    }

    fun flush() {
        scope.launch { submitUploadAsync() }
    }

    /**
     * Restarts the upload timer: every intervalSeconds pending events are uploaded.
     */
    fun scheduleUpload(intervalSeconds: Long) {
        // Cancelling the previous timer first means that a repeated call replaces it rather than
        // adding a second one.
        uploadJob?.cancel()
        uploadJob = scope.launch {
            while (isActive) {
                // The first upload comes after one full interval, not at once. For example, 30
                // seconds waits 30000 ms before each upload.
                delay(intervalSeconds * 1000)
                submitUploadAsync()
            }
        }
    }

    fun pause() {
        uploadJob?.cancel()
        uploadJob = null
    }

    private class DbHelper(context: Context) : SQLiteOpenHelper(context, "mm_statistics.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            RecordInfoDao.TABLE.create(db)
            LongTermRecordDao.TABLE.create(db)
            UploadKeyStore.TABLE.create(db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        override fun onOpen(db: SQLiteDatabase) {
            // Running onCreate again here means all three tables are created on every open, not
            // only when the database file is new.
            onCreate(db)
        }
    }
}
