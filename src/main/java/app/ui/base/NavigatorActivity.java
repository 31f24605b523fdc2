/*
 * BaseActivity with a fragment container whose navigator is a single lazily built
 * ActivityNavigator, reused on every attach. Back gestures and presses go to handleBackPress. That
 * method lets the top fragment in the container consume back before exiting through the router.
 */
package app.ui.base;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.Screen;

import app.resources.BuildVersion;

import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class NavigatorActivity extends BaseActivity {

    public abstract int getContainerId();

    @Override
    public Navigator createNavigator() {
        return (Navigator) navigatorLazy.getValue();
    }

    public void onBeforeNavigate() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Android 13 and later use the platform back dispatcher. Older versions use the AndroidX
        // dispatcher, with an enabled callback bound to this activity's lifecycle.
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            OnBackInvokedCallback callback = () -> handleBackPress();
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);

        } else {
            OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true,
                    addedCallback -> {
                        (NavigatorActivity.this).handleBackPress();
                        return Unit.INSTANCE;
                    });
        }
    }

    public void exitScreen() {
        getRouter().exit();
    }

    /**
     * ActivityNavigator.back asks this first; false lets the default navigator back behavior run.
     */
    public boolean canHandleBack() {
        return false;
    }

    public final void handleBackPress() {
        Fragment top = getSupportFragmentManager().findFragmentById(getContainerId());
        // The exit is stopped only when the fragment in the container implements BackHandler and
        // returns true.
        if (top != null && (top instanceof BackHandler) && (((BackHandler) top).handlesBack())) {
            return;
        }

        exitScreen();
    }

    public final void logIncorrectScreen(Screen screen) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("incorrect Replace screen: " + screen.getScreenKey() + " for activity: " + this.getClass().getCanonicalName());
    }

    /**
     * Built on the first createNavigator call, so getContainerId is read after construction rather
     * than during it.
     */
    public final Lazy navigatorLazy = LazyKt.lazy(() -> new ActivityNavigator(NavigatorActivity.this, getContainerId()));

}
