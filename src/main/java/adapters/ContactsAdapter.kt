/*
 * Keeps the current contact list, draws each row from item_contact, gives the sticky index the
 * same letter the row shows, and pushes taps into a PublishSubject that contactClicks exposes.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contactsync.Contact
import app.contactsync.ContactExtensionsKt
import br.com.stickyindex.view.StickyIndex
import com.gartador.sip.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The contacts tab's list: one row a contact with its name and first number; CRM customers carry
 * the CRM badge. A tap on a row is emitted by contactClicks.
 */
class ContactsAdapter : RecyclerView.Adapter<ContactsAdapter.ContactHolder>(), StickyIndex.IndexedAdapter {
    private var contacts: List<Contact> = emptyList()
    /**
     * A PublishSubject delivers a tap only to subscribers present at that moment.
     */
    private val clicks = PublishSubject.create<Contact>()

    fun contactClicks(): Observable<Contact> = clicks

    /**
     * Replaces the whole list and redraws every row with no diffing, so even an equal list rebinds
     * all rows.
     */
    fun submitContacts(list: List<Contact>) {
        contacts = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = contacts.size

    override fun indexLetterAt(position: Int): Char = contacts[position].displayChar

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder =
        ContactHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = contacts[position]
        holder.name.text = contact.name
        // A contact without numbers shows an empty string instead of keeping a recycled row's old
        // number.
        holder.number.text = contact.numbers.firstOrNull().orEmpty()
        holder.type.text = ""
        holder.letter.text = contact.displayChar.toString()
        // Badge and icon share one check, so both show or both hide; the phone icon and the type
        // text are always cleared here.
        val crm = ContactExtensionsKt.isCrmContact(contact)
        holder.crmBadge.visibility = if (crm) View.VISIBLE else View.GONE
        holder.crmIcon.visibility = if (crm) View.VISIBLE else View.GONE
        holder.phoneIcon.visibility = View.GONE
        // Set on each bind so a recycled holder emits the contact it currently shows, not the one
        // it was first bound to.
        holder.itemView.setOnClickListener { clicks.onNext(contact) }
    }

    class ContactHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.nameText)
        val number: TextView = view.findViewById(R.id.numberText)
        val type: TextView = view.findViewById(R.id.typeText)
        val letter: TextView = view.findViewById(R.id.textPlaceholder)
        val crmBadge: View = view.findViewById(R.id.crmBadge)
        val crmIcon: View = view.findViewById(R.id.crmIcon)
        val phoneIcon: View = view.findViewById(R.id.phoneIcon)
    }
}
