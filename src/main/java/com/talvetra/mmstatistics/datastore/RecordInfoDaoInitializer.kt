/*
 * Builds a new RecordInfoDao on each call, backed by the shared EventDataStore database.
 */
package com.talvetra.mmstatistics.datastore

import com.talvetra.mmstatistics.datastore.bean.RecordInfoDao

internal object RecordInfoDaoInitializer: () -> RecordInfoDao {
    override fun invoke(): RecordInfoDao = RecordInfoDao(EventDataStore.database)
}
