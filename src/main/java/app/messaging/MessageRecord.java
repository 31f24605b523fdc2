/*
 * Stored message row holding clientId and serverId, type, body, timestamp, the raw and three
 * normalized remote numbers, callerName, callerDid, an integer status code, the incoming flag,
 * senderId, errorCode and statusMsg, plus a mutable id. Equality, hashing and the text form cover
 * the sixteen constructor fields but not id, so the same message loaded twice with different ids
 * still compares equal. getStatus wraps the stored integer in a new MessageStatus on each call,
 * while getStatusCode returns the raw integer. A second constructor takes a bit mask that
 * substitutes defaults for errorCode and statusMsg only.
 */
package app.messaging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageRecord {
   public final String clientId;
   public final String serverId;
   public final String type;
   public final String body;
   public final long timestamp;
   public final String number;
   public final String normalizedNumber;
   public final String normalizedNumber9;
   public final String normalizedNumber10;
   public final String callerName;
   public final String callerDid;
   /**
    * Holds the raw integer code of a MessageStatus; getStatus converts it back to the typed form
    * when read.
    */
   public final int status;
   public final boolean incoming;
   public final String senderId;
   public final int errorCode;
   public final String statusMsg;
   /**
    * Both constructors leave this at 0; only setId changes it.
    */
   public long id;

   public MessageRecord(String clientId, String serverId, String type, String body, long timestamp, String number, String normalizedNumber, String normalizedNumber9, String normalizedNumber10, String callerName, String callerDid, int status, boolean incoming, String senderId, int errorCode, String statusMsg) {
      // These checks throw on null, which lets hashCode and equals call methods on every String
      // field without guards.
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Intrinsics.checkNotNullParameter(serverId, "serverId");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(number, "number");
      Intrinsics.checkNotNullParameter(normalizedNumber, "normalizedNumber");
      Intrinsics.checkNotNullParameter(normalizedNumber9, "normalizedNumber9");
      Intrinsics.checkNotNullParameter(normalizedNumber10, "normalizedNumber10");
      Intrinsics.checkNotNullParameter(callerName, "callerName");
      Intrinsics.checkNotNullParameter(callerDid, "callerDid");
      Intrinsics.checkNotNullParameter(senderId, "senderId");
      Intrinsics.checkNotNullParameter(statusMsg, "statusMsg");
      this.clientId = clientId;
      this.serverId = serverId;
      this.type = type;
      this.body = body;
      this.timestamp = timestamp;
      this.number = number;
      this.normalizedNumber = normalizedNumber;
      this.normalizedNumber9 = normalizedNumber9;
      this.normalizedNumber10 = normalizedNumber10;
      this.callerName = callerName;
      this.callerDid = callerDid;
      this.status = status;
      this.incoming = incoming;
      this.senderId = senderId;
      this.errorCode = errorCode;
      this.statusMsg = statusMsg;
   }

   // Bits 14 and 15 of mask fall back to the defaults of errorCode (0) and statusMsg ("").
   public MessageRecord(String clientId, String serverId, String type, String body, long timestamp, String number, String normalizedNumber, String normalizedNumber9, String normalizedNumber10, String callerName, String callerDid, int status, boolean incoming, String senderId, int errorCode, String statusMsg, int mask, DefaultConstructorMarker marker) {
      // Example: mask 16384 with errorCode 7 stores 0 and keeps the given statusMsg, while mask
      // 49152 stores 0 and "" whatever was passed. Other bits in mask have no effect here, and
      // marker is not read.
      this(clientId, serverId, type, body, timestamp, number, normalizedNumber, normalizedNumber9, normalizedNumber10, callerName, callerDid, status, incoming, senderId, (mask & 16384) != 0 ? 0 : errorCode, (mask & 32768) != 0 ? "" : statusMsg);
   }

   public final String getClientId() {
      return this.clientId;
   }

   public final String getServerId() {
      return this.serverId;
   }

   public final String getType() {
      return this.type;
   }

   public final String getBody() {
      return this.body;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final String getNumber() {
      return this.number;
   }

   public final String getNormalizedNumber() {
      return this.normalizedNumber;
   }

   public final String getNormalizedNumber9() {
      return this.normalizedNumber9;
   }

   public final String getNormalizedNumber10() {
      return this.normalizedNumber10;
   }

   public final String getCallerName() {
      return this.callerName;
   }

   public final String getCallerDid() {
      return this.callerDid;
   }

   /**
    * Returns the stored integer; getStatus gives the typed form.
    */
   public final int getStatusCode() {
      return this.status;
   }

   public final boolean getIncoming() {
      return this.incoming;
   }

   public final String getSenderId() {
      return this.senderId;
   }

   public final int getErrorCode() {
      return this.errorCode;
   }

   public final String getStatusMsg() {
      return this.statusMsg;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   public final MessageStatus getStatus() {
      // Each call builds a new object, so results should be compared with equals rather than ==. A
      // code outside the known set is still wrapped and prints as M_STATUS_UNKNOWN.
      return new MessageStatus(this.status);
   }

   public String toString() {
      // The timestamp field is printed under the label timeStamp.
      return "MessageRecord(clientId=" + this.clientId + ", serverId=" + this.serverId + ", type=" + this.type + ", body=" + this.body + ", timeStamp=" + this.timestamp + ", number=" + this.number + ", normalizedNumber=" + this.normalizedNumber + ", normalizedNumber9=" + this.normalizedNumber9 + ", normalizedNumber10=" + this.normalizedNumber10 + ", callerName=" + this.callerName + ", callerDid=" + this.callerDid + ", status=" + this.status + ", incoming=" + this.incoming + ", senderId=" + this.senderId + ", errorCode=" + this.errorCode + ", statusMsg=" + this.statusMsg + ")";
   }

   public int hashCode() {
      int result = this.clientId.hashCode();
      // Folds all sixteen constructor fields with multiplier 31 in declaration order; status and
      // errorCode add their int values directly, and id is left out to match equals.
      result = ((((((((((((((result * 31 + this.serverId.hashCode()) * 31 + this.type.hashCode()) * 31 + this.body.hashCode()) * 31 + Long.hashCode(this.timestamp)) * 31 + this.number.hashCode()) * 31 + this.normalizedNumber.hashCode()) * 31 + this.normalizedNumber9.hashCode()) * 31 + this.normalizedNumber10.hashCode()) * 31 + this.callerName.hashCode()) * 31 + this.callerDid.hashCode()) * 31 + this.status) * 31 + Boolean.hashCode(this.incoming)) * 31 + this.senderId.hashCode()) * 31 + this.errorCode) * 31 + this.statusMsg.hashCode();
      return result;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessageRecord)) {
         return false;
      } else {
         MessageRecord that = (MessageRecord)other;
         // Checks run in declaration order and stop at the first difference; id is never compared.
         if (!Intrinsics.areEqual(this.clientId, that.clientId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverId, that.serverId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, that.body)) {
            return false;
         } else if (this.timestamp != that.timestamp) {
            return false;
         } else if (!Intrinsics.areEqual(this.number, that.number)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber, that.normalizedNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber9, that.normalizedNumber9)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber10, that.normalizedNumber10)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callerName, that.callerName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callerDid, that.callerDid)) {
            return false;
         } else if (this.status != that.status) {
            return false;
         } else if (this.incoming != that.incoming) {
            return false;
         } else if (!Intrinsics.areEqual(this.senderId, that.senderId)) {
            return false;
         } else if (this.errorCode != that.errorCode) {
            return false;
         } else {
            return Intrinsics.areEqual(this.statusMsg, that.statusMsg);
         }
      }
   }
}
