/*
 * Stores and looks up chat rows in the chats table, converting each row to a ChatRecord and back.
 * The three write methods share one insert adapter, and its INSERT OR REPLACE statement makes
 * every write an upsert. They differ only in whether they write one record or a collection, and in
 * whether they return the row id. The three read methods each prepare their own statement, find
 * column positions by name, copy each row into a ChatRecord and set the id afterwards, because the
 * constructor has no id parameter. Each statement is closed in a finally block, so a failing bind
 * or read does not leave it open.
 */
package app.messaging;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;









/**
 * DAO over the `chats` table. Every method runs through androidx.room.util.DBUtil.performBlocking: reads pass (true,
 * false) and writes pass (false, true). New methods should keep the same pairing.
 */
public final class ChatDaoImpl implements ChatDao {
   /**
    * Its getRequiredConverters method reports that this DAO needs no type converters.
    */
   public static final ChatDaoCompanion Companion = new ChatDaoCompanion((DefaultConstructorMarker)null);
   /**
    * Passed to every performBlocking call, which opens a connection from it for each operation;
    * the DAO never holds a connection itself.
    */
   public final androidx.room.RoomDatabase __db;
   /**
    * Built once in the constructor and reused by insertChat, resetUnreadCounts and updateChat, so
    * the SQL text and the column binding order are defined in one place.
    */
   public final androidx.room.EntityInsertAdapter<ChatRecord> __insertAdapter;

   public ChatDaoImpl(androidx.room.RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapter = new androidx.room.EntityInsertAdapter<ChatRecord>() {
         @Override
         public String createQuery() {
            // The eight placeholders match bind's indexes 1 to 8 in column order, so adding a
            // column means changing both. nullif(?, 0) turns an id of 0 into SQL NULL, so a record
            // that was never given an id does not write the literal 0. A ChatRecord keeps id 0
            // until setId or withId assigns one.
            return "INSERT OR REPLACE INTO `chats` (`number`,`normalizedNumber`,`normalizedNumber9`,`normalizedNumber10`,`lastMessage`,`unreadCount`,`senderId`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         public void bind(androidx.sqlite.SQLiteStatement statement, ChatRecord entity) {
            // Indexes start at 1; index 8 is the id that goes through nullif.
            statement.bindText(1, entity.getNumber());
            statement.bindText(2, entity.getNormalizedNumber());
            statement.bindText(3, entity.getNormalizedNumber9());
            statement.bindText(4, entity.getNormalizedNumber10());
            statement.bindLong(5, entity.getLastMessage());
            // unreadCount is widened from int to long because bindLong is the integer binder used
            // here.
            statement.bindLong(6, (long)entity.getUnreadCount());
            statement.bindText(7, entity.getSenderId());
            statement.bindLong(8, entity.getId());
         }
      };
   }

   @Override
   public long insertChat(ChatRecord chat) {
      // Runs in a write transaction and returns the row id that Room reports for the inserted or
      // replaced row.
      return androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (_connection) -> this.__insertAdapter.insertAndReturnId(_connection, chat));
   }

   @Override
   public void resetUnreadCounts(List chats) {
      androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Writes the whole collection inside the single transaction opened by performBlocking,
         // passing each element through the same INSERT OR REPLACE; an empty list writes nothing.
         this.__insertAdapter.insert(_connection, chats);
         // Unit.INSTANCE is returned because the block given to performBlocking must produce a
         // value.
         return Unit.INSTANCE;
      });
   }

   @Override
   public void updateChat(ChatRecord chat) {
      androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Performs the same upsert as insertChat but discards the row id.
         this.__insertAdapter.insert(_connection, chat);
         return Unit.INSTANCE;
      });
   }

   @Override
   public ChatRecord findChatByNumber(String number) {
      // Compares only the raw number column for an exact match; unlike queryChats, this lookup
      // ignores the normalized forms.
      final String _sql = "select * from chats where number = ?";
      return androidx.room.util.DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            _stmt.bindText(1, number);
            // Column positions are looked up by name once, before stepping. The lookup throws if
            // the result lacks a column, for example after a column is renamed.
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfLastMessage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
            final int _columnIndexOfUnreadCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadCount");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final ChatRecord _result;
            // Only the first matching row is read; if several rows share the number the rest are
            // ignored, and if none match the result is null.
            if (_stmt.step()) {
               final String _number = _stmt.getText(_columnIndexOfNumber);
               final String _normalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
               final String _normalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
               final String _normalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
               final long _lastMessage = _stmt.getLong(_columnIndexOfLastMessage);
               // The stored integer is narrowed to int to match the type of
               // ChatRecord.unreadCount.
               final int _unreadCount = (int)_stmt.getLong(_columnIndexOfUnreadCount);
               final String _senderId = _stmt.getText(_columnIndexOfSenderId);
               _result = new ChatRecord(_number, _normalizedNumber, _normalizedNumber9, _normalizedNumber10, _lastMessage, _unreadCount, _senderId);
               // The id is set after construction because the constructor does not take it.
               _result.setId(_stmt.getLong(_columnIndexOfId));
            } else {
               _result = null;
            }
            return _result;
         } finally {
            // The finally block closes the statement whether stepping returns a row, finds nothing
            // or throws.
            _stmt.close();
         }
      });
   }

   @Override
   public List queryChats(String number, String normalized, String normalized9, String normalized10) {
      // Each normalized form only matches when it is non-empty, so it is bound twice.
      final String _sql = "\n        SELECT DISTINCT * FROM chats\n        WHERE number = ?\n           OR (normalizedNumber = ? AND ? != '')\n           OR (normalizedNumber9 = ? AND ? != '')\n           OR (normalizedNumber10 = ? AND ? != '')\n    ";
      // Example: with number "555", normalized "", normalized9 "x" and normalized10 "", the WHERE
      // clause reduces to number = '555' OR normalizedNumber9 = 'x', because each empty form makes
      // its != '' guard false. The raw number clause has no such guard, so an empty number matches
      // rows whose number is empty.
      return androidx.room.util.DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            _stmt.bindText(1, number);
            _stmt.bindText(2, normalized);
            _stmt.bindText(3, normalized);
            _stmt.bindText(4, normalized9);
            _stmt.bindText(5, normalized9);
            _stmt.bindText(6, normalized10);
            _stmt.bindText(7, normalized10);
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfLastMessage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
            final int _columnIndexOfUnreadCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadCount");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            // DISTINCT compares whole rows including id. The query sets no order, and no match
            // leaves this list empty rather than null.
            final List<ChatRecord> _result = new ArrayList<>();
            while (_stmt.step()) {
               final String _number = _stmt.getText(_columnIndexOfNumber);
               final String _normalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
               final String _normalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
               final String _normalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
               final long _lastMessage = _stmt.getLong(_columnIndexOfLastMessage);
               final int _unreadCount = (int)_stmt.getLong(_columnIndexOfUnreadCount);
               final String _senderId = _stmt.getText(_columnIndexOfSenderId);
               final ChatRecord _item = new ChatRecord(_number, _normalizedNumber, _normalizedNumber9, _normalizedNumber10, _lastMessage, _unreadCount, _senderId);
               _item.setId(_stmt.getLong(_columnIndexOfId));
               _result.add(_item);
            }
            return _result;
         } finally {
            _stmt.close();
         }
      });
   }

   @Override
   public List getAllChats() {
      // Sorting by id descending puts the highest id first.
      final String _sql = "select * from chats order by id desc";
      return androidx.room.util.DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfLastMessage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMessage");
            final int _columnIndexOfUnreadCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unreadCount");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final List<ChatRecord> _result = new ArrayList<>();
            // Uses the same row mapping as queryChats; an empty table gives an empty list.
            while (_stmt.step()) {
               final String _number = _stmt.getText(_columnIndexOfNumber);
               final String _normalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
               final String _normalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
               final String _normalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
               final long _lastMessage = _stmt.getLong(_columnIndexOfLastMessage);
               final int _unreadCount = (int)_stmt.getLong(_columnIndexOfUnreadCount);
               final String _senderId = _stmt.getText(_columnIndexOfSenderId);
               final ChatRecord _item = new ChatRecord(_number, _normalizedNumber, _normalizedNumber9, _normalizedNumber10, _lastMessage, _unreadCount, _senderId);
               _item.setId(_stmt.getLong(_columnIndexOfId));
               _result.add(_item);
            }
            return _result;
         } finally {
            _stmt.close();
         }
      });
   }

   public static final class ChatDaoCompanion {
      public ChatDaoCompanion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns an empty list, meaning the chat columns need no type converters.
       */
      public final List<KClass<?>> getRequiredConverters() {
         return CollectionsKt.emptyList();
      }

      public ChatDaoCompanion() {
      }
   }
}
