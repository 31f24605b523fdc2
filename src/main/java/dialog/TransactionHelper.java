/*
 * Static hook taking a listener and a fragment transaction; its body only rejects a null
 * transaction with an exception.
 */
package dialog;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentTransaction;

public abstract class TransactionHelper {
    public static void checkTransaction(FragmentLifecycleListener fragmentLifecycleListener, FragmentTransaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "transaction");
    }
}
