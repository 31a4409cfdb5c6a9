/*
 * Room database named messagedb that holds the message and sender tables at schema version 6,
 * reached through getDatabase. Five migrations upgrade older installs step by step. Each step adds
 * columns with NOT NULL defaults so that existing rows stay valid. Room chains the steps from the
 * installed version, so a version 3 database runs 3→4, 4→5 and 5→6.
 */
package com.nornenix.hhvideo.im.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.bean.Sender
import com.nornenix.hhvideo.im.db.dao.MessageDao
import com.nornenix.hhvideo.im.db.dao.SenderDao

/**
 * Raising version needs a matching Migration added to addMigrations. Without one, opening an older
 * database fails, because no destructive fallback is configured.
 */
@Database(entities = [Message::class,Sender::class], version = 6, exportSchema = true)
abstract class ImDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
    abstract fun senderDao(): SenderDao

    companion object {
        /**
         * Holds the single shared database once it is built, and stays null until the first
         * getDatabase call.
         */
        private var instance: ImDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE message ADD COLUMN state INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds one column per statement, hence three separate execSQL
                // calls.
                database.execSQL("ALTER TABLE message ADD COLUMN linkname varchar(100) NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE message ADD COLUMN linkcontent varchar(100) NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE message ADD COLUMN linktime INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE message ADD COLUMN membertype INTEGER NOT NULL DEFAULT 2")
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE message ADD COLUMN rankcolor varchar(100) NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE message ADD COLUMN rankname varchar(100) NOT NULL DEFAULT \"\"")
            }
        }
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Unlike the earlier steps, which change only message, this step alters both
                // tables.
                database.execSQL("ALTER TABLE sender ADD COLUMN rankimg varchar(200) NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE message ADD COLUMN rankimg varchar(200) NOT NULL DEFAULT \"\"")
            }
        }

        /**
         * The context argument is not used, because the builder always takes BaseApp's application
         * context.
         */
        public fun getDatabase(context: Context): ImDatabase {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances.
                synchronized(ImDatabase::class) {
                    if (instance == null) {
                         instance = Room.databaseBuilder(
                            BaseApp.getAppContext(),
                            ImDatabase::class.java, "messagedb"
                        ).addMigrations(
                             MIGRATION_1_2,
                             MIGRATION_2_3,
                             MIGRATION_3_4,
                             MIGRATION_4_5,
                             MIGRATION_5_6
                         )
                            .build()
                    }
                }
            }
            return instance!!
        }
    }

}
