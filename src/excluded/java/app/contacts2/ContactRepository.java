package app.contacts2;

import hb.Single;

import java.util.List;

/**
 * Source of device contacts; both lookups return a Single.
 */
public interface ContactRepository {

    Single findAll();

    Single findByNumbers(List contactNumbers);
}
