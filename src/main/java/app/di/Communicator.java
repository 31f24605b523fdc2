/*
 * Links named peers of one app over Messenger IPC. Each instance owns a Node with two Messengers:
 * one carries payload messages to NodeHandler.onMessage, and a private one carries join (101) and
 * leave (102) notices. start registers a broadcast receiver on a package-derived action and
 * broadcasts its own Node with command 1001. A started peer that hears it records the newcomer and
 * replies with 101 on the newcomer's private messenger, so both sides end up holding each other in
 * the nodes map keyed by name. stop sends 102 to every known peer and forgets them, and sendTo
 * delivers to one peer by name.
 */
package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.DeviceInfo;
import app.resources.BuildVersion;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Communicator {
    public static final Companion companion = new Companion(null);
    public static final int MAX_NODES = 8;
    /**
     * Peers keyed by Node name, with this instance never included; a second Node with an existing
     * name replaces the first.
     */
    public final HashMap nodes = new HashMap();
    /**
     * Receives discovery broadcasts. Only command 1001 is handled; an intent without the command
     * reads as -1 and is ignored.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (intent == null) {
                return;
            }
            if (intent.getIntExtra("com.gartador.sip.communicator.Communicator.EXTRA_COMMAND", -1) == 1001) {
                Object obj;
                // Android 13 added the typed getParcelableExtra. Older versions use the untyped
                // call and discard anything that is not a Node.
                if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                    obj = intent.getParcelableExtra("com.gartador.sip.communicator.Communicator.EXTRA_NODE", Communicator.Node.class);
                } else {
                    Object parcelableExtra = intent.getParcelableExtra("com.gartador.sip.communicator.Communicator.EXTRA_NODE");
                    if (!(parcelableExtra instanceof Communicator.Node)) {
                        parcelableExtra = null;
                    }
                    obj = (Communicator.Node) parcelableExtra;
                }
                // A 1001 broadcast without a Node extra fails here with an exception instead of
                // registering a null peer.
                Intrinsics.checkNotNull(obj);
                Communicator.Node node = (Communicator.Node) obj;
                // The receiver also hears this instance's own announcement, since start registers
                // it before announcing; comparing names drops that echo.
                if (!Intrinsics.areEqual(node.getName(), selfName())) {
                    Communicator.onNodeIntent(Communicator.this, node);
                }
            }
        }
    };
    /**
     * Carries both of this instance's Messengers and its name; it is what other peers store and
     * reply to.
     */
    public final Communicator.Node selfNode;
    /**
     * Set by start; announceSelf throws if it is called before that.
     */
    public String intentAction;
    /**
     * Makes start and stop idempotent: a second start is ignored until stop resets this.
     */
    public boolean started;
    public final NodeHandler handler;
    /**
     * True uses system-wide broadcasts limited to this package; false keeps discovery inside the
     * process through LocalBroadcastManager.
     */
    public final boolean systemBroadcast;

    public Communicator(NodeHandler handler, String selfName, boolean systemBroadcast) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(selfName, "selfName");
        this.handler = handler;
        this.systemBroadcast = systemBroadcast;
        // Both handlers run on the main looper, so payload messages and peer join/leave notices
        // arrive on the main thread.
        Messenger messenger = new Messenger(new ListenerHandler(message -> onMessengerMessage(this, (Message) message)));
        Messenger privateMessenger = new Messenger(new ListenerHandler(message -> onPrivateMessengerMessage(this, (Message) message)));
        selfNode = new Node(messenger, privateMessenger, selfName);
    }

    // Bit 4 of the mask selects the default (false) for systemBroadcast.
    public Communicator(NodeHandler handler, String selfName, boolean systemBroadcast, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(handler, selfName, ((mask & 4) != 0) ? false : systemBroadcast);
    }

    /**
     * Identifies the sender from the Node attached to the message; a message without one throws
     * before the handler sees it.
     */
    public static final Unit onMessengerMessage(Communicator communicator, Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        communicator.handler.onMessage(communicator.extractNode(message).getName(), message);
        return Unit.INSTANCE;
    }

    public static final Unit onPrivateMessengerMessage(Communicator communicator, Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        communicator.applyNodeUpdate(message);
        return Unit.INSTANCE;
    }

    /**
     * Stamps each outgoing message with selfNode in its data Bundle, which is how the receiver's
     * extractNode learns the sender. The message itself is modified and returned.
     */
    public final Message attachNode(Message message) {
        message.getData().putParcelable("com.gartador.sip.communicator.Communicator.EXTRA_NODE", selfNode);
        return message;
    }

    /**
     * Prefixing the application package name keeps each app's discovery action distinct; for
     * example, a package x.y yields x.y.com.gartador.sip.communicator.Communicator.ACTION.
     */
    public final String buildIntentAction(Context context) {
        return PackageNames.companion.packageNameOf(context) + ".com.gartador.sip.communicator.Communicator.ACTION";
    }

    /**
     * Sends one control message to every known peer through that peer's private messenger.
     */
    public final void broadcastToNodes(Message message) {
        for (Node node : (Collection<Node>) this.nodes.values()) {
            Intrinsics.checkNotNull(node);
            // Each peer gets its own copy from Message.obtain, so one send does not share a
            // Message instance with the next.
            Message copy = Message.obtain(message);
            Intrinsics.checkNotNullExpressionValue(copy, "obtain(...)");
            try {
                sendToNode(node, copy);
            } catch (Exception e) {
                // A peer whose process has died is skipped so the others still get the message.
            }
        }
    }

    /**
     * Uses the peer's private messenger, so the peer handles the message in applyNodeUpdate rather
     * than in its NodeHandler.
     */
    public final void sendToNode(Node node, Message message) {
        try {
            node.getPrivateMessenger().send(attachNode(message));
        } catch (Throwable thrown) {
            // Messenger.send declares the checked RemoteException; rethrow passes it to the caller
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the peer's public messenger, so the message reaches the peer's NodeHandler.onMessage
     * with this instance's name as sender.
     */
    public final void sendToMessenger(Node node, Message message) {
        try {
            node.getMessenger().send(attachNode(message));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Register and unregister use the same mechanism, because systemBroadcast is final.
     */
    public final void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (this.systemBroadcast) {
            DeviceInfo.registerReceiver(context, broadcastReceiver, intentFilter, false);
        } else {
            LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    public final void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        if (this.systemBroadcast) {
            context.unregisterReceiver(broadcastReceiver);
        } else {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        }
    }

    public final void sendIntent(Context context, Intent intent) {
        if (this.systemBroadcast) {
            // setPackage limits the system broadcast to this app's own receivers.
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        } else {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Requires start to have set intentAction; otherwise Kotlin's
     * UninitializedPropertyAccessException is thrown.
     */
    public final void announceSelf(Context context) {
        String action = this.intentAction;
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intentAction");
            action = null;
        }
        Intent intent = new Intent(action)
                .putExtra("com.gartador.sip.communicator.Communicator.EXTRA_COMMAND", 1001)
                .putExtra("com.gartador.sip.communicator.Communicator.EXTRA_NODE", selfNode);
        sendIntent(context, intent);
    }

    public final Node extractNode(Message message) {
        Bundle data = message.getData();
        // Setting the class loader lets the Bundle rebuild the Node parcelable when the data
        // arrives in parcelled form.
        data.setClassLoader(Communicator.class.getClassLoader());
        Intrinsics.checkNotNull(data);
        Object obj;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            obj = data.getParcelable("com.gartador.sip.communicator.Communicator.EXTRA_NODE", Node.class);
        } else {
            Object parcelable = data.getParcelable("com.gartador.sip.communicator.Communicator.EXTRA_NODE");
            if (!(parcelable instanceof Node)) {
                parcelable = null;
            }
            obj = (Node) parcelable;
        }
        Node node = (Node) obj;
        if (node != null) {
            return node;
        }
        // Reached when the sender attached no Node. Neither caller catches this, so it propagates
        // out of handleMessage on the main thread.
        throw new IllegalStateException("received unknown message");
    }

    public final void applyNodeUpdate(Message message) {
        // Codes from 1000 up are ignored on the private channel. Of the rest, only 101 (peer
        // joined) and 102 (peer left) change state, and messages carrying this instance's own name
        // are skipped.
        if (message.what < 1000) {
            Node node = this.extractNode(message);
            if (!Intrinsics.areEqual(node.getName(), this.selfName())) {
                int what = message.what;
                if (what == 101) {
                    this.nodes.put(node.getName(), node);
                    this.handler.onNodeAdded(node.getName());
                } else if (what == 102) {
                    this.nodes.remove(node.getName());
                    this.handler.onNodeRemoved(node.getName());
                }
            }
        }
    }

    public final String selfName() {
        return this.selfNode.getName();
    }

    /**
     * Returns null when no peer has that name, and the message is not sent. Unit means it was
     * handed to the peer's public messenger.
     */
    public final Unit sendTo(String to, Message message) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(message, "msg");
        Node node = (Node) this.nodes.get(to);
        if (node != null) {
            sendToMessenger(node, message);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Clears stale peers, then registers the receiver before announcing so later announcements are
     * heard. For example, when A starts while B is running, B's receiver registers A and sends 101
     * to A; A's applyNodeUpdate then adds B and calls onNodeAdded with B's name.
     */
    public final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.started) {
            this.started = true;
            this.nodes.clear();
            this.intentAction = buildIntentAction(context);
            BroadcastReceiver broadcastReceiver = this.receiver;
            String action = this.intentAction;
            if (action == null) {
                Intrinsics.throwUninitializedPropertyAccessException("intentAction");
                action = null;
            }
            this.registerReceiver(context, broadcastReceiver, new IntentFilter(action));
            this.announceSelf(context);
        }
    }

    /**
     * Records a newly announced peer and sends it 101 on its private messenger so it records this
     * instance in return. That way the announcer learns of existing peers without having seen
     * their earlier broadcasts.
     */
    public final void registerNode(Node node) {
        this.nodes.put(node.getName(), node);
        Message message = this.obtainMessage2(101);
        Intrinsics.checkNotNullExpressionValue(message, "obtainMessage(...)");
        this.sendToNode(node, message);
        this.handler.onNodeAdded(node.getName());
    }

    /**
     * Returns the map's live key set, not a copy: it changes as peers join or leave, and removing
     * a name from it removes that peer.
     */
    public final Set getNodeNames() {
        Set<String> keySet = this.nodes.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "<get-keys>(...)");
        return keySet;
    }

    /**
     * Unregisters first so no new peer is added during teardown, then sends 102 so each peer drops
     * this instance. The map is cleared only afterwards, because broadcastToNodes iterates it.
     */
    public final void stop(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.started) {
            this.unregisterReceiver(context, this.receiver);
            Message message = this.obtainMessage2(102);
            Intrinsics.checkNotNullExpressionValue(message, "obtainMessage(...)");
            this.broadcastToNodes(message);
            this.nodes.clear();
            this.started = false;
        }
    }

    public final boolean isStarted() {
        return this.started;
    }

    public final Message obtainMessage2(int what) {
        Message message = Message.obtain();
        message.what = what;
        return message;
    }

    public static final void onNodeIntent(Communicator communicator, Node node) {
        communicator.registerNode(node);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Routes each Message it handles to one function on the main looper; the function's Unit
     * result is ignored.
     */
    public static final class ListenerHandler extends Handler {
        public final Function1 listener;

        public ListenerHandler(Function1 listener) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, "msg");
            this.listener.invoke(message);
        }
    }

    /**
     * Callbacks into the owner: onMessage receives the sender's name with each payload message,
     * and onNodeAdded and onNodeRemoved report changes to the peer set.
     */
    public interface NodeHandler {
        void onMessage(String from, Message message);

        void onNodeAdded(String name);

        void onNodeRemoved(String name);
    }

    /**
     * Identity of one peer, sent inside broadcast intents and message Bundles. Equality uses both
     * Messengers and the name, so two Nodes with one name but different Messengers are unequal.
     */
    public static final class Node implements Parcelable {
        public static final Parcelable.Creator<Node> CREATOR = new NodeCreator();
        public final String name;
        public final Messenger messenger;

        @Override
        public final int describeContents() {
            return 0;
        }

        public final Messenger privateMessenger;

        public Node(Messenger messenger, Messenger privateMessenger, String name) {
            Intrinsics.checkNotNullParameter(messenger, "messenger");
            Intrinsics.checkNotNullParameter(privateMessenger, "privateMessenger");
            Intrinsics.checkNotNullParameter(name, "name");
            this.messenger = messenger;
            this.privateMessenger = privateMessenger;
            this.name = name;
        }

        public final Messenger getMessenger() {
            return this.messenger;
        }

        public final String getName() {
            return this.name;
        }

        public final Messenger getPrivateMessenger() {
            return this.privateMessenger;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (!(other instanceof Node)) {
                    return false;
                } else {
                    Node innerNode = (Node) other;
                    if (!Intrinsics.areEqual(this.messenger, innerNode.messenger)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.privateMessenger, innerNode.privateMessenger)) {
                        return false;
                    } else {
                        if (!Intrinsics.areEqual(this.name, innerNode.name)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }

        @Override
        public int hashCode() {
            int result = this.messenger.hashCode() * 31 + this.privateMessenger.hashCode();
            return result * 31 + this.name.hashCode();
        }

        @Override
        public String toString() {
            Messenger messenger = this.messenger;
            Messenger privateMessenger = this.privateMessenger;
            String name = this.name;
            return "Node(messenger=" + messenger + ", privateMessenger=" + privateMessenger + ", name=" + name + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "dest");
            // The write order messenger, privateMessenger, name must match the read order in
            // NodeCreator.createFromParcel.
            parcel.writeParcelable(this.messenger, flags);
            parcel.writeParcelable(this.privateMessenger, flags);
            parcel.writeString(this.name);
        }

        public static final class NodeCreator implements Parcelable.Creator {
            @Override
            public final Node createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the fields back in write order, using Node's class loader for the two
                // Messengers.
                return new Node((Messenger) parcel.readParcelable(Node.class.getClassLoader()), (Messenger) parcel.readParcelable(Node.class.getClassLoader()), parcel.readString());
            }

            @Override
            public final Node[] newArray(int size) {
                return new Node[size];
            }
        }
    }
}
