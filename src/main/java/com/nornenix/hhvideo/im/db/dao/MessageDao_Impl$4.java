/*
 * Runs a Room query against the database held by a MessageDao_Impl and turns each result row into
 * a Message, returning them as a list in cursor order. call() reads both the query and dao fields,
 * so both must be set before it runs; if either is unset, call() throws a NullPointerException. It
 * resolves every column index once, then walks the cursor and closes it in finally. The query
 * object is not released by call() but only in finalize().
 */
package com.nornenix.hhvideo.im.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nornenix.hhvideo.im.db.bean.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageDao_Impl$4 implements Callable<List<Message>> {
  /**
   * call() binds nothing itself, so the rows returned depend only on the SQL and arguments this
   * object already carries.
   */
  RoomSQLiteQuery query;

  /**
   * Only its __db field is read, which is why __db is package-private in MessageDao_Impl.
   */
  MessageDao_Impl dao;

  @Override
  public List<Message> call() throws Exception {
    // The cursor is opened before the try, so if DBUtil.query throws there is no cursor to close.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Indexes are looked up by column name, not position, so the SELECT may return columns in
      // any order. A missing column makes getColumnIndexOrThrow throw before any row is read.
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
      // getCount() presizes the list to the row count. An empty result gives an empty list, never
      // null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext() lands on row one and the
      // loop stops after the last row.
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
        // Text columns and senderid are checked with isNull first, so a SQL NULL becomes a Java
        // null. The int and long columns are read with no such check.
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
        // senderid is the one numeric value held as Integer, so it is the only number that can
        // come back as null.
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
        // Arguments follow the column order of the INSERT in MessageDao_Impl, so a row written and
        // then read back fills the same fields.
        _item = new Message(_tmpLinkseq,_tmpReceivertype,_tmpReceiverid,_tmpMsgtype,_tmpContent,_tmpInnerseq,_tmpSendtime,_tmpMsgstatus,_tmpSenderid,_tmpSendtype,_tmpAvatar,_tmpInnername,_tmpLevel,_tmpRankcolor,_tmpRankname,_tmpRankimg,_tmpMembertype,_tmpState,_tmpLinkname,_tmpLinkcontent,_tmpLinktime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a row read throws.
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // The pooled query goes back only when this object is finalized, not after each call(), so
    // call() can run again on the same query until then.
    query.release();
  }
}
