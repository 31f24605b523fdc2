/*
 * Immutable message value, built either field by field or from a stored MessageRecord. From a
 * record, number becomes remoteNumber, body becomes message and the integer status is wrapped as a
 * MessageStatus. Equality, hashing and the text form cover all eleven fields, so two instances are
 * equal only when every field matches, and status compares by its code. EMPTY is one shared
 * instance with blank strings, zero timestamp and error code, incoming false and the unknown
 * status; it can be reached statically or through the companion.
 */
package app.messaging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage2 {
   /**
    * Declared before EMPTY; its getEMPTY method forwards to the static accessor, so both return
    * the same instance.
    */
   public static final ChatMessage2.ChatMessageCompanion Companion = new ChatMessage2.ChatMessageCompanion((DefaultConstructorMarker)null);
   public final String clientId;
   public final String serverId;
   public final String callerDid;
   public final String remoteNumber;
   public final String message;
   public final long timestamp;
   public final MessageStatus status;
   public final boolean incoming;
   public final String senderId;
   public final int errorCode;
   public final String statusMsg;
   public static final ChatMessage2 EMPTY;

   public ChatMessage2(String clientId, String serverId, String callerDid, String remoteNumber, String message, long timestamp, MessageStatus status, boolean incoming, String senderId, int errorCode, String statusMsg) {
      // Every String and the status must be non-null. The checks throw during construction, so no
      // null reaches equals or hashCode, which use these fields without guards.
      Intrinsics.checkNotNullParameter(clientId, "clientId");
      Intrinsics.checkNotNullParameter(serverId, "serverId");
      Intrinsics.checkNotNullParameter(callerDid, "callerDid");
      Intrinsics.checkNotNullParameter(remoteNumber, "remoteNumber");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(status, "status");
      Intrinsics.checkNotNullParameter(senderId, "senderId");
      Intrinsics.checkNotNullParameter(statusMsg, "statusMsg");
      this.clientId = clientId;
      this.serverId = serverId;
      this.callerDid = callerDid;
      this.remoteNumber = remoteNumber;
      this.message = message;
      this.timestamp = timestamp;
      this.status = status;
      this.incoming = incoming;
      this.senderId = senderId;
      this.errorCode = errorCode;
      this.statusMsg = statusMsg;
   }

   public ChatMessage2(MessageRecord record) {
      // record.getStatus() builds a new MessageStatus from the stored code on each call, so the
      // status here equals the matching shared constant without being the same object.
      this(record.getClientId(), record.getServerId(), record.getCallerDid(), record.getNumber(), record.getBody(), record.getTimestamp(), record.getStatus(), record.getIncoming(), record.getSenderId(), record.getErrorCode(), record.getStatusMsg());
   }

   public final String getClientId() {
      return this.clientId;
   }

   public final String getServerId() {
      return this.serverId;
   }

   public final String getRemoteNumber() {
      return this.remoteNumber;
   }

   public final String getMessage() {
      return this.message;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final MessageStatus getStatus() {
      return this.status;
   }

   public final boolean getIncoming() {
      return this.incoming;
   }

   public final String getSenderId() {
      return this.senderId;
   }

   public final String getStatusMsg() {
      return this.statusMsg;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatMessage2)) {
         return false;
      } else {
         ChatMessage2 that = (ChatMessage2)other;
         // Fields are compared in declaration order and the first mismatch returns false; status
         // is compared through MessageStatus.equals, which looks only at the code.
         if (!Intrinsics.areEqual(this.clientId, that.clientId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverId, that.serverId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.callerDid, that.callerDid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.remoteNumber, that.remoteNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, that.message)) {
            return false;
         } else if (this.timestamp != that.timestamp) {
            return false;
         } else if (!Intrinsics.areEqual(this.status, that.status)) {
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

   public int hashCode() {
      int result = this.clientId.hashCode();
      // Folds the same eleven fields that equals uses with multiplier 31, so equal messages hash
      // alike. Status contributes its code through MessageStatus.hashCode, and errorCode is added
      // as its int value.
      result = ((((((result * 31 + this.serverId.hashCode()) * 31 + this.callerDid.hashCode()) * 31 + this.remoteNumber.hashCode()) * 31 + this.message.hashCode()) * 31 + Long.hashCode(this.timestamp)) * 31 + this.status.hashCode()) * 31 + Boolean.hashCode(this.incoming);
      return ((result * 31 + this.senderId.hashCode()) * 31 + this.errorCode) * 31 + this.statusMsg.hashCode();
   }

   public String toString() {
      String clientId = this.clientId;
      String serverId = this.serverId;
      String callerDid = this.callerDid;
      String remoteNumber = this.remoteNumber;
      String message = this.message;
      long timestamp = this.timestamp;
      MessageStatus status = this.status;
      boolean incoming = this.incoming;
      String senderId = this.senderId;
      int errorCode = this.errorCode;
      String statusMsg = this.statusMsg;
      // The printed label starts with ChatMessage rather than the class name ChatMessage2, so a
      // log search must use that prefix.
      return "ChatMessage(clientId=" + clientId + ", serverId=" + serverId + ", callerDid=" + callerDid + ", remoteNumber=" + remoteNumber + ", message=" + message + ", timestamp=" + timestamp + ", status=" + status + ", incoming=" + incoming + ", senderId=" + senderId + ", errorCode=" + errorCode + ", statusMsg=" + statusMsg + ")";
   }

   public static final ChatMessage2 EMPTY() {
      return EMPTY;
   }

   static {
      // Uses the unknown status (code -1) rather than NULL (code 0), so EMPTY's status prints as
      // M_STATUS_UNKNOWN.
      EMPTY = new ChatMessage2("", "", "", "", "", 0L, MessageStatus.Companion.getUnknown(), false, "", 0, "");
   }

   public static final class ChatMessageCompanion {
      public ChatMessageCompanion(DefaultConstructorMarker marker) {
         this();
      }

      public final ChatMessage2 getEMPTY() {
         return ChatMessage2.EMPTY();
      }

      public ChatMessageCompanion() {
      }
   }
}
