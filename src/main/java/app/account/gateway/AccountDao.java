/*
 * Declares the operations on stored accounts: insert returning a long, listing, lookups by number
 * or name, a dnd change, delete and update.
 */
package app.account.gateway;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;

public interface AccountDao {

    long insert(AccountRecord account);

    List<AccountRecord> getAll();

    AccountRecord findByNumber(String number);

    AccountRecord findByName(String name);

    void setDnd(String number, int dnd);

    void delete(AccountRecord account);

    void update(AccountRecord account);
}
