package dialog;

import ac.p_2;

import androidx.fragment.app.P_2;

public abstract class TransactionHelper {
    /**
     * Makes no change to the transaction or the listener.
     */
    public static void checkTransaction(FragmentLifecycleListener fragmentLifecycleListener, P_2 transaction) {
        p_2.f(transaction, "transaction");
    }
}
