/*
 * Declares the account operations callers use: lookups by name, number or local URI; creation from
 * credentials, with or without explicit stun and transport values; toggling whether an account is
 * active; choosing the selected account by number; and registering callbacks that receive an
 * AccountRecord.
 */
package app.account.gateway;

import kotlin.jvm.functions.Function1;

import com.gartador.sip.data.profile.AccountRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Lookups return Single and writes return Completable. setSelectedAccount and the listener methods return
 * nothing. COMPANION is the single shared Companion instance.
 */
public interface AccountRepository {

  Companion COMPANION = Companion.INSTANCE;

  Single getAll();

  Single findByName(String name);

  Single findByNumber(String number);

  Single findByUri(String localUri);

  Completable insert(AccountRecord account);

  /**
   * transportCode is an int, matching the integer transport field that AccountRecord carries.
   */
  Completable create(String number, String password, String stun, int transportCode);

  Completable update(AccountRecord account);

  Completable setActive(String number, boolean active);

  Completable createWithDefaults(String number, String password);

  Completable delete(AccountRecord account);

  void setSelectedAccount(String number);

  void addListener(Function1<? super AccountRecord, kotlin.Unit> listener);

  void removeListener(Function1<? super AccountRecord, kotlin.Unit> listener);

  final class Companion {
    public static final Companion INSTANCE = new Companion();
  }
}
