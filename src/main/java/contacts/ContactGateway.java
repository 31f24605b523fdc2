package contacts;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The contacts kept in Room for the contacts search: the device contacts with numbers and the CRM
 * customers, as RawContactRecord.
 */
public interface ContactGateway {
    Single getAll();

    /** Replaces the stored contacts with the given ones. */
    Completable saveAll(List contacts);
}
