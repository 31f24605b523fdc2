package app.account.gateway;

import Kb.D_2;

import Lb.t;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.ArrayList;
import java.util.List;

import app.tableversion.C_2;
import app.tableversion.h_2;

import v3.b_2;
import v3.e_2;

/**
 * Maps the accounts table to AccountRecord. Reads pass true, false as the last two flags to
 * r3.b_2.d and writes pass false, true. Every statement is closed in a finally block, even when
 * reading a row throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
  public static final Companion COMPANION = new Companion();

  public static final int STABILITY = 8;

  public final C_2 __db;

  public final l3.j_2 __insertAdapterOfAccountRecord;

  public final h_2 __deleteAdapterOfAccountRecord;

  public final h_2 __updateAdapterOfAccountRecord;

  // The three adapters are created once and reused by every write on this DAO.
  public AccountDaoImpl(final C_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfAccountRecord = new AccountInsertAdapter();
    this.__deleteAdapterOfAccountRecord = new AccountDeleteAdapter();
    this.__updateAdapterOfAccountRecord = new AccountUpdateAdapter();
  }

  @Override
  public long insert(final AccountRecord account) {
    // The lambda's result comes back as an Object and is unwrapped here as a long.
    return ((Number) r3.b_2.d(__db, false, true, (_connection) -> {
      return __insertAdapterOfAccountRecord.e((b_2) _connection, account);
    })).longValue();
  }

  @Override
  public void delete(final AccountRecord account) {
    r3.b_2.d(__db, false, true, (_connection) -> {
      __deleteAdapterOfAccountRecord.c((b_2) _connection, account);
      return D_2.a;
    });
  }

  // Rows are matched by id only, so a record whose id has no row changes nothing.
  @Override
  public void update(final AccountRecord account) {
    r3.b_2.d(__db, false, true, (_connection) -> {
      __updateAdapterOfAccountRecord.c((b_2) _connection, account);
      return D_2.a;
    });
  }

  @Override
  public AccountRecord findByName(final String name) {
    final String _sql = "select * from accounts where accountName = ?";
    return (AccountRecord) r3.b_2.d(__db, true, false, (_connection) -> {
      final e_2 _stmt = ((b_2) _connection).e1(_sql);
      try {
        int _argIndex = 1;
        _stmt.T(_argIndex, name);
        final int _columnIndexOfAccountName = r3.j_2.c(_stmt, "accountName");
        final int _columnIndexOfNumber = r3.j_2.c(_stmt, "number");
        final int _columnIndexOfPassword = r3.j_2.c(_stmt, "password");
        final int _columnIndexOfStun = r3.j_2.c(_stmt, "stun");
        final int _columnIndexOfTransport = r3.j_2.c(_stmt, "transport");
        final int _columnIndexOfImage = r3.j_2.c(_stmt, "image");
        final int _columnIndexOfActive = r3.j_2.c(_stmt, "active");
        final int _columnIndexOfDnd = r3.j_2.c(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = r3.j_2.c(_stmt, "useCallerId");
        final int _columnIndexOfApiError = r3.j_2.c(_stmt, "apiError");
        final int _columnIndexOfId = r3.j_2.c(_stmt, "id");
        final AccountRecord _result;
        if (_stmt.X0()) {
          final String _tmpAccountName;
          _tmpAccountName = _stmt.t0(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.t0(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.t0(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.t0(_columnIndexOfStun);
          final int _tmpTransport;
          // Transport and dnd are read as long and narrowed to int, so values outside the int
          // range wrap.
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.t0(_columnIndexOfImage);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfActive));
          // Flags are stored as integers. Any nonzero value reads as true, which matches the 1 or
          // 0 the adapters write.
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
          // id is not a constructor argument, so it is set after the record is built.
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

  @Override
  public AccountRecord findByNumber(final String number) {
    // Uses the same row mapping as findByName. Keep both in step with the accounts columns and the
    // AccountRecord constructor order. An unknown number throws IllegalStateException.
    final String _sql = "select * from accounts where number = ?";
    return (AccountRecord) r3.b_2.d(__db, true, false, (_connection) -> {
      final e_2 _stmt = ((b_2) _connection).e1(_sql);
      try {
        int _argIndex = 1;
        _stmt.T(_argIndex, number);
        final int _columnIndexOfAccountName = r3.j_2.c(_stmt, "accountName");
        final int _columnIndexOfNumber = r3.j_2.c(_stmt, "number");
        final int _columnIndexOfPassword = r3.j_2.c(_stmt, "password");
        final int _columnIndexOfStun = r3.j_2.c(_stmt, "stun");
        final int _columnIndexOfTransport = r3.j_2.c(_stmt, "transport");
        final int _columnIndexOfImage = r3.j_2.c(_stmt, "image");
        final int _columnIndexOfActive = r3.j_2.c(_stmt, "active");
        final int _columnIndexOfDnd = r3.j_2.c(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = r3.j_2.c(_stmt, "useCallerId");
        final int _columnIndexOfApiError = r3.j_2.c(_stmt, "apiError");
        final int _columnIndexOfId = r3.j_2.c(_stmt, "id");
        final AccountRecord _result;
        if (_stmt.X0()) {
          final String _tmpAccountName;
          _tmpAccountName = _stmt.t0(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.t0(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.t0(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.t0(_columnIndexOfStun);
          final int _tmpTransport;
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.t0(_columnIndexOfImage);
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

  @Override
  public void setDnd(final String number, final int dnd) {
    // Writes dnd without reading the row first. The changed-row count is not checked, so a number
    // with no row is ignored without an error.
    final String _sql = "update accounts set dnd = ? where number = ?";
    r3.b_2.d(__db, false, true, (_connection) -> {
      final e_2 _stmt = ((b_2) _connection).e1(_sql);
      try {
        int _argIndex = 1;
        // Bind indexes follow the placeholder order: dnd is first, then number.
        _stmt.k(_argIndex, dnd);
        _argIndex = 2;
        _stmt.T(_argIndex, number);
        _stmt.X0();
        return D_2.a;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<AccountRecord> getAll() {
    // Returns the highest id first. An empty table gives an empty list, never null.
    final String _sql = "select * from accounts order by id desc";
    return (List<AccountRecord>) r3.b_2.d(__db, true, false, (_connection) -> {
      final e_2 _stmt = ((b_2) _connection).e1(_sql);
      try {
        // Column indexes are resolved once, before the loop, and reused for every row.
        final int _columnIndexOfAccountName = r3.j_2.c(_stmt, "accountName");
        final int _columnIndexOfNumber = r3.j_2.c(_stmt, "number");
        final int _columnIndexOfPassword = r3.j_2.c(_stmt, "password");
        final int _columnIndexOfStun = r3.j_2.c(_stmt, "stun");
        final int _columnIndexOfTransport = r3.j_2.c(_stmt, "transport");
        final int _columnIndexOfImage = r3.j_2.c(_stmt, "image");
        final int _columnIndexOfActive = r3.j_2.c(_stmt, "active");
        final int _columnIndexOfDnd = r3.j_2.c(_stmt, "dnd");
        final int _columnIndexOfUseCallerId = r3.j_2.c(_stmt, "useCallerId");
        final int _columnIndexOfApiError = r3.j_2.c(_stmt, "apiError");
        final int _columnIndexOfId = r3.j_2.c(_stmt, "id");
        // A new list is built on each call, so callers may modify it.
        final List<AccountRecord> _result = new ArrayList<AccountRecord>();
        while (_stmt.X0()) {
          final AccountRecord _item;
          final String _tmpAccountName;
          _tmpAccountName = _stmt.t0(_columnIndexOfAccountName);
          final String _tmpNumber;
          _tmpNumber = _stmt.t0(_columnIndexOfNumber);
          final String _tmpPassword;
          _tmpPassword = _stmt.t0(_columnIndexOfPassword);
          final String _tmpStun;
          _tmpStun = _stmt.t0(_columnIndexOfStun);
          final int _tmpTransport;
          _tmpTransport = (int) (_stmt.getLong(_columnIndexOfTransport));
          final String _tmpImage;
          _tmpImage = _stmt.t0(_columnIndexOfImage);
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

  public static final class Companion {
    public Companion() {}

    /** This DAO needs no converter classes. */
    public final List getConverters() {
      return t.m();
    }
  }
}
