/*
 * Wraps the blocking contacts DAO in lazy RxJava sources: getAll reads the table and saveAll
 * replaces its rows, each on the io scheduler once subscribed.
 */
package contacts;

import app.contacts.ContactDao;
import app.contacts.RawContactRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/** ContactGateway over the Room `contacts` table; the work runs on the io scheduler. */
public final class ContactGatewayImpl implements ContactGateway {
    public final ContactDao dao;

    public ContactGatewayImpl(ContactDao dao) {
        this.dao = dao;
    }

    @Override
    public Single getAll() {
        // Single.fromCallable fails with NullPointerException if the DAO returns null.
        return Single.fromCallable(dao::getAll).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveAll(List contacts) {
        return Completable.fromAction(() -> dao.replaceAll((List<RawContactRecord>) contacts)).subscribeOn(Schedulers.io());
    }
}
