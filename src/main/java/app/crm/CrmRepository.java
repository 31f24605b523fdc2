/*
 * Declares reactive customer storage operations: listing, lookup by id, phone listing, full
 * replacement, deletion by uri and clearing.
 */
package app.crm;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface CrmRepository {
    Completable clear();

    Single getAll();

    Single getAllPhones();

    Maybe getCustomerById(long id);

    Completable replaceAll(List customers);

    Completable deleteByUri(String uri);
}
