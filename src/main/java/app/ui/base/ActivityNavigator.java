/*
 * Cicerone navigator for NavigatorActivity that checks and observes navigation before the library
 * applies it. Replace and Forward commands whose screen is neither an activity screen nor a
 * fragment screen are logged through the activity and dropped. Every other command first triggers
 * onBeforeNavigate. Back is offered to the activity before the default handling. Fragment
 * transactions notify the outgoing and incoming fragments before the standard setup runs.
 */
package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Forward;
import com.github.terrakok.cicerone.Replace;
import com.github.terrakok.cicerone.Screen;
import com.github.terrakok.cicerone.androidx.ActivityScreen;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dialog.FragmentLifecycleListener;

public final class ActivityNavigator extends AppNavigator {
    @NonNull
    public final NavigatorActivity activity;

    public ActivityNavigator(@NonNull NavigatorActivity activity, int containerId) {
        super(activity, containerId);
        this.activity = activity;
    }

    @Override
    public void applyCommand(@NonNull Command command) {
        Intrinsics.checkNotNullParameter(command, "command");
        // A rejected screen returns here before onBeforeNavigate, so neither the hook nor
        // AppNavigator sees the command.
        if (command instanceof Replace) {
            Screen screen = ((Replace) command).getScreen();
            boolean supported = ((screen instanceof ActivityScreen) || (screen instanceof FragmentScreen));
            if (!supported) {
                activity.logIncorrectScreen(((Replace) command).getScreen());
                return;
            }
        }

        if (command instanceof Forward) {
            Screen screen = ((Forward) command).getScreen();
            boolean supported = ((screen instanceof ActivityScreen) || (screen instanceof FragmentScreen));
            if (!supported) {
                activity.logIncorrectScreen(((Forward) command).getScreen());
                return;
            }
        }

        // Runs once for every command that gets this far, including commands other than Replace
        // and Forward.
        activity.onBeforeNavigate();

        super.applyCommand(command);
    }

    @Override
    public void back() {
        // When the activity reports that it handled back, the default back behavior is skipped.
        // NavigatorActivity returns false by default, so super.back runs.
        boolean canHandle = activity.canHandleBack();
        if (!canHandle) {
            super.back();
        }
    }

    @Override
    public void setupFragmentTransaction(
            @NonNull FragmentScreen fragmentScreen,
            @NonNull FragmentTransaction fragmentTransaction,
            @Nullable Fragment currentFragment,
            @NonNull Fragment nextFragment
    ) {
        Intrinsics.checkNotNullParameter(fragmentScreen, "screen");
        Intrinsics.checkNotNullParameter(fragmentTransaction, "fragmentTransaction");
        Intrinsics.checkNotNullParameter(nextFragment, "nextFragment");
        // The instanceof test already rules out null. The outgoing fragment gets the transaction
        // while it is still open, before super configures it. The incoming fragment gets the
        // activity as its context.
        if ((currentFragment != null) && (currentFragment instanceof FragmentLifecycleListener)) {
            FragmentLifecycleListener listener = (FragmentLifecycleListener) currentFragment;
            listener.onFragmentTransaction(fragmentTransaction);
        }

        if (nextFragment instanceof FragmentLifecycleListener) {
            FragmentLifecycleListener listener = (FragmentLifecycleListener) nextFragment;
            listener.onAttachContext(activity);
        }

        super.setupFragmentTransaction(fragmentScreen, fragmentTransaction, currentFragment, nextFragment);
    }

}
