package app.crm;

import ac.p_2;

import app.common.SchedulersKt;

import hb.b_2;
import hb.f_2;
import hb.j_2;
import hb.n_2;
import hb.u_2;
import hb.y_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps crm_customers and the four child tables in step, with the customer id as the link between
 * them.
 */
public final class CrmRepositoryImpl implements CrmRepository {
    public final CrmContactDao contactDao;
    public final CrmCustomerDao customerDao;
    public final CrmLabelDao labelDao;
    public final CrmPhoneDao phoneDao;
    public final CrmUtmDao utmDao;

    public CrmRepositoryImpl(CrmCustomerDao dao, CrmPhoneDao phoneDao, CrmContactDao contactDao, CrmLabelDao labelDao, CrmUtmDao utmDao) {
        p_2.f(dao, "dao");
        p_2.f(phoneDao, "phoneDao");
        p_2.f(contactDao, "contactDao");
        p_2.f(labelDao, "labelDao");
        p_2.f(utmDao, "utmDao");
        this.customerDao = dao;
        this.phoneDao = phoneDao;
        this.contactDao = contactDao;
        this.labelDao = labelDao;
        this.utmDao = utmDao;
    }

    @Override
    public b_2 replaceAll(List customers) {
        p_2.f(customers, "customers");
        // No table is touched when replaceAll is called. replaceChildren runs only inside the
        // lambdas handed to b_2.g and b_2.o.
        b_2 deferred = b_2.g(() -> replaceAll$lambda$5(this, customers));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    public static final f_2 replaceAll$lambda$5(CrmRepositoryImpl this$0, List $customers) {
        return b_2.o(() -> replaceAll$lambda$5$lambda$0(this$0, $customers));
    }

    public static final void replaceAll$lambda$5$lambda$0(CrmRepositoryImpl this$0, List $customers) {
        this$0.replaceChildren($customers);
    }

    @Override
    public j_2 getCustomerById(long id) {
        j_2 deferred = j_2.d(() -> getCustomerById$lambda$8(this, id));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnMaybe(deferred);
    }

    public static final n_2 getCustomerById$lambda$8(CrmRepositoryImpl this$0, long $id) {
        // A missing customer gives an empty result and skips loading the child tables.
        CrmCustomerRecord record = this$0.customerDao.getById($id);
        if (record == null) {
            return j_2.e();
        }
        this$0.attachChildren(record);
        return j_2.g(record);
    }

    @Override
    public u_2 getAll() {
        u_2 deferred = u_2.d(() -> getAll$lambda$11(this));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final y_2 getAll$lambda$11(CrmRepositoryImpl this$0) {
        List list = this$0.customerDao.getAll();
        // Each customer costs four more queries, one per child table, so the cost grows with the
        // number of customers.
        for (CrmCustomerRecord record : (List<CrmCustomerRecord>) list) {
            this$0.attachChildren(record);
        }
        return u_2.p(list);
    }

    @Override
    public u_2 getAllPhones() {
        u_2 deferred = u_2.d(() -> getAllPhones$lambda$14(this));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnSingle(deferred);
    }

    public static final y_2 getAllPhones$lambda$14(CrmRepositoryImpl this$0) {
        // Returns the phone rows as stored, without their customers.
        return u_2.p(this$0.phoneDao.getAll());
    }

    @Override
    public b_2 deleteByUri(String uriString) {
        p_2.f(uriString, "uriString");
        b_2 deferred = b_2.g(() -> deleteByUri$lambda$20(this, uriString));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    public static final f_2 deleteByUri$lambda$20(CrmRepositoryImpl this$0, String $uriString) {
        // Loads every customer and filters in memory, because crm_customers is not queried by uri
        // here.
        List all = this$0.customerDao.getAll();
        // keep only the customers that came from the given uri
        ArrayList customers = new ArrayList();
        for (Object element : all) {
            if (p_2.a(((CrmCustomerRecord) element).getUriString(), $uriString)) {
                customers.add(element);
            }
        }
        // Child rows are removed before their customers. A customer with no children only triggers
        // deletes that match nothing.
        for (CrmCustomerRecord record : (List<CrmCustomerRecord>) customers) {
            this$0.phoneDao.deleteByCustomerId(record.getId());
            this$0.contactDao.deleteByCustomerId(record.getId());
            this$0.labelDao.deleteByCustomerId(record.getId());
            this$0.utmDao.deleteByCustomerId(record.getId());
        }
        // Skips the delete call when nothing matches. An unknown uri still completes normally.
        if (!customers.isEmpty()) {
            this$0.customerDao.delete(customers);
        }
        return b_2.e();
    }

    @Override
    public b_2 clear() {
        b_2 deferred = b_2.g(() -> clear$lambda$22(this));
        p_2.e(deferred, "defer(...)");
        return SchedulersKt.observeOnCompletable(deferred);
    }

    public static final f_2 clear$lambda$22(CrmRepositoryImpl this$0) {
        return b_2.o(() -> clear$lambda$22$lambda$21(this$0));
    }

    public static final void clear$lambda$22$lambda$21(CrmRepositoryImpl this$0) {
        // Each call empties one table on its own. Together they clear the customers and all four
        // child tables.
        this$0.customerDao.clear();
        this$0.phoneDao.clear();
        this$0.contactDao.clear();
        this$0.labelDao.clear();
        this$0.utmDao.clear();
    }

    /**
     * Clears all five tables, then rewrites them from the list given. Any customer missing from
     * the list is lost, and an empty list leaves every table empty.
     */
    public final void replaceChildren(List customers) {
        this.customerDao.clear();
        this.phoneDao.clear();
        this.contactDao.clear();
        this.labelDao.clear();
        this.utmDao.clear();
        // Customers are written before any child rows.
        this.customerDao.insert(customers);
        ArrayList phones = new ArrayList();
        ArrayList contacts = new ArrayList();
        ArrayList labels = new ArrayList();
        ArrayList utms = new ArrayList();
        for (CrmCustomerRecord cr : (List<CrmCustomerRecord>) customers) {
            Iterable $this$forEach$iv = cr.getPhones();
            // A null child list is treated the same as an empty one.
            if ($this$forEach$iv != null) {
                for (Object element$iv : $this$forEach$iv) {
                    CrmPhoneRecord phone = (CrmPhoneRecord) element$iv;
                    // Each child is re-keyed to the customer it is nested in. Example: a phone
                    // carrying customerId "7" inside customer "9" is stored under "9".
                    if (!p_2.a(phone.getCustomerId(), cr.getId())) {
                        phone = new CrmPhoneRecord(phone.getId(), cr.getId(), phone.getPhone(), phone.getType(), phone.getName());
                    }
                    phones.add(phone);
                }
            }
            Iterable $this$forEach$iv2 = cr.getContacts();
            if ($this$forEach$iv2 != null) {
                for (Object element$iv2 : $this$forEach$iv2) {
                    CrmContactRecord contact = (CrmContactRecord) element$iv2;
                    if (!p_2.a(contact.getCustomerId(), cr.getId())) {
                        contact = new CrmContactRecord(contact.getId(), cr.getId(), contact.getType(), contact.getValue());
                    }
                    contacts.add(contact);
                }
            }
            Iterable $this$forEach$iv3 = cr.getLabels();
            if ($this$forEach$iv3 != null) {
                for (Object element$iv3 : $this$forEach$iv3) {
                    Label label = (Label) element$iv3;
                    if (!p_2.a(label.getCustomerId(), cr.getId())) {
                        label = new Label(label.getId(), cr.getId(), label.getName());
                    }
                    labels.add(label);
                }
            }
            Iterable $this$forEach$iv4 = cr.getUtms();
            if ($this$forEach$iv4 != null) {
                for (Object element$iv4 : $this$forEach$iv4) {
                    CrmUtmRecord utm = (CrmUtmRecord) element$iv4;
                    if (!p_2.a(utm.getCustomerId(), cr.getId())) {
                        utm = new CrmUtmRecord(utm.getId(), cr.getId(), utm.getSource(), utm.getMedium(), utm.getCampaign(), utm.getContent(), utm.getTerm());
                    }
                    utms.add(utm);
                }
            }
        }
        // Insert calls are skipped when no customer has children of that kind.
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
     * Fills the record's child lists in place through setters, using one query per child table.
     */
    public final void attachChildren(CrmCustomerRecord customer) {
        customer.setPhones(this.phoneDao.findByCustomerId(customer.getId()));
        customer.setContacts(this.contactDao.getByCustomerId(customer.getId()));
        customer.setLabels(this.labelDao.findByCustomerId(customer.getId()));
        customer.setUtms(this.utmDao.findByCustomerId(customer.getId()));
    }
}
