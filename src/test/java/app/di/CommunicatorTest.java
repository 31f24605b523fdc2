/*
 * Starts two Communicator nodes on the same application context and drives Robolectric's main
 * looper by hand, because discovery, delivery and removal all show up only after the looper is
 * idled. Each Recorder turns its callbacks into strings, so each check compares the newest event
 * with an exact text.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two nodes of the app find each other on start and then exchange messages by name. */
@RunWith(RobolectricTestRunner.class)
public class CommunicatorTest {

  /**
   * Writes callbacks as "message <from> <what>", "added <name>" or "removed <name>"; the test
   * asserts only the last entry.
   */
  static final class Recorder implements Communicator.NodeHandler {
    final List<String> events = new ArrayList<>();

    @Override public void onMessage(String from, Message message) { events.add("message " + from + " " + message.what); }
    @Override public void onNodeAdded(String name) { events.add("added " + name); }
    @Override public void onNodeRemoved(String name) { events.add("removed " + name); }
  }

  @Test
  public void nodesMeetAndTalk() {
    Context context = RuntimeEnvironment.getApplication();
    Recorder service = new Recorder();
    Recorder client = new Recorder();
    Communicator serviceNode = new Communicator(service, "SuperPhoneServiceEver", false);
    Communicator clientNode = new Communicator(client, "client", false);
    serviceNode.start(context);
    clientNode.start(context);
    // Runs the work that both starts posted to the main looper; before this, neither name list
    // needs to hold the other node.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(clientNode.getNodeNames().contains("SuperPhoneServiceEver"));
    assertTrue(serviceNode.getNodeNames().contains("client"));

    Message message = new Message();
    message.what = 1021;
    clientNode.sendTo("SuperPhoneServiceEver", message);
    shadowOf(Looper.getMainLooper()).idle();
    // onMessage gets the sender's node name, not its handler: "client" here, followed by the what
    // value 1021 set above.
    assertEquals("message client 1021", service.events.get(service.events.size() - 1));

    clientNode.stop(context);
    shadowOf(Looper.getMainLooper()).idle();
    // Stopping the client node reaches the service node as onNodeRemoved with the stopped node's
    // name.
    assertEquals("removed client", service.events.get(service.events.size() - 1));
    // LocalBroadcastManager is process-wide: leave no node behind for later tests.
    serviceNode.stop(context);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
