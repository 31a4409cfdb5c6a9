/*
 * Implements MessageDao over a RoomDatabase, storing and reading Message rows in the `message`
 * table. Writes use helpers built once in the constructor: an insertion adapter that binds every
 * Message field, plus two shared statements, one for the state update and one for the delete by
 * senderid. Each write runs in its own transaction. Reads take a pooled RoomSQLiteQuery, bind the
 * arguments, open a cursor and map rows to Message by column name, then close the cursor and
 * release the query in finally. Almost every query filters or sorts on innerseq, including the
 * single-value lookups at the end.
 */
package com.nornenix.hhvideo.im.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nornenix.hhvideo.im.db.bean.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDao_Impl implements MessageDao {
  /**
   * Package-private rather than private, so the query Callable in the same package can open
   * cursors on this database through dao.__db.
   */
  final RoomDatabase __db;

  /**
   * Built once and reused by every insertMessages call. It carries the INSERT text and the mapping
   * from Message getters to placeholders.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Holds the compiled UPDATE for reuse. Each acquire() must be paired with a release(), as
   * updateState does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Same acquire and release pattern as the update holder, here for the DELETE keyed by senderid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Nothing is read or written here. The three objects only hold SQL text and binding code for
   * later calls.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR IGNORE, a row that would break a constraint on `message` is skipped instead of
    // raising an error. insertMessages then does not fail on that row, and any row already stored
    // stays as it was.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the placeholder indices used in bind(). For example,
        // `nickname` is the 12th column, so it is bound at index 12 from getInnername().
        return "INSERT OR IGNORE INTO `message` (`linkseq`,`receivertype`,`receiverid`,`msgtype`,`content`,`innerseq`,`sendtime`,`msgstatus`,`senderid`,`sendertype`,`avatar`,`nickname`,`level`,`rankcolor`,`rankname`,`rankimg`,`membertype`,`state`,`linkname`,`linkcontent`,`linktime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Placeholder 1 pairs with the first listed column, `linkseq`. Every numeric getter goes
        // through bindLong.
        stmt.bindLong(1, value.getLinkseq());
        stmt.bindLong(2, value.getReceivertype());
        stmt.bindLong(3, value.getReceiverid());
        stmt.bindLong(4, value.getMsgtype());
        // Nullable fields take the bindNull branch instead of bindString or bindLong. That keeps a
        // null from being passed to a string or number binder.
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getInnerseq());
        stmt.bindLong(7, value.getSendtime());
        stmt.bindLong(8, value.getMsgstatus());
        if (value.getSenderid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSenderid());
        }
        stmt.bindLong(10, value.getSendtype());
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getInnername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInnername());
        }
        stmt.bindLong(13, value.getLevel());
        if (value.getRankcolor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRankcolor());
        }
        if (value.getRankname() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRankname());
        }
        if (value.getRankimg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRankimg());
        }
        stmt.bindLong(17, value.getMembertype());
        stmt.bindLong(18, value.getState());
        if (value.getLinkname() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLinkname());
        }
        if (value.getLinkcontent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLinkcontent());
        }
        // The last placeholder is 21, matching the 21 columns and 21 ? marks in createQuery().
        // Adding a column means changing the column list, the binds and each reader's constructor
        // call together.
        stmt.bindLong(21, value.getLinktime());
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row sharing the given innerseq is changed, not just one.
        final String _query = "UPDATE message SET state = ? WHERE innerseq = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One call can delete many rows. Rows whose senderid is NULL are never matched, because
        // NULL = ? is not true in SQL.
        final String _query = "delete from message WHERE senderid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessages(Message... msglist) {
    // The array is written between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when every element went
    // through without throwing. endTransaction() sits in finally, so it runs whether or not the insert threw.
    // An empty array still passes through the same sequence.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(msglist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Message getMessage(int innerseq) {
    final String _sql = "Select * from message where innerseq = ?";
    // The 1 is the number of ? slots. acquire hands out a pooled query that must be released once,
    // which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, innerseq);
    // Room's guard against making this blocking call from inside a suspending transaction. It runs
    // before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 21 column names are resolved in each read below. Each name must match a column of
      // `message`, or getColumnIndexOrThrow throws.
      final int _cursorIndexOfLinkseq = CursorUtil.getColumnIndexOrThrow(_cursor, "linkseq");
      final int _cursorIndexOfReceivertype = CursorUtil.getColumnIndexOrThrow(_cursor, "receivertype");
      final int _cursorIndexOfReceiverid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverid");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInnerseq = CursorUtil.getColumnIndexOrThrow(_cursor, "innerseq");
      final int _cursorIndexOfSendtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendtime");
      final int _cursorIndexOfMsgstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderid");
      final int _cursorIndexOfSendtype = CursorUtil.getColumnIndexOrThrow(_cursor, "sendertype");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfInnername = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRankcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "rankcolor");
      final int _cursorIndexOfRankname = CursorUtil.getColumnIndexOrThrow(_cursor, "rankname");
      final int _cursorIndexOfRankimg = CursorUtil.getColumnIndexOrThrow(_cursor, "rankimg");
      final int _cursorIndexOfMembertype = CursorUtil.getColumnIndexOrThrow(_cursor, "membertype");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLinkname = CursorUtil.getColumnIndexOrThrow(_cursor, "linkname");
      final int _cursorIndexOfLinkcontent = CursorUtil.getColumnIndexOrThrow(_cursor, "linkcontent");
      final int _cursorIndexOfLinktime = CursorUtil.getColumnIndexOrThrow(_cursor, "linktime");
      final Message _result;
      // moveToFirst() is false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        final int _tmpLinkseq;
        _tmpLinkseq = _cursor.getInt(_cursorIndexOfLinkseq);
        final int _tmpReceivertype;
        _tmpReceivertype = _cursor.getInt(_cursorIndexOfReceivertype);
        final int _tmpReceiverid;
        _tmpReceiverid = _cursor.getInt(_cursorIndexOfReceiverid);
        final int _tmpMsgtype;
        _tmpMsgtype = _cursor.getInt(_cursorIndexOfMsgtype);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpInnerseq;
        _tmpInnerseq = _cursor.getInt(_cursorIndexOfInnerseq);
        final long _tmpSendtime;
        _tmpSendtime = _cursor.getLong(_cursorIndexOfSendtime);
        final int _tmpMsgstatus;
        _tmpMsgstatus = _cursor.getInt(_cursorIndexOfMsgstatus);
        final Integer _tmpSenderid;
        if (_cursor.isNull(_cursorIndexOfSenderid)) {
          _tmpSenderid = null;
        } else {
          // senderid is held as Integer, so a NULL stays null here. A NULL in an int column such
          // as level is read with getInt and no null check.
          _tmpSenderid = _cursor.getInt(_cursorIndexOfSenderid);
        }
        final int _tmpSendtype;
        _tmpSendtype = _cursor.getInt(_cursorIndexOfSendtype);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpInnername;
        if (_cursor.isNull(_cursorIndexOfInnername)) {
          _tmpInnername = null;
        } else {
          _tmpInnername = _cursor.getString(_cursorIndexOfInnername);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpRankcolor;
        if (_cursor.isNull(_cursorIndexOfRankcolor)) {
          _tmpRankcolor = null;
        } else {
          _tmpRankcolor = _cursor.getString(_cursorIndexOfRankcolor);
        }
        final String _tmpRankname;
        if (_cursor.isNull(_cursorIndexOfRankname)) {
          _tmpRankname = null;
        } else {
          _tmpRankname = _cursor.getString(_cursorIndexOfRankname);
        }
        final String _tmpRankimg;
        if (_cursor.isNull(_cursorIndexOfRankimg)) {
          _tmpRankimg = null;
        } else {
          _tmpRankimg = _cursor.getString(_cursorIndexOfRankimg);
        }
        final int _tmpMembertype;
        _tmpMembertype = _cursor.getInt(_cursorIndexOfMembertype);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLinkname;
        if (_cursor.isNull(_cursorIndexOfLinkname)) {
          _tmpLinkname = null;
        } else {
          _tmpLinkname = _cursor.getString(_cursorIndexOfLinkname);
        }
        final String _tmpLinkcontent;
        if (_cursor.isNull(_cursorIndexOfLinkcontent)) {
          _tmpLinkcontent = null;
        } else {
          _tmpLinkcontent = _cursor.getString(_cursorIndexOfLinkcontent);
        }
        final long _tmpLinktime;
        _tmpLinktime = _cursor.getLong(_cursorIndexOfLinktime);
        // The row is mapped to the same 21 constructor arguments as in the list queries, in INSERT
        // column order.
        _result = new Message(_tmpLinkseq,_tmpReceivertype,_tmpReceiverid,_tmpMsgtype,_tmpContent,_tmpInnerseq,_tmpSendtime,_tmpMsgstatus,_tmpSenderid,_tmpSendtype,_tmpAvatar,_tmpInnername,_tmpLevel,_tmpRankcolor,_tmpRankname,_tmpRankimg,_tmpMembertype,_tmpState,_tmpLinkname,_tmpLinkcontent,_tmpLinktime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even if mapping throws. The cursor is closed first, then the pooled query
      // goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getMessageWithLimit(int offsetSeq, int limit) {
    final String _sql = "select * from (Select * from message where state = 0 and innerseq <= ? order by innerseq desc limit ?) order by innerseq asc";
    // Two ? slots, bound below in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // offsetSeq fills innerseq <= ? and limit fills LIMIT ?. In SQLite a negative limit means no
    // limit, so every matching row is returned.
    _statement.bindLong(_argIndex, offsetSeq);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkseq = CursorUtil.getColumnIndexOrThrow(_cursor, "linkseq");
      final int _cursorIndexOfReceivertype = CursorUtil.getColumnIndexOrThrow(_cursor, "receivertype");
      final int _cursorIndexOfReceiverid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverid");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInnerseq = CursorUtil.getColumnIndexOrThrow(_cursor, "innerseq");
      final int _cursorIndexOfSendtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendtime");
      final int _cursorIndexOfMsgstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderid");
      final int _cursorIndexOfSendtype = CursorUtil.getColumnIndexOrThrow(_cursor, "sendertype");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfInnername = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRankcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "rankcolor");
      final int _cursorIndexOfRankname = CursorUtil.getColumnIndexOrThrow(_cursor, "rankname");
      final int _cursorIndexOfRankimg = CursorUtil.getColumnIndexOrThrow(_cursor, "rankimg");
      final int _cursorIndexOfMembertype = CursorUtil.getColumnIndexOrThrow(_cursor, "membertype");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLinkname = CursorUtil.getColumnIndexOrThrow(_cursor, "linkname");
      final int _cursorIndexOfLinkcontent = CursorUtil.getColumnIndexOrThrow(_cursor, "linkcontent");
      final int _cursorIndexOfLinktime = CursorUtil.getColumnIndexOrThrow(_cursor, "linktime");
      // An empty list comes back when nothing matches, for instance when limit is 0 or offsetSeq
      // is below every innerseq.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // Rows are added in the outer SELECT's ascending order, so the oldest returned row sits at
      // index 0.
      while(_cursor.moveToNext()) {
        final Message _item;
        final int _tmpLinkseq;
        _tmpLinkseq = _cursor.getInt(_cursorIndexOfLinkseq);
        final int _tmpReceivertype;
        _tmpReceivertype = _cursor.getInt(_cursorIndexOfReceivertype);
        final int _tmpReceiverid;
        _tmpReceiverid = _cursor.getInt(_cursorIndexOfReceiverid);
        final int _tmpMsgtype;
        _tmpMsgtype = _cursor.getInt(_cursorIndexOfMsgtype);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpInnerseq;
        _tmpInnerseq = _cursor.getInt(_cursorIndexOfInnerseq);
        final long _tmpSendtime;
        _tmpSendtime = _cursor.getLong(_cursorIndexOfSendtime);
        final int _tmpMsgstatus;
        _tmpMsgstatus = _cursor.getInt(_cursorIndexOfMsgstatus);
        final Integer _tmpSenderid;
        if (_cursor.isNull(_cursorIndexOfSenderid)) {
          _tmpSenderid = null;
        } else {
          _tmpSenderid = _cursor.getInt(_cursorIndexOfSenderid);
        }
        final int _tmpSendtype;
        _tmpSendtype = _cursor.getInt(_cursorIndexOfSendtype);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpInnername;
        if (_cursor.isNull(_cursorIndexOfInnername)) {
          _tmpInnername = null;
        } else {
          _tmpInnername = _cursor.getString(_cursorIndexOfInnername);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpRankcolor;
        if (_cursor.isNull(_cursorIndexOfRankcolor)) {
          _tmpRankcolor = null;
        } else {
          _tmpRankcolor = _cursor.getString(_cursorIndexOfRankcolor);
        }
        final String _tmpRankname;
        if (_cursor.isNull(_cursorIndexOfRankname)) {
          _tmpRankname = null;
        } else {
          _tmpRankname = _cursor.getString(_cursorIndexOfRankname);
        }
        final String _tmpRankimg;
        if (_cursor.isNull(_cursorIndexOfRankimg)) {
          _tmpRankimg = null;
        } else {
          _tmpRankimg = _cursor.getString(_cursorIndexOfRankimg);
        }
        final int _tmpMembertype;
        _tmpMembertype = _cursor.getInt(_cursorIndexOfMembertype);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLinkname;
        if (_cursor.isNull(_cursorIndexOfLinkname)) {
          _tmpLinkname = null;
        } else {
          _tmpLinkname = _cursor.getString(_cursorIndexOfLinkname);
        }
        final String _tmpLinkcontent;
        if (_cursor.isNull(_cursorIndexOfLinkcontent)) {
          _tmpLinkcontent = null;
        } else {
          _tmpLinkcontent = _cursor.getString(_cursorIndexOfLinkcontent);
        }
        final long _tmpLinktime;
        _tmpLinktime = _cursor.getLong(_cursorIndexOfLinktime);
        _item = new Message(_tmpLinkseq,_tmpReceivertype,_tmpReceiverid,_tmpMsgtype,_tmpContent,_tmpInnerseq,_tmpSendtime,_tmpMsgstatus,_tmpSenderid,_tmpSendtype,_tmpAvatar,_tmpInnername,_tmpLevel,_tmpRankcolor,_tmpRankname,_tmpRankimg,_tmpMembertype,_tmpState,_tmpLinkname,_tmpLinkcontent,_tmpLinktime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateState(int state, int innerseq) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is taken from the shared holder and handed back with release(_stmt)
    // in finally. The holder is reused on the next call, so the return must happen even if the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // Index 1 binds the `state` placeholder and index 2 binds the `innerseq` placeholder,
    // following the order of the ? marks in the UPDATE.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, innerseq);
    // The update runs inside a transaction that is marked successful only if it did not throw. No
    // matching row is not an error; nothing changes.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(int userid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    int _argIndex = 1;
    // userid fills the single ? of the DELETE, where it is compared with senderid.
    _stmt.bindLong(_argIndex, userid);
    __db.beginTransaction();
    try {
      // The delete runs inside the transaction. endTransaction() and the statement return are both in finally, so the
      // holder gets its statement back even on failure.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public List<Message> getMessagesByReceiver(int receiverId) {
    final String _sql = "Select * from message where state = 0 and innerseq > ? order by innerseq asc";
    // One ? slot, for the innerseq lower bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, receiverId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkseq = CursorUtil.getColumnIndexOrThrow(_cursor, "linkseq");
      final int _cursorIndexOfReceivertype = CursorUtil.getColumnIndexOrThrow(_cursor, "receivertype");
      final int _cursorIndexOfReceiverid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverid");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInnerseq = CursorUtil.getColumnIndexOrThrow(_cursor, "innerseq");
      final int _cursorIndexOfSendtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendtime");
      final int _cursorIndexOfMsgstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderid");
      final int _cursorIndexOfSendtype = CursorUtil.getColumnIndexOrThrow(_cursor, "sendertype");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfInnername = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRankcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "rankcolor");
      final int _cursorIndexOfRankname = CursorUtil.getColumnIndexOrThrow(_cursor, "rankname");
      final int _cursorIndexOfRankimg = CursorUtil.getColumnIndexOrThrow(_cursor, "rankimg");
      final int _cursorIndexOfMembertype = CursorUtil.getColumnIndexOrThrow(_cursor, "membertype");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLinkname = CursorUtil.getColumnIndexOrThrow(_cursor, "linkname");
      final int _cursorIndexOfLinkcontent = CursorUtil.getColumnIndexOrThrow(_cursor, "linkcontent");
      final int _cursorIndexOfLinktime = CursorUtil.getColumnIndexOrThrow(_cursor, "linktime");
      // Rows are added in cursor order, which the SQL already sorted ascending, so the list needs
      // no further sorting.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        final int _tmpLinkseq;
        _tmpLinkseq = _cursor.getInt(_cursorIndexOfLinkseq);
        final int _tmpReceivertype;
        _tmpReceivertype = _cursor.getInt(_cursorIndexOfReceivertype);
        final int _tmpReceiverid;
        _tmpReceiverid = _cursor.getInt(_cursorIndexOfReceiverid);
        final int _tmpMsgtype;
        _tmpMsgtype = _cursor.getInt(_cursorIndexOfMsgtype);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpInnerseq;
        _tmpInnerseq = _cursor.getInt(_cursorIndexOfInnerseq);
        final long _tmpSendtime;
        _tmpSendtime = _cursor.getLong(_cursorIndexOfSendtime);
        final int _tmpMsgstatus;
        _tmpMsgstatus = _cursor.getInt(_cursorIndexOfMsgstatus);
        final Integer _tmpSenderid;
        if (_cursor.isNull(_cursorIndexOfSenderid)) {
          _tmpSenderid = null;
        } else {
          _tmpSenderid = _cursor.getInt(_cursorIndexOfSenderid);
        }
        final int _tmpSendtype;
        _tmpSendtype = _cursor.getInt(_cursorIndexOfSendtype);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpInnername;
        if (_cursor.isNull(_cursorIndexOfInnername)) {
          _tmpInnername = null;
        } else {
          _tmpInnername = _cursor.getString(_cursorIndexOfInnername);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpRankcolor;
        if (_cursor.isNull(_cursorIndexOfRankcolor)) {
          _tmpRankcolor = null;
        } else {
          _tmpRankcolor = _cursor.getString(_cursorIndexOfRankcolor);
        }
        final String _tmpRankname;
        if (_cursor.isNull(_cursorIndexOfRankname)) {
          _tmpRankname = null;
        } else {
          _tmpRankname = _cursor.getString(_cursorIndexOfRankname);
        }
        final String _tmpRankimg;
        if (_cursor.isNull(_cursorIndexOfRankimg)) {
          _tmpRankimg = null;
        } else {
          _tmpRankimg = _cursor.getString(_cursorIndexOfRankimg);
        }
        final int _tmpMembertype;
        _tmpMembertype = _cursor.getInt(_cursorIndexOfMembertype);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLinkname;
        if (_cursor.isNull(_cursorIndexOfLinkname)) {
          _tmpLinkname = null;
        } else {
          _tmpLinkname = _cursor.getString(_cursorIndexOfLinkname);
        }
        final String _tmpLinkcontent;
        if (_cursor.isNull(_cursorIndexOfLinkcontent)) {
          _tmpLinkcontent = null;
        } else {
          _tmpLinkcontent = _cursor.getString(_cursorIndexOfLinkcontent);
        }
        final long _tmpLinktime;
        _tmpLinktime = _cursor.getLong(_cursorIndexOfLinktime);
        _item = new Message(_tmpLinkseq,_tmpReceivertype,_tmpReceiverid,_tmpMsgtype,_tmpContent,_tmpInnerseq,_tmpSendtime,_tmpMsgstatus,_tmpSenderid,_tmpSendtype,_tmpAvatar,_tmpInnername,_tmpLevel,_tmpRankcolor,_tmpRankname,_tmpRankimg,_tmpMembertype,_tmpState,_tmpLinkname,_tmpLinkcontent,_tmpLinktime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getMessagesByType(int msgtype) {
    // The strict < leaves out the row at the argument itself, unlike the <= in
    // getMessageWithLimit.
    final String _sql = "Select * from message where state = 0 and innerseq < ? order by innerseq desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msgtype);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkseq = CursorUtil.getColumnIndexOrThrow(_cursor, "linkseq");
      final int _cursorIndexOfReceivertype = CursorUtil.getColumnIndexOrThrow(_cursor, "receivertype");
      final int _cursorIndexOfReceiverid = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverid");
      final int _cursorIndexOfMsgtype = CursorUtil.getColumnIndexOrThrow(_cursor, "msgtype");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInnerseq = CursorUtil.getColumnIndexOrThrow(_cursor, "innerseq");
      final int _cursorIndexOfSendtime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendtime");
      final int _cursorIndexOfMsgstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgstatus");
      final int _cursorIndexOfSenderid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderid");
      final int _cursorIndexOfSendtype = CursorUtil.getColumnIndexOrThrow(_cursor, "sendertype");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfInnername = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfRankcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "rankcolor");
      final int _cursorIndexOfRankname = CursorUtil.getColumnIndexOrThrow(_cursor, "rankname");
      final int _cursorIndexOfRankimg = CursorUtil.getColumnIndexOrThrow(_cursor, "rankimg");
      final int _cursorIndexOfMembertype = CursorUtil.getColumnIndexOrThrow(_cursor, "membertype");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLinkname = CursorUtil.getColumnIndexOrThrow(_cursor, "linkname");
      final int _cursorIndexOfLinkcontent = CursorUtil.getColumnIndexOrThrow(_cursor, "linkcontent");
      final int _cursorIndexOfLinktime = CursorUtil.getColumnIndexOrThrow(_cursor, "linktime");
      // The list keeps the SQL's descending order, so index 0 holds the largest innerseq below the
      // argument.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        final int _tmpLinkseq;
        _tmpLinkseq = _cursor.getInt(_cursorIndexOfLinkseq);
        final int _tmpReceivertype;
        _tmpReceivertype = _cursor.getInt(_cursorIndexOfReceivertype);
        final int _tmpReceiverid;
        _tmpReceiverid = _cursor.getInt(_cursorIndexOfReceiverid);
        final int _tmpMsgtype;
        _tmpMsgtype = _cursor.getInt(_cursorIndexOfMsgtype);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final int _tmpInnerseq;
        _tmpInnerseq = _cursor.getInt(_cursorIndexOfInnerseq);
        final long _tmpSendtime;
        _tmpSendtime = _cursor.getLong(_cursorIndexOfSendtime);
        final int _tmpMsgstatus;
        _tmpMsgstatus = _cursor.getInt(_cursorIndexOfMsgstatus);
        final Integer _tmpSenderid;
        if (_cursor.isNull(_cursorIndexOfSenderid)) {
          _tmpSenderid = null;
        } else {
          _tmpSenderid = _cursor.getInt(_cursorIndexOfSenderid);
        }
        final int _tmpSendtype;
        _tmpSendtype = _cursor.getInt(_cursorIndexOfSendtype);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpInnername;
        if (_cursor.isNull(_cursorIndexOfInnername)) {
          _tmpInnername = null;
        } else {
          _tmpInnername = _cursor.getString(_cursorIndexOfInnername);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpRankcolor;
        if (_cursor.isNull(_cursorIndexOfRankcolor)) {
          _tmpRankcolor = null;
        } else {
          _tmpRankcolor = _cursor.getString(_cursorIndexOfRankcolor);
        }
        final String _tmpRankname;
        if (_cursor.isNull(_cursorIndexOfRankname)) {
          _tmpRankname = null;
        } else {
          _tmpRankname = _cursor.getString(_cursorIndexOfRankname);
        }
        final String _tmpRankimg;
        if (_cursor.isNull(_cursorIndexOfRankimg)) {
          _tmpRankimg = null;
        } else {
          _tmpRankimg = _cursor.getString(_cursorIndexOfRankimg);
        }
        final int _tmpMembertype;
        _tmpMembertype = _cursor.getInt(_cursorIndexOfMembertype);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final String _tmpLinkname;
        if (_cursor.isNull(_cursorIndexOfLinkname)) {
          _tmpLinkname = null;
        } else {
          _tmpLinkname = _cursor.getString(_cursorIndexOfLinkname);
        }
        final String _tmpLinkcontent;
        if (_cursor.isNull(_cursorIndexOfLinkcontent)) {
          _tmpLinkcontent = null;
        } else {
          _tmpLinkcontent = _cursor.getString(_cursorIndexOfLinkcontent);
        }
        final long _tmpLinktime;
        _tmpLinktime = _cursor.getLong(_cursorIndexOfLinktime);
        _item = new Message(_tmpLinkseq,_tmpReceivertype,_tmpReceiverid,_tmpMsgtype,_tmpContent,_tmpInnerseq,_tmpSendtime,_tmpMsgstatus,_tmpSenderid,_tmpSendtype,_tmpAvatar,_tmpInnername,_tmpLevel,_tmpRankcolor,_tmpRankname,_tmpRankimg,_tmpMembertype,_tmpState,_tmpLinkname,_tmpLinkcontent,_tmpLinktime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAllMessages() {
    // In SQLite, limit 0,1 means offset 0 and count 1, so at most one row is read.
    final String _sql = "SELECT innerseq FROM message order by innerseq asc limit 0,1";
    // Zero bind slots, since the SQL has no ? marks. The query is still released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is innerseq, the only column selected.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMessages() {
    final String _sql = "SELECT innerseq FROM message order by innerseq desc limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst() is false only when the table is empty, and that case yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnread(int maxInnerSeq) {
    final String _sql = "SELECT count(*) FROM message where innerseq=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // maxInnerSeq is matched exactly with =, not used as an upper bound.
    _statement.bindLong(_argIndex, maxInnerSeq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column maps straight to int, long, Integer or String and
   * needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
