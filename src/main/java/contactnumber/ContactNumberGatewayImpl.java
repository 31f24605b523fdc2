/*
 * Wraps the blocking Room DAO calls in lazy RxJava sources that run on the io scheduler when
 * subscribed; nothing touches the database before a subscription.
 */
package contactnumber;

import app.numbers.ContactNumberDao;

import records.ContactRecord;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/** ContactNumberGateway over the Room `numbers` table; the work runs on the io scheduler. */
public final class ContactNumberGatewayImpl implements ContactNumberGateway {
    public final ContactNumberDao dao;

    public ContactNumberGatewayImpl(ContactNumberDao dao) {
        this.dao = dao;
    }

    @Override
    public Single getAll() {
        return Single.fromCallable(dao::getAll).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveAll(List numbers) {
        return Completable.fromAction(() -> dao.replaceAll((List<ContactRecord>) numbers)).subscribeOn(Schedulers.io());
    }

    @Override
    public Maybe findByNumber(String normalizedNumber) {
        // Maybe.fromCallable completes empty when the DAO returns null, which is how a number with
        // no stored record is reported.
        return Maybe.fromCallable(() -> dao.findByNumber(normalizedNumber)).subscribeOn(Schedulers.io());
    }
}
