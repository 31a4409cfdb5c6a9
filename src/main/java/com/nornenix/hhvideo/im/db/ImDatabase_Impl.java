/*
 * Gives Room the schema, check and DAOs of the IM database. createOpenHelper wires a
 * RoomOpenHelper whose delegate writes the message and sender tables from the two column arrays on
 * create and, on each open, compares the live tables against the same arrays. Because both steps
 * read one source, a change to an array changes the created table and the expected one together.
 * The DAOs are built lazily, once each, on first request.
 */
package com.nornenix.hhvideo.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.nornenix.hhvideo.im.db.dao.MessageDao;
import com.nornenix.hhvideo.im.db.dao.MessageDao_Impl;
import com.nornenix.hhvideo.im.db.dao.SenderDao;
import com.nornenix.hhvideo.im.db.dao.SenderDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The Room implementation of ImDatabase, as its annotation processor would write it: the schema of
 * version 6 (the columns the checked-in DAO implementations read and write), its check on open and
 * the two DAOs.
 */
public final class ImDatabase_Impl extends ImDatabase {
  /**
   * Written into Room's master table on create and passed as both identity and legacy hash.
   * RoomOpenHelper compares it on open and refuses a file holding another value.
   */
  private static final String IDENTITY_HASH = "3f6c2a0e9b7d41c8a5e1d2f3b4c5a6d7";

  /** name, type and NOT NULL of each column; the first one named in the key is the primary key. */
  private static final String[][] MESSAGE_COLUMNS = {{"linkseq", "INTEGER", "1"}, {"receivertype", "INTEGER", "1"},
      {"receiverid", "INTEGER", "1"}, {"msgtype", "INTEGER", "1"}, {"content", "TEXT", "1"}, {"innerseq", "INTEGER", "1"},
      {"sendtime", "INTEGER", "1"}, {"msgstatus", "INTEGER", "1"}, {"senderid", "INTEGER", "0"}, {"sendertype", "INTEGER", "1"},
      {"avatar", "TEXT", "1"}, {"nickname", "TEXT", "1"}, {"level", "INTEGER", "1"}, {"rankcolor", "TEXT", "1"},
      {"rankname", "TEXT", "1"}, {"rankimg", "TEXT", "1"}, {"membertype", "INTEGER", "1"}, {"state", "INTEGER", "1"},
      {"linkname", "TEXT", "1"}, {"linkcontent", "TEXT", "1"}, {"linktime", "INTEGER", "1"}};

  /**
   * Same layout as MESSAGE_COLUMNS; here senderid is NOT NULL and is the key.
   */
  private static final String[][] SENDER_COLUMNS = {{"sendertype", "INTEGER", "1"}, {"senderid", "INTEGER", "1"},
      {"avatar", "TEXT", "1"}, {"nickname", "TEXT", "1"}, {"level", "INTEGER", "1"}, {"rankcolor", "TEXT", "1"},
      {"rankname", "TEXT", "1"}, {"rankimg", "TEXT", "1"}, {"membertype", "INTEGER", "1"}};

  /**
   * volatile so the double-checked creation below publishes a fully built DAO to other threads.
   */
  private volatile MessageDao _messageDao;

  private volatile SenderDao _senderDao;

  /**
   * Each column ends in a comma, so the key clause follows directly. For sender this yields CREATE
   * TABLE IF NOT EXISTS `sender` (`sendertype` INTEGER NOT NULL, ... PRIMARY KEY(`senderid`)). A
   * "0" flag, like message's senderid, leaves off NOT NULL.
   */
  private static String createQuery(String table, String[][] columns, String key) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table + "` (");
    for (String[] c : columns) {
      sql.append('`').append(c[0]).append("` ").append(c[1]).append(c[2].equals("1") ? " NOT NULL, " : ", ");
    }
    return sql.append("PRIMARY KEY(`").append(key).append("`))").toString();
  }

  private static TableInfo tableInfo(String table, String[][] columns, String key) {
    Map<String, TableInfo.Column> map = new HashMap<>();
    for (String[] c : columns) {
      // Primary key position is 1 for the key column and 0 for the others, with no default value,
      // matching what createQuery writes.
      map.put(c[0], new TableInfo.Column(c[0], c[1], c[2].equals("1"), c[0].equals(key) ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
    }
    // Foreign keys and indices are empty sets, as createQuery creates none.
    return new TableInfo(table, map, new HashSet<>(), new HashSet<>());
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 6: opening an older file makes Room migrate it with the configured migrations or,
    // with destructive fallback, call dropAllTables then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(createQuery("message", MESSAGE_COLUMNS, "innerseq"));
        db.execSQL(createQuery("sender", SENDER_COLUMNS, "senderid"));
        // The master table and hash let the next open tell whether the file matches this schema.
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `sender`");
        // Callbacks hear of the destructive migration only after both tables are gone.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, since the tracker works on this
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        TableInfo[] expected = {tableInfo("message", MESSAGE_COLUMNS, "innerseq"), tableInfo("sender", SENDER_COLUMNS, "senderid")};
        for (TableInfo _info : expected) {
          final TableInfo _existing = TableInfo.read(db, _info.name);
          // The first table that differs ends the check. The result carries both descriptions, and
          // Room fails the open with that text.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _info.name + "(" + ImDatabase.class.getName() + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both tables are watched, so a write to either notifies observers of queries on it.
    return new InvalidationTracker(this, "message", "sender");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: a failure in the second rolls back the first, since
      // endTransaction without setTransactionSuccessful does not commit.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `sender`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    // SenderDao needs no type converters.
    _typeConvertersMap.put(SenderDao.class, SenderDao_Impl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao messageDao() {
    if (_messageDao == null) {
      synchronized (this) {
        // Checked again under the lock, so two threads passing the first check still build only
        // one DAO.
        if (_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
      }
    }
    return _messageDao;
  }

  @Override
  public SenderDao senderDao() {
    if (_senderDao == null) {
      synchronized (this) {
        if (_senderDao == null) {
          _senderDao = new SenderDao_Impl(this);
        }
      }
    }
    return _senderDao;
  }
}
