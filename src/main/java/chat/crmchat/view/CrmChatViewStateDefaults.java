package chat.crmchat.view;

import java.util.List;
import java.util.Map;

/**
 * @see CrmChatView
 */
public abstract class CrmChatViewStateDefaults {
  /**
   * Calls updateMessages, using true for scrollToEnd when bit 0x10 of the mask is set.
   */
  public static void updateMessagesWithDefaults(CrmChatView instance, List messages, Map messageGroups,
      long anchorId, boolean hasMore, boolean scrollToEnd, int defaultsMask, Object superCallMarker) {
    // A non-null marker means a super call with defaults, which this path rejects by throwing
    // instead of dispatching.
    if (superCallMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateMessages");
    }
    // Example: mask 16 with scrollToEnd false passes true, and mask 0 passes false unchanged.
    instance.updateMessages(messages, messageGroups, anchorId, hasMore, (defaultsMask & 16) != 0 ? true : scrollToEnd);
  }
}
