/*
 * Extends RoomDatabase and declares five abstract accessors, one for each DAO type; a Room
 * implementation of this class supplies the DAO instances.
 */
package com.cyvator.logic.cache

import androidx.room.RoomDatabase
import app.data.storage.BookingsDao
import app.data.storage.GoalDao
import app.data.storage.ProfileDao
import app.data.storage.RecordDao
import app.data.storage.SummaryDao

abstract class CacheDatabase : RoomDatabase() {

    abstract fun notificationDao(): ProfileDao

    abstract fun bookingDao(): RecordDao

    abstract fun profileDao(): SummaryDao

    abstract fun studioDao(): GoalDao

    abstract fun bookingsDao(): BookingsDao
}
