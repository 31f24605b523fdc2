package app.account.gateway;

import Zb.l_2;

import com.gartador.sip.data.profile.AccountRecord;

import hb.b_2;
import hb.u_2;

/**
 * Lookups return u_2 and writes return b_2. deleteByNumber and the listener methods return
 * nothing. COMPANION is the single shared Companion instance.
 */
public interface AccountRepository {

  Companion COMPANION = Companion.INSTANCE;

  u_2 getAll();

  u_2 findByName(String name);

  u_2 findByNumber(String number);

  u_2 findByAccountName(String accountName);

  b_2 insert(AccountRecord account);

  b_2 addAccount(String name, String username, String password, int type);

  b_2 update(AccountRecord account);

  b_2 setActive(String number, boolean active);

  b_2 rename(String number, String name);

  b_2 delete(AccountRecord account);

  void deleteByNumber(String number);

  void addListener(l_2 listener);

  void removeListener(l_2 listener);

  final class Companion {
    public static final Companion INSTANCE = new Companion();
  }
}
