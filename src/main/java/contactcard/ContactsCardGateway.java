package contactcard;

import app.calllog.ContactCard;
import app.contactsync.ContactNumber;

import io.reactivex.rxjava3.core.Single;

/**
 * Where the contact card gets its contact: by a number (the device or CRM contact holding it, or
 * ContactNumber.EMPTY) or by lookup key (ContactCard.EMPTY when none has it).
 */
public interface ContactsCardGateway {
    Single<ContactNumber> findByNumber(String number);

    Single<ContactCard> getContactCard(String lookupKey);
}
