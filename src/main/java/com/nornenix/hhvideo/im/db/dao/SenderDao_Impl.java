/*
 * Reads and writes rows of the sender table for Sender objects through Room. The constructor
 * builds an insertion adapter whose INSERT OR REPLACE statement and binder are reused by
 * insertSender, which wraps each insert in its own transaction. getSender runs a SELECT on
 * senderid and maps the first row, column by column, into a new Sender. It returns null when no
 * row matches. The RoomDatabase passed in is shared by both adapters and by the query.
 */
package com.nornenix.hhvideo.im.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nornenix.hhvideo.im.db.bean.Sender;

import java.util.Collections;
import java.util.List;

public final class SenderDao_Impl implements SenderDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Sender> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Sender> deletionOrUpdateAdapter;

  public SenderDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Sender>(database) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices 1 to 9 used in bind. A row that conflicts on a
        // primary or unique key is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `sender` (`sendertype`,`senderid`,`avatar`,`nickname`,`level`,`rankcolor`,`rankname`,`rankimg`,`membertype`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Sender entity) {
        // getSendtype fills the sendertype column, and getInnername further down fills the
        // nickname column.
        statement.bindLong(1, entity.getSendtype());
        statement.bindLong(2, entity.getSenderid());
        // Each string field goes through bindNull when it is null, because
        // SupportSQLiteStatement's bindString does not accept null. The integer fields are bound
        // without a null check.
        if (entity.getAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAvatar());
        }
        if (entity.getInnername() == null) {
          statement.bindNull(4);
        } else {
          // getSender reads the nickname column back and passes it as the fourth constructor
          // argument, so this getter and that column stay paired.
          statement.bindString(4, entity.getInnername());
        }
        statement.bindLong(5, entity.getLevel());
        if (entity.getRankcolor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRankcolor());
        }
        if (entity.getRankname() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRankname());
        }
        if (entity.getRankimg() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRankimg());
        }
        statement.bindLong(9, entity.getMembertype());
      }
    };
    // Only senderid is bound, so a delete through this adapter removes every row with that sender
    // id, whatever the other fields hold.
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<Sender>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sender` WHERE `senderid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Sender entity) {
        statement.bindLong(1, entity.getSenderid());
      }
    };
  }

  public static List<Class<?>> emptyClassList() {
    return java.util.Collections.emptyList();
  }

  @Override
  public Sender getSender(int id) {
    final String _sql = "Select * from sender where senderid = ?";
    // acquire takes a pooled statement sized for one argument. It must be handed back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room throws here if the current thread holds a suspending transaction, because this blocking
    // query cannot run inside one.
    this.database.assertNotSuspendingTransaction();
    // Passing false leaves the cursor uncopied, so it stays open until it is closed in the finally
    // block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException when the result lacks that column, so a schema
      // mismatch fails before any row is read.
      final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "sendertype");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "senderid");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRankColor = CursorUtil.getColumnIndexOrThrow(_cursor, "rankcolor");
      final int _cursorIndexOfRankName = CursorUtil.getColumnIndexOrThrow(_cursor, "rankname");
      final int _cursorIndexOfRankImg = CursorUtil.getColumnIndexOrThrow(_cursor, "rankimg");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "membertype");
      final Sender _result;
      // Only the first row is mapped and any further rows are ignored. An empty result yields
      // null; for example, getSender(7) with no row for 7 returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpSenderType;
        _tmpSenderType = _cursor.getInt(_cursorIndexOfSenderType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfSenderId);
        final String _tmpAvatar;
        // Nullable text columns are checked with isNull, so an SQL NULL reaches the Sender as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickname);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpRankColor;
        if (_cursor.isNull(_cursorIndexOfRankColor)) {
          _tmpRankColor = null;
        } else {
          _tmpRankColor = _cursor.getString(_cursorIndexOfRankColor);
        }
        final String _tmpRankName;
        if (_cursor.isNull(_cursorIndexOfRankName)) {
          _tmpRankName = null;
        } else {
          _tmpRankName = _cursor.getString(_cursorIndexOfRankName);
        }
        final String _tmpRankImg;
        if (_cursor.isNull(_cursorIndexOfRankImg)) {
          _tmpRankImg = null;
        } else {
          _tmpRankImg = _cursor.getString(_cursorIndexOfRankImg);
        }
        final int _tmpMemberType;
        _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
        // The constructor argument order mirrors the insert's column order, so changing one side
        // means changing the other.
        _result = new Sender(_tmpSenderType,_tmpId,_tmpAvatar,_tmpNickName,_tmpLevel,_tmpRankColor,_tmpRankName,_tmpRankImg,_tmpMemberType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws. The statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSender(Sender sender) {
    database.assertNotSuspendingTransaction();
    // setTransactionSuccessful marks the insert for commit. endTransaction in finally then
    // commits, or rolls back if insert threw.
    database.beginTransaction();
    try {
      insertionAdapter.insert(sender);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
