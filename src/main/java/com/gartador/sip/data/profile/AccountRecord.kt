/*
 * Holds one SIP account's settings and moves it between components with Parcel or JSON. The
 * constructor takes the fields that describe the account. `id`, `deleted` and `selected` are
 * mutable extras set after construction, so `copy`, `update` and the Parcel constructor set them
 * by hand. The DND helpers turn the raw `dnd` int into `AccountDndState` values and compare them.
 * The URI helpers pass `number` to `Validators`.
 */
package com.gartador.sip.data.profile

import android.os.Parcel
import android.os.Parcelable
import app.bluetooth.Validators
import com.google.gson.Gson

class AccountRecord(

    val accountName: String,

    val number: String,

    val password: String,

    val stun: String,

    val transport: Int,

    val image: String,

    val active: Boolean,

    val dnd: Int = AccountDndState.always().value,

    val useCallerId: Boolean = true,

    val apiError: Boolean = false

) : Parcelable {

    /**
     * Not a constructor parameter, so each way of building a record has to copy it explicitly, or
     * it stays 0.
     */
    var id: Long = 0

    var deleted = false

    var selected = false

    /**
     * Reads the fields in exactly the order `writeToParcel` writes them, with `id` read last; any
     * change to one side must be made to the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
        id = parcel.readLong()
    }

    /**
     * Written by hand because this is not a data class; unlike the constructor, it also carries
     * `id`, `deleted` and `selected`.
     */
    fun copy(
        accountName: String = this.accountName,
        number: String = this.number,
        password: String = this.password,
        stun: String = this.stun,
        transport: Int = this.transport,
        image: String = this.image,
        active: Boolean = this.active,
        dnd: Int = this.dnd,
        useCallerId: Boolean = this.useCallerId,
        apiError: Boolean = this.apiError,
        id: Long = this.id,
        deleted: Boolean = this.deleted,
        selected: Boolean = this.selected
    ): AccountRecord {
        val record = AccountRecord(
            accountName,
            number,
            password,
            stun,
            transport,
            image,
            active,
            dnd,
            useCallerId,
            apiError
        )
        record.id = id
        record.deleted = deleted
        record.selected = selected
        return record
    }

    /**
     * Compares all thirteen properties, including the mutable `id`, `deleted` and `selected`, so
     * two records with equal account fields but different ids are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountRecord) return false
        if (accountName != other.accountName) return false
        if (number != other.number) return false
        if (password != other.password) return false
        if (stun != other.stun) return false
        if (transport != other.transport) return false
        if (image != other.image) return false
        if (active != other.active) return false
        if (dnd != other.dnd) return false
        if (useCallerId != other.useCallerId) return false
        if (apiError != other.apiError) return false
        if (id != other.id) return false
        if (deleted != other.deleted) return false
        return selected == other.selected
    }

    /**
     * Combines the same thirteen properties as `equals`, in order, with multiplier 31; the Int
     * fields `transport` and `dnd` are added as they are.
     */
    override fun hashCode(): Int {
        var result = accountName.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + stun.hashCode()
        result = 31 * result + transport
        result = 31 * result + image.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + dnd
        result = 31 * result + useCallerId.hashCode()
        result = 31 * result + apiError.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + deleted.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    /**
     * `deleted` and `selected` are not written, so a record read back from a parcel has both set
     * to false and no longer equals the original if either was true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeString(number)
        parcel.writeString(password)
        parcel.writeString(stun)
        parcel.writeInt(transport)
        parcel.writeString(image)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeInt(dnd)
        parcel.writeByte(if (useCallerId) 1 else 0)
        parcel.writeByte(if (apiError) 1 else 0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun dnd(): AccountDndState = AccountDndState(this.dnd)
    /**
     * DND applies when the mode is never or neverWifiOnly (2 or 3), whatever the network, or when
     * it is wifiOnly (1) and the device is off Wi-Fi. For example, dnd=1 with onWifi=false gives
     * true, and with onWifi=true gives false.
     */
    fun dndActive(onWifi: Boolean): Boolean {
        return this.dndNever() || (dnd() == AccountDndState.wifiOnly() && !onWifi)
    }

    fun dndNever(): Boolean {
        return dnd() == AccountDndState.neverWifiOnly() ||
                dnd() == AccountDndState.never()
    }

    fun isPbx(): Boolean = Validators.isPbxAddress(this.uriString())
    fun makeToUri(number: String): String {
        return Validators.makeToUri(this.number, number)
    }

    fun proxyUri(): String {
        return Validators.getProxyUri(this.number)
    }

    /**
     * True when DND is permanently on (dnd 2 or 3) or when `apiError` is set.
     */
    fun redStatus(): Boolean {
        return this.dndNever() || this.apiError
    }

    fun regUri(): String {
        return Validators.getRegistrarUri(this.number)
    }

    fun toJson(): String =
        Gson().toJson(this)

    fun transport(): TransportMode = TransportMode(this.transport)
    /**
     * Builds a new record from edited values and keeps only `id`. `apiError` is reset to false,
     * and `deleted` and `selected` go back to false. Note that `transport` comes before `stun`
     * here, unlike in the constructor.
     */
    fun update(
        accountName: String,
        number: String,
        password: String,
        transport: Int,
        stun: String,
        image: String,
        active: Boolean,
        dndSate: AccountDndState = AccountDndState.always(),
        useCallerId: Boolean = true
    ): AccountRecord {
        val record = AccountRecord(
            accountName,
            number,
            password,
            stun,
            transport,
            image,
            active,
            dndSate.value,
            useCallerId,
            false
        )
        record.id = this.id
        return record
    }

    fun uriString(): String {
        return Validators.getUriString(this.number)
    }

    companion object CREATOR : Parcelable.Creator<AccountRecord> {

        fun fromJson(json: String): AccountRecord =
            Gson().fromJson(json, AccountRecord::class.java)

        /** The account a SIP URI names, known by its number only; null when the URI has none. */
        fun fromUriString(uri: String): AccountRecord? {
            val number = app.common.AccountLookup.parse(uri).number
            return if (number.isEmpty()) null else AccountRecord("", number, "", "", 0, "", true)
        }

        override fun createFromParcel(parcel: Parcel): AccountRecord {
            return AccountRecord(parcel)
        }

        override fun newArray(size: Int): Array<AccountRecord?> {
            return arrayOfNulls(size)
        }
    }
}
