/*
 * Chat row value: the raw and three normalized number forms, the last message time, an unread
 * count, a sender id, and a mutable id kept outside the constructor. The id is left out of equals,
 * hashCode and toString, so two records for the same chat compare equal whatever their ids. Every
 * copy starts at id 0 until withId or setId assigns one. withLastMessage and withSenderId build a
 * changed copy through copy$default and then put the old id back, so the copy writes with the same
 * id as the source.
 */
package app.messaging;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRecord {
   public final String number;
   public final String normalizedNumber;
   public final String normalizedNumber9;
   public final String normalizedNumber10;
   public final long lastMessage;
   public final int unreadCount;
   public final String senderId;
   /**
    * This field is not final and not part of equality; 0 means no id has been assigned, and the
    * insert statement in ChatDaoImpl turns that into NULL.
    */
   public long id;

   public ChatRecord(String number, String normalizedNumber, String normalizedNumber9, String normalizedNumber10, long lastMessage, int unreadCount, String senderId) {
      // Nulls are rejected here, which lets hashCode and equals call methods on these fields
      // without checks.
      Intrinsics.checkNotNullParameter(number, "number");
      Intrinsics.checkNotNullParameter(normalizedNumber, "normalizedNumber");
      Intrinsics.checkNotNullParameter(normalizedNumber9, "normalizedNumber9");
      Intrinsics.checkNotNullParameter(normalizedNumber10, "normalizedNumber10");
      Intrinsics.checkNotNullParameter(senderId, "senderId");
      this.number = number;
      this.normalizedNumber = normalizedNumber;
      this.normalizedNumber9 = normalizedNumber9;
      this.normalizedNumber10 = normalizedNumber10;
      this.lastMessage = lastMessage;
      this.unreadCount = unreadCount;
      this.senderId = senderId;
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

   public final long getLastMessage() {
      return this.lastMessage;
   }

   public final int getUnreadCount() {
      return this.unreadCount;
   }

   public final String getSenderId() {
      return this.senderId;
   }

   public final long getId() {
      return this.id;
   }

   public final void setId(long id) {
      this.id = id;
   }

   /**
    * Mask 79 is 1+2+4+8+64, so the number forms and senderId come from this record while
    * lastMessage and unreadCount come from the arguments. The trailing withId copies the id onto
    * the new record, which would otherwise keep 0.
    */
   public final ChatRecord withLastMessage(long lastMessage, int unreadCount) {
      return this.copy$default(this, (String)null, (String)null, (String)null, (String)null, lastMessage, unreadCount, (String)null, 79, (Object)null).withId(this.id);
   }

   public final ChatRecord withSenderId(String senderId) {
      Intrinsics.checkNotNullParameter(senderId, "senderId");
      // Mask 63 is 1+2+4+8+16+32, so every field except senderId comes from this record; the 0L
      // and 0 passed here are ignored because their bits are set.
      return this.copy$default(this, (String)null, (String)null, (String)null, (String)null, 0L, 0, senderId, 63, (Object)null).withId(this.id);
   }

   /**
    * This mutates and returns this record rather than a copy, so calling it on a shared record
    * changes the id for everyone who holds it.
    */
   public final ChatRecord withId(long id) {
      this.id = id;
      return this;
   }

   /**
    * The returned record has id 0 because the constructor never sets id.
    */
   public final ChatRecord copy(String number, String normalizedNumber, String normalizedNumber9, String normalizedNumber10, long lastMessage, int unreadCount, String senderId) {
      Intrinsics.checkNotNullParameter(number, "number");
      Intrinsics.checkNotNullParameter(normalizedNumber, "normalizedNumber");
      Intrinsics.checkNotNullParameter(normalizedNumber9, "normalizedNumber9");
      Intrinsics.checkNotNullParameter(normalizedNumber10, "normalizedNumber10");
      Intrinsics.checkNotNullParameter(senderId, "senderId");
      return new ChatRecord(number, normalizedNumber, normalizedNumber9, normalizedNumber10, lastMessage, unreadCount, senderId);
   }

   // Every bit set in mask keeps the source record's value for that field instead of the argument.
   public static ChatRecord copy$default(ChatRecord source, String number, String normalizedNumber, String normalizedNumber9, String normalizedNumber10, long lastMessage, int unreadCount, String senderId, int mask, Object unused) {
      if ((mask & 1) != 0) {
         number = source.number;
      }

      if ((mask & 2) != 0) {
         normalizedNumber = source.normalizedNumber;
      }

      if ((mask & 4) != 0) {
         normalizedNumber9 = source.normalizedNumber9;
      }

      if ((mask & 8) != 0) {
         normalizedNumber10 = source.normalizedNumber10;
      }

      if ((mask & 16) != 0) {
         lastMessage = source.lastMessage;
      }

      if ((mask & 32) != 0) {
         unreadCount = source.unreadCount;
      }

      if ((mask & 64) != 0) {
         senderId = source.senderId;
      }

      // With mask 0 every argument is used as given, so a null String reaches copy and fails its
      // checks.
      return source.copy(number, normalizedNumber, normalizedNumber9, normalizedNumber10, lastMessage, unreadCount, senderId);
   }

   public String toString() {
      // The text form leaves out id, so a logged record does not show which row it came from.
      return "ChatRecord(number=" + this.number + ", normalizedNumber=" + this.normalizedNumber + ", normalizedNumber9=" + this.normalizedNumber9 + ", normalizedNumber10=" + this.normalizedNumber10 + ", lastMessage=" + this.lastMessage + ", unreadCount=" + this.unreadCount + ", senderId=" + this.senderId + ")";
   }

   public int hashCode() {
      int result = this.number.hashCode();
      // Hashes the seven constructor fields in order, matching equals. Because id is left out,
      // setting it later does not change the hash of a record already stored in a hash set.
      result = ((((result * 31 + this.normalizedNumber.hashCode()) * 31 + this.normalizedNumber9.hashCode()) * 31 + this.normalizedNumber10.hashCode()) * 31 + Long.hashCode(this.lastMessage)) * 31 + this.unreadCount;
      return result * 31 + this.senderId.hashCode();
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatRecord)) {
         return false;
      } else {
         ChatRecord that = (ChatRecord)other;
         if (!Intrinsics.areEqual(this.number, that.number)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber, that.normalizedNumber)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber9, that.normalizedNumber9)) {
            return false;
         } else if (!Intrinsics.areEqual(this.normalizedNumber10, that.normalizedNumber10)) {
            return false;
         } else if (this.lastMessage != that.lastMessage) {
            return false;
         } else if (this.unreadCount != that.unreadCount) {
            return false;
         } else {
            return Intrinsics.areEqual(this.senderId, that.senderId);
         }
      }
   }
}
