/*
 * Wraps an integer message status code. Ten named constants cover sending progress (10 to 14),
 * received and read (20, 21), deleted (999), a null state (0) and unknown (-1). equals and
 * hashCode use only the code, so an instance built from a stored integer matches the constant with
 * that code. toString gives a fixed label for each known code and M_STATUS_UNKNOWN for every other
 * code.
 */
package app.messaging;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MessageStatus {
   /**
    * Code 0, labelled M_STATUS_NULL; it is distinct from UNKNOWN, whose code is -1.
    */
   public static final MessageStatus NULL = new MessageStatus(0);
   public static final MessageStatus SENDING = new MessageStatus(10);
   public static final MessageStatus DELIVERED_TO_SERVER = new MessageStatus(11);
   public static final MessageStatus DELIVERED_TO_REMOTE = new MessageStatus(12);
   public static final MessageStatus READ_BY_REMOTE = new MessageStatus(13);
   public static final MessageStatus SENDING_ERROR = new MessageStatus(14);
   public static final MessageStatus RECEIVED = new MessageStatus(20);
   public static final MessageStatus READ = new MessageStatus(21);
   public static final MessageStatus DELETED = new MessageStatus(999);
   public static final MessageStatus UNKNOWN = new MessageStatus(-1);
   public static final MessageStatus.MessageStatusCompanion Companion = new MessageStatus.MessageStatusCompanion((DefaultConstructorMarker)null);
   /**
    * Any int is accepted; nothing limits it to the listed codes.
    */
   public final int code;

   public MessageStatus(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }

   public String toString() {
      String label;
      // Example: code 15 falls to the default branch and prints M_STATUS_UNKNOWN, the same label
      // as -1, so the label alone cannot tell an unlisted code from UNKNOWN.
      switch (this.code) {
         case 0:
            label = "M_STATUS_NULL";
            break;
         case 10:
            label = "M_STATUS_SENDING";
            break;
         case 11:
            label = "M_STATUS_DELIVERED_TO_SERVER";
            break;
         case 12:
            label = "M_STATUS_DELIVERED_TO_REMOTE";
            break;
         case 13:
            label = "M_STATUS_READ_BY_REMOTE";
            break;
         case 14:
            label = "M_STATUS_SENDING_ERROR";
            break;
         case 20:
            label = "M_STATUS_RECEIVED";
            break;
         case 21:
            label = "M_STATUS_READ";
            break;
         case 999:
            label = "M_STATUS_DELETED";
            break;
         default:
            label = "M_STATUS_UNKNOWN";
      }

      return label;
   }

   public int hashCode() {
      // Returning the code keeps hashing consistent with equals, which compares only the code.
      return this.code;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MessageStatus)) {
         return false;
      } else {
         MessageStatus that = (MessageStatus)other;
         // For example, new MessageStatus(21).equals(READ) is true even though the two are
         // different objects.
         return this.code == that.code;
      }
   }

   /**
    * Static accessors exist for seven of the ten constants; NULL, DELIVERED_TO_REMOTE and
    * READ_BY_REMOTE are reached through their fields.
    */
   public static final MessageStatus getDeleted() {
      return DELETED;
   }

   public static final MessageStatus getDeliveredToServer() {
      return DELIVERED_TO_SERVER;
   }

   public static final MessageStatus getRead() {
      return READ;
   }

   public static final MessageStatus getReceived() {
      return RECEIVED;
   }

   public static final MessageStatus getSending() {
      return SENDING;
   }

   public static final MessageStatus getSendingError() {
      return SENDING_ERROR;
   }

   public static final MessageStatus getUnknown() {
      return UNKNOWN;
   }

   /**
    * Each getter forwards to the matching static method, so both routes return the same shared
    * instances.
    */
   public static final class MessageStatusCompanion {
      public MessageStatusCompanion() {
      }

      public final MessageStatus getDeleted() {
         return MessageStatus.getDeleted();
      }

      public final MessageStatus getDeliveredToServer() {
         return MessageStatus.getDeliveredToServer();
      }

      public final MessageStatus getRead() {
         return MessageStatus.getRead();
      }

      public final MessageStatus getReceived() {
         return MessageStatus.getReceived();
      }

      public final MessageStatus getSending() {
         return MessageStatus.getSending();
      }

      public final MessageStatus getSendingError() {
         return MessageStatus.getSendingError();
      }

      public final MessageStatus getUnknown() {
         return MessageStatus.getUnknown();
      }

      public MessageStatusCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
