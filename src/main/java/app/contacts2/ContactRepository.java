package app.contacts2;



import java.util.List;

/**
 * Source of device contacts; both lookups return a io.reactivex.rxjava3.core.Single.
 */
public interface ContactRepository {

    io.reactivex.rxjava3.core.Single findAll();

    io.reactivex.rxjava3.core.Single findByNumbers(List contactNumbers);
}
