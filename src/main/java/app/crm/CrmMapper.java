/*
 * Converts network CrmCustomer DTOs into database records: toCustomerRecords maps each customer
 * through toCustomerRecord, which builds the customer row and then attaches phone, contact, label
 * and UTM child records, each stamped with the customer's id, with phones also carrying its name.
 * The child mappers only copy DTO fields and add the owner values they are given, so they work for
 * any customer. Every list is mapped one to one in order, so an empty input gives an empty result.
 */
package app.crm;

import kotlin.collections.CollectionsKt;


import com.gartador.sip.network.dto.CrmContact;
import com.gartador.sip.network.dto.CrmCustomer;
import com.gartador.sip.network.dto.CrmLabel;
import com.gartador.sip.network.dto.CrmPhone;
import com.gartador.sip.network.dto.CrmUtm;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CrmMapper {
    /**
     * Pre-sizes the output to the input list's size and keeps its order; a null list throws before
     * any mapping.
     */
    public static final List<CrmCustomerRecord> toCustomerRecords(List<CrmCustomer> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<CrmCustomer> list2 = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (CrmCustomer item : list2) {
            arrayList.add(toCustomerRecord(item));
        }
        return (List) arrayList;
    }

    public static final CrmCustomerRecord toCustomerRecord(CrmCustomer crmCustomer) {
        Intrinsics.checkNotNullParameter(crmCustomer, "<this>");
        // The record's phone field takes the first phone's number, and becomes the empty string
        // when there are no phones or that number is null; e.g. phones [A:"123", B:"456"] give
        // "123", and [] gives "".
        CrmPhone firstPhone = (CrmPhone) CollectionsKt.firstOrNull(crmCustomer.getPhones());
        String firstPhoneNumber;
        if (firstPhone == null || (firstPhoneNumber = firstPhone.getPhone()) == null) {
            firstPhoneNumber = "";
        }
        // mask 8192: the fourteenth argument takes its default value
        CrmCustomerRecord crmCustomerRecord = new CrmCustomerRecord(crmCustomer.getId(), crmCustomer.getSubdomainId(), crmCustomer.getName(), crmCustomer.getStatus(), crmCustomer.getType(), crmCustomer.getResponsibleUserId(), crmCustomer.getComment(), crmCustomer.getCountry(), crmCustomer.getCity(), crmCustomer.getAddress(), crmCustomer.getEmail(), firstPhoneNumber, crmCustomer.getCreatedAt(), "");
        // Child lists are attached through setters after construction; each keeps the DTO's order
        // and gets this customer's id as its owner key.
        List<CrmPhone> phones = crmCustomer.getPhones();
        CrmCustomer crmCustomer2 = crmCustomer;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(phones, 10));
        for (CrmPhone crmPhone : phones) {
            // Phones also copy the customer's name, so each phone row carries its owner's name.
            arrayList.add(toPhoneRecord(crmPhone, crmCustomer2.getId(), crmCustomer2.getName()));
        }
        crmCustomerRecord.setPhones((List) arrayList);
        List<CrmContact> contacts = crmCustomer2.getContacts();
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(contacts, 10));
        for (CrmContact crmContact : contacts) {
            arrayList2.add(toContactRecord(crmContact, crmCustomer2.getId()));
        }
        crmCustomerRecord.setContacts((List) arrayList2);
        List<CrmLabel> labels = crmCustomer2.getLabels();
        Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(labels, 10));
        for (CrmLabel crmLabel : labels) {
            arrayList3.add(toLabelRecord(crmLabel, crmCustomer2.getId()));
        }
        crmCustomerRecord.setLabels((List) arrayList3);
        List<CrmUtm> utms = crmCustomer2.getUtms();
        Collection arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(utms, 10));
        for (CrmUtm crmUtm : utms) {
            arrayList4.add(toUtmRecord(crmUtm, crmCustomer2.getId()));
        }
        crmCustomerRecord.setUtms((List) arrayList4);
        return crmCustomerRecord;
    }

    /**
     * customerId and name come from the owner, not from the phone DTO; a null for either makes the
     * call throw.
     */
    public static final CrmPhoneRecord toPhoneRecord(CrmPhone crmPhone, String str, String str2) {
        Intrinsics.checkNotNullParameter(crmPhone, "<this>");
        Intrinsics.checkNotNullParameter(str, "customerId");
        Intrinsics.checkNotNullParameter(str2, "name");
        return new CrmPhoneRecord(crmPhone.getId(), str, crmPhone.getPhone(), crmPhone.getType(), str2);
    }

    public static final CrmContactRecord toContactRecord(CrmContact crmContact, String str) {
        Intrinsics.checkNotNullParameter(crmContact, "<this>");
        Intrinsics.checkNotNullParameter(str, "customerId");
        return new CrmContactRecord(crmContact.getId(), str, crmContact.getType(), crmContact.getValue());
    }

    /**
     * Only id and name come from the label DTO; the owner is the passed customerId.
     */
    public static final CrmLabelRecord toLabelRecord(CrmLabel crmLabel, String str) {
        Intrinsics.checkNotNullParameter(crmLabel, "<this>");
        Intrinsics.checkNotNullParameter(str, "customerId");

        return new CrmLabelRecord(crmLabel.getId(), str,
                crmLabel.getName());
    }

    /**
     * UTM fields are copied as they are; CrmUtmInsertionAdapter binds any null among source to
     * term as SQL NULL.
     */
    public static final CrmUtmRecord toUtmRecord(CrmUtm crmUtm, String str) {
        Intrinsics.checkNotNullParameter(crmUtm, "<this>");
        Intrinsics.checkNotNullParameter(str, "customerId");
        return new CrmUtmRecord(crmUtm.getId(), str, crmUtm.getSource(), crmUtm.getMedium(), crmUtm.getCampaign(), crmUtm.getContent(), crmUtm.getTerm());
    }
}
