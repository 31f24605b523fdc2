/*
 * Callback contract for receiving the attaching context and each fragment transaction.
 */
package dialog;

import android.content.Context;

import androidx.fragment.app.FragmentTransaction;

public interface FragmentLifecycleListener {
    void onAttachContext(Context context);

    void onFragmentTransaction(FragmentTransaction transaction);
}
