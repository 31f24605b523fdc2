/*
 * Combines the customer DAO with four child DAOs, for phones, contacts, labels and utm entries,
 * into Rx operations. Each public method wraps its work in defer and passes the result through
 * SchedulersKt, so no query runs until subscription and every new subscription runs the work
 * again. Reads load customers and then call attachChildren to fill each record's child lists with
 * one call per child DAO. Writes delete or clear child rows alongside the customer rows.
 * replaceChildren is the single path for replacing all stored data from a new customer list.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

import app.common.SchedulersKt;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

public final class CrmRepositoryImpl implements CrmRepository {
    public final CrmContactDao contactDao;
    public final CrmCustomerDao customerDao;
    public final CrmLabelDao labelDao;
    public final CrmPhoneDao phoneDao;
    public final CrmUtmDao utmDao;

    public CrmRepositoryImpl(CrmCustomerDao dao, CrmPhoneDao phoneDao, CrmContactDao contactDao, CrmLabelDao labelDao, CrmUtmDao utmDao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(phoneDao, "phoneDao");
        Intrinsics.checkNotNullParameter(contactDao, "contactDao");
        Intrinsics.checkNotNullParameter(labelDao, "labelDao");
        Intrinsics.checkNotNullParameter(utmDao, "utmDao");
        this.customerDao = dao;
        this.phoneDao = phoneDao;
        this.contactDao = contactDao;
        this.labelDao = labelDao;
        this.utmDao = utmDao;
    }

    @Override
    public Completable replaceAll(List customers) {
        Intrinsics.checkNotNullParameter(customers, "customers");
        // No table is touched when replaceAll is called. replaceChildren runs only inside the
        // lambdas handed to Completable.g and Completable.o.
        Completable deferred = Completable.defer(() -> replaceAll$lambda$5(this, customers));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    public static final CompletableSource replaceAll$lambda$5(CrmRepositoryImpl this$0, List $customers) {
        // fromAction turns the void replaceChildren call into a Completable that completes once
        // the call returns and errors if it throws.
        return Completable.fromAction(() -> replaceAll$lambda$5$lambda$0(this$0, $customers));
    }

    public static final void replaceAll$lambda$5$lambda$0(CrmRepositoryImpl this$0, List $customers) {
        this$0.replaceChildren($customers);
    }

    @Override
    public Maybe getCustomerById(long id) {
        Maybe deferred = Maybe.defer(() -> getCustomerById$lambda$8(this, id));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnMaybe(deferred);
    }

    /**
     * Returns an empty Maybe when getById finds no row, so subscribers see completion without a
     * value. Otherwise the record's child lists are filled before it is emitted. A DAO exception
     * becomes an error signal because it is thrown inside defer.
     */
    public static final MaybeSource getCustomerById$lambda$8(CrmRepositoryImpl this$0, long $id) {
        CrmCustomerRecord record = this$0.customerDao.getById($id);
        if (record == null) {
            return Maybe.empty();
        }
        this$0.attachChildren(record);
        return Maybe.just(record);
    }

    @Override
    public Single getAll() {
        Single deferred = Single.defer(() -> getAll$lambda$11(this));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Makes one customer query plus four child-DAO calls per customer, so 10 customers mean 1 + 40
     * calls. The records are filled in place, and that same list is emitted.
     */
    public static final SingleSource getAll$lambda$11(CrmRepositoryImpl this$0) {
        List list = this$0.customerDao.getAll();
        for (CrmCustomerRecord record : (List<CrmCustomerRecord>) list) {
            this$0.attachChildren(record);
        }
        return Single.just(list);
    }

    @Override
    public Single getAllPhones() {
        Single deferred = Single.defer(() -> getAllPhones$lambda$14(this));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnSingle(deferred);
    }

    /**
     * Reads phones straight from the phone DAO, with no customer lookup and no grouping.
     */
    public static final SingleSource getAllPhones$lambda$14(CrmRepositoryImpl this$0) {
        return Single.just(this$0.phoneDao.getAll());
    }

    @Override
    public Completable deleteByUri(String uriString) {
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        Completable deferred = Completable.defer(() -> deleteByUri$lambda$20(this, uriString));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    /**
     * Uses the DAO's plain getAll, so children are not attached here. The uri argument was checked
     * non-null, so customers whose uriString is null are never picked. If nothing matches, no rows
     * are deleted and the Completable still completes.
     */
    public static final CompletableSource deleteByUri$lambda$20(CrmRepositoryImpl this$0, String $uriString) {
        List all = this$0.customerDao.getAll();
        // keep only the customers that came from the given uri
        ArrayList customers = new ArrayList();
        for (Object element : all) {
            if (Intrinsics.areEqual(((CrmCustomerRecord) element).getUriString(), $uriString)) {
                customers.add(element);
            }
        }
        // For each matching customer, child rows are removed through all four child DAOs by its id
        // before the customer rows themselves are deleted in one batch.
        for (CrmCustomerRecord record : (List<CrmCustomerRecord>) customers) {
            this$0.phoneDao.deleteByCustomerId(record.getId());
            this$0.contactDao.deleteByCustomerId(record.getId());
            this$0.labelDao.deleteByCustomerId(record.getId());
            this$0.utmDao.deleteByCustomerId(record.getId());
        }
        // Skips the customer DAO call entirely when nothing matched.
        if (!customers.isEmpty()) {
            this$0.customerDao.delete(customers);
        }
        return Completable.complete();
    }

    @Override
    public Completable clear() {
        Completable deferred = Completable.defer(() -> clear$lambda$22(this));
        Intrinsics.checkNotNullExpressionValue(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    public static final CompletableSource clear$lambda$22(CrmRepositoryImpl this$0) {
        return Completable.fromAction(() -> clear$lambda$22$lambda$21(this$0));
    }

    /**
     * Empties the customer table first and then the four child tables, each through a separate DAO
     * call.
     */
    public static final void clear$lambda$22$lambda$21(CrmRepositoryImpl this$0) {
        this$0.customerDao.clear();
        this$0.phoneDao.clear();
        this$0.contactDao.clear();
        this$0.labelDao.clear();
        this$0.utmDao.clear();
    }

    /**
     * Empties all five tables, inserts the given customers, then gathers their child lists and
     * inserts those. A child whose customerId differs from its parent's id is copied with the
     * parent's id, so stored child rows point at the customer they were nested in; children that
     * already match are kept as the same object. Example: a phone with customerId "x" inside
     * customer "7" is stored as a copy with customerId "7". Each child insert runs only when its
     * gathered list is non-empty.
     */
    public final void replaceChildren(List customers) {
        this.customerDao.clear();
        this.phoneDao.clear();
        this.contactDao.clear();
        this.labelDao.clear();
        this.utmDao.clear();
        // Customers are inserted before any child rows, and this insert runs even when the list is
        // empty.
        this.customerDao.insert(customers);
        ArrayList phones = new ArrayList();
        ArrayList contacts = new ArrayList();
        ArrayList labels = new ArrayList();
        ArrayList utms = new ArrayList();
        for (CrmCustomerRecord cr : (List<CrmCustomerRecord>) customers) {
            // A null child list is skipped like an empty one; the same holds for contacts, labels
            // and utms below.
            Iterable $this$forEach$iv = cr.getPhones();
            if ($this$forEach$iv != null) {
                for (Object element$iv : $this$forEach$iv) {
                    CrmPhoneRecord phone = (CrmPhoneRecord) element$iv;
                    if (!Intrinsics.areEqual(phone.getCustomerId(), cr.getId())) {
                        phone = new CrmPhoneRecord(phone.getId(), cr.getId(), phone.getPhone(), phone.getType(), phone.getName());
                    }
                    phones.add(phone);
                }
            }
            Iterable $this$forEach$iv2 = cr.getContacts();
            if ($this$forEach$iv2 != null) {
                for (Object element$iv2 : $this$forEach$iv2) {
                    CrmContactRecord contact = (CrmContactRecord) element$iv2;
                    if (!Intrinsics.areEqual(contact.getCustomerId(), cr.getId())) {
                        contact = new CrmContactRecord(contact.getId(), cr.getId(), contact.getType(), contact.getValue());
                    }
                    contacts.add(contact);
                }
            }
            Iterable $this$forEach$iv3 = cr.getLabels();
            if ($this$forEach$iv3 != null) {
                for (Object element$iv3 : $this$forEach$iv3) {
                    CrmLabelRecord label = (CrmLabelRecord) element$iv3;
                    if (!Intrinsics.areEqual(label.getCustomerId(), cr.getId())) {
                        label = new CrmLabelRecord(label.getId(), cr.getId(), label.getName());
                    }
                    labels.add(label);
                }
            }
            Iterable $this$forEach$iv4 = cr.getUtms();
            if ($this$forEach$iv4 != null) {
                for (Object element$iv4 : $this$forEach$iv4) {
                    CrmUtmRecord utm = (CrmUtmRecord) element$iv4;
                    if (!Intrinsics.areEqual(utm.getCustomerId(), cr.getId())) {
                        utm = new CrmUtmRecord(utm.getId(), cr.getId(), utm.getSource(), utm.getMedium(), utm.getCampaign(), utm.getContent(), utm.getTerm());
                    }
                    utms.add(utm);
                }
            }
        }
        if (!phones.isEmpty()) {
            this.phoneDao.insertAll(phones);
        }
        if (!contacts.isEmpty()) {
            this.contactDao.insert(contacts);
        }
        if (!labels.isEmpty()) {
            this.labelDao.insertAll(labels);
        }
        if (!utms.isEmpty()) {
            this.utmDao.insertAll(utms);
        }
    }

    /**
     * Mutates the given record, setting all four child lists from fresh lookups by its id and
     * replacing any lists it already held. Both read paths call this after loading the customer
     * row.
     */
    public final void attachChildren(CrmCustomerRecord customer) {
        customer.setPhones(this.phoneDao.findByCustomerId(customer.getId()));
        customer.setContacts(this.contactDao.getByCustomerId(customer.getId()));
        customer.setLabels(this.labelDao.findByCustomerId(customer.getId()));
        customer.setUtms(this.utmDao.findByCustomerId(customer.getId()));
    }
}
