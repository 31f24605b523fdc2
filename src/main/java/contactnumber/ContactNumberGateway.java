package contactnumber;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The numbers kept in Room (device numbers and CRM phones) as records.ContactRecord.
 */
public interface ContactNumberGateway {
    Single getAll();

    /** Replaces the stored numbers with the given records. */
    Completable saveAll(List numbers);

    /** The stored number whose normalized form is the given one; empty when none. */
    Maybe findByNumber(String normalizedNumber);
}
