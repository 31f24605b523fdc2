/*
 * Implements AccountDao on a Room database by running each call through DBUtil.performBlocking,
 * which blocks the calling thread until the lambda finishes. Inserts, updates and deletes go
 * through three adapter objects that hold the SQL and bind an AccountRecord's fields in column
 * order. The two lookups, the listing and the dnd change prepare their own statements. The three
 * row readers repeat the same column lookup and the same conversion of integer columns to int and
 * boolean, so a change to the accounts schema must be made in all three and in the adapters.
 */
package app.account.gateway;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Maps the accounts table to AccountRecord. Reads pass true, false as the last two flags to
 * androidx.room.util.DBUtil.d and writes pass false, true. Every statement is closed in a finally block, even when
 * reading a row throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
    public static final Companion Companion = new Companion();

  public static final Companion COMPANION = new Companion();

  public static final int STABILITY = 8;

  // Shared database handle; each method takes a connection from it for one call only and keeps no
  // connection between calls.
  public final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it holds only the SQL text and the
  // binding logic.
  public final androidx.room.EntityInsertAdapter __insertAdapterOfAccountRecord;

  // Deletes by id alone, so only the id of the passed record matters.
  public final EntityDeleteOrUpdateAdapter __deleteAdapterOfAccountRecord;

  // Rewrites every column of the row whose id matches the record's id.
  public final EntityDeleteOrUpdateAdapter __updateAdapterOfAccountRecord;

  // Creating the DAO opens nothing; the first database access happens on the first method call.
  public AccountDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAccountRecord = new AccountInsertAdapter();
    this.__deleteAdapterOfAccountRecord = new AccountDeleteAdapter();
    this.__updateAdapterOfAccountRecord = new AccountUpdateAdapter();
  }

  @Override
  public long insert(final AccountRecord account) {
    // Passes false then true, so the insert runs on a writable connection inside a transaction.
    // The adapter's new row id comes back boxed and is unboxed here; a record with id 0 is written
    // with NULL for id, because the insert SQL turns 0 into NULL.
    return ((Number) androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfAccountRecord.insertAndReturnId((SQLiteConnection) _connection, account);
    })).longValue();
  }

  @Override
  public void delete(final AccountRecord account) {
    // The adapter's count of deleted rows is dropped, so deleting a record whose id is absent does
    // nothing and raises no error; Unit is returned only because the block must produce a value.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfAccountRecord.handle((SQLiteConnection) _connection, account);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void update(final AccountRecord account) {
    // Matched by id, not by number: a record with id 0 or one already deleted updates no row, and
    // no error is raised.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfAccountRecord.handle((SQLiteConnection) _connection, account);
      return Unit.INSTANCE;
    });
  }

  // Returns the first row whose accountName equals name exactly; with several matching accounts,
  // which one comes first is not fixed because the query has no ORDER BY. An empty result throws
  // IllegalStateException instead of returning null, so a caller that may look up an absent name
  // must catch it.
  @Override
  public AccountRecord findByName(final String name) {
    final String _sql = "select * from accounts where accountName = ?";
    // A single SELECT needs no transaction, so the read path opens none.
    return (AccountRecord) androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        // Binds the only placeholder, index 1, because SQLite placeholders count from 1.
        _stmt.bindText(_argIndex, name);
        // Column positions are looked up by name once per call, so select * still reads the right
        // fields if the table's column order changes; a missing column throws before any row is
        // read.
        final int _columnIndexOfAccountName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountName");
        final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfPassword = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfStun = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun");
        final int _columnIndexOfTransport = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transport");
        final int _columnIndexOfImage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfActive = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
        final int _columnIndexOfDnd = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCallerId");
        final int _columnIndexOfApiError = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apiError");
        final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final AccountRecord _result;
        // step() moves to the first row; only that row is read, and any further matches are
        // ignored.
        if (_stmt.step()) {
          final String _tmpAccountName;
          _tmpAccountName = _stmt.getText(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.getText(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.getText(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.getText(_columnIndexOfStun);
          final int _tmpTransport;
          // Stored as a 64-bit integer and narrowed to int, so a value outside int range wraps:
          // 4294967297 reads back as 1.
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.getText(_columnIndexOfImage);
          final boolean _tmpActive;
          final int _tmp;
          // Booleans are stored as integers: any non-zero value reads as true, so 1 and 2 both
          // give true and only 0 gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          _tmpActive = _tmp != 0;
          final int _tmpDnd;
          _tmpDnd = (int) (_stmt.getLong(_columnIndexOfDnd));
          final boolean _tmpUseCallerId;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseCallerId));
          _tmpUseCallerId = _tmp_1 != 0;
          final boolean _tmpApiError;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfApiError));
          _tmpApiError = _tmp_2 != 0;
          // The constructor takes every column but id, so the id is set on the next line; without
          // it the record would not carry its stored id, and update and delete, which match by id,
          // would miss this row.
          _result = new AccountRecord(_tmpAccountName,_tmpNumber,_tmpPassword,_tmpStun,_tmpTransport,_tmpImage,_tmpActive,_tmpDnd,_tmpUseCallerId,_tmpApiError);
          _result.setId(_stmt.getLong(_columnIndexOfId));
        } else {
          // Thrown inside the try, so the finally below still closes the statement before the
          // exception leaves performBlocking.
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.gartador.sip.`data`.profile.AccountRecord>.");
        }
        return _result;
      } finally {
        // Releases the prepared statement on every path, including the empty-result throw and a
        // failing column lookup.
        _stmt.close();
      }
    });
  }

  // Same row mapping as findByName but matched on number; the same empty-result exception applies,
  // and when numbers repeat, the first row SQLite returns is the one used.
  @Override
  public AccountRecord findByNumber(final String number) {
    final String _sql = "select * from accounts where number = ?";
    return (AccountRecord) androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindText(_argIndex, number);
        final int _columnIndexOfAccountName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountName");
        final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfPassword = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfStun = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun");
        final int _columnIndexOfTransport = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transport");
        final int _columnIndexOfImage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfActive = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
        final int _columnIndexOfDnd = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCallerId");
        final int _columnIndexOfApiError = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apiError");
        final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final AccountRecord _result;
        if (_stmt.step()) {
          final String _tmpAccountName;
          _tmpAccountName = _stmt.getText(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.getText(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.getText(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.getText(_columnIndexOfStun);
          final int _tmpTransport;
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.getText(_columnIndexOfImage);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          _tmpActive = _tmp != 0;
          final int _tmpDnd;
          _tmpDnd = (int) (_stmt.getLong(_columnIndexOfDnd));
          final boolean _tmpUseCallerId;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseCallerId));
          _tmpUseCallerId = _tmp_1 != 0;
          final boolean _tmpApiError;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfApiError));
          _tmpApiError = _tmp_2 != 0;
          _result = new AccountRecord(_tmpAccountName,_tmpNumber,_tmpPassword,_tmpStun,_tmpTransport,_tmpImage,_tmpActive,_tmpDnd,_tmpUseCallerId,_tmpApiError);
          _result.setId(_stmt.getLong(_columnIndexOfId));
        } else {
          throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.gartador.sip.`data`.profile.AccountRecord>.");
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Changes only the dnd column of every row whose number matches and leaves other fields
  // untouched, unlike update, which rewrites the whole row; an unknown number changes nothing and
  // reports nothing.
  @Override
  public void setDnd(final String number, final int dnd) {
    final String _sql = "update accounts set dnd = ? where number = ?";
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are filled in SQL order, dnd at index 1 and number at index 2; swapping
        // them would bind the number as dnd.
        _stmt.bindLong(_argIndex, dnd);
        _argIndex = 2;
        _stmt.bindText(_argIndex, number);
        // One step runs the UPDATE; it yields no rows, so its return value is not needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the whole table in one pass; an empty table yields an empty list, not an exception or
  // null.
  @Override
  public List<AccountRecord> getAll() {
    // Highest id first, so ids 1, 2, 3 come back as 3, 2, 1.
    final String _sql = "select * from accounts order by id desc";
    return (List<AccountRecord>) androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
      try {
        final int _columnIndexOfAccountName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountName");
        final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfPassword = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfStun = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stun");
        final int _columnIndexOfTransport = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transport");
        final int _columnIndexOfImage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfActive = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "active");
        final int _columnIndexOfDnd = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useCallerId");
        final int _columnIndexOfApiError = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "apiError");
        final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<AccountRecord> _result = new ArrayList<AccountRecord>();
        // Each step advances one row and returns false after the last, ending the loop; the column
        // indexes found above are reused for every row.
        while (_stmt.step()) {
          final AccountRecord _item;
          final String _tmpAccountName;
          _tmpAccountName = _stmt.getText(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.getText(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.getText(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.getText(_columnIndexOfStun);
          final int _tmpTransport;
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.getText(_columnIndexOfImage);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          _tmpActive = _tmp != 0;
          final int _tmpDnd;
          _tmpDnd = (int) (_stmt.getLong(_columnIndexOfDnd));
          final boolean _tmpUseCallerId;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseCallerId));
          _tmpUseCallerId = _tmp_1 != 0;
          final boolean _tmpApiError;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfApiError));
          _tmpApiError = _tmp_2 != 0;
          _item = new AccountRecord(_tmpAccountName,_tmpNumber,_tmpPassword,_tmpStun,_tmpTransport,_tmpImage,_tmpActive,_tmpDnd,_tmpUseCallerId,_tmpApiError);
          _item.setId(_stmt.getLong(_columnIndexOfId));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Holds no state, so any instance gives the same empty results.
  public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }

    public Companion() {}

    /** This DAO needs no converter classes. */
    public final List getConverters() {
      return CollectionsKt.emptyList();
    }
  }
}
