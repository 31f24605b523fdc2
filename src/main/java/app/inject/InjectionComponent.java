package app.inject;

import app.ui.base.BaseActivity;

import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.ui.screen.start.StartActivity;
import com.gartador.sip.ui.screen.start.StartPresenter;
import com.gartador.sip.ui.screen.start.fullscreen.FullscreenPermissionPresenter;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationFragment;
import com.gartador.sip.ui.screen.start.integration.StartIntegrationPresenter;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsFragment;
import com.gartador.sip.ui.screen.start.permissions.StartPermissionsPresenter;

/**
 * Each inject method takes an object that already exists and returns nothing. The object is
 * created elsewhere and passed in, typically from its own lifecycle start. The two provide methods
 * instead return an object. Method names do not always match the parameter type, so pick the
 * overload by the parameter, not by the name.
 */
public interface InjectionComponent {
    /**
     * Takes any BaseActivity, so every subclass can use this one method. Subclasses with their own
     * method here, such as CallActivity, can be passed to either method.
     */
    void injectCallHandler(BaseActivity baseActivity);

    void injectStartActivity(StartActivity startActivity);

    void injectStartPermissionsFragment(StartPermissionsFragment startPermissionsFragment);

    void injectFullscreenPermissionPresenter(FullscreenPermissionPresenter fullscreenPermissionPresenter);

    void injectStartPresenter(StartPresenter startPresenter);

    void injectStartIntegrationFragment(StartIntegrationFragment startIntegrationFragment);

    void injectStartPermissionsPresenter(StartPermissionsPresenter startPermissionsPresenter);

    void injectStartIntegrationPresenter(StartIntegrationPresenter startIntegrationPresenter);

    /**
     * Takes an InsertPushTask.
     */
    void injectInsertPushTask(InsertPushTask insertPushTask);

    /**
     * Takes a RefreshHistoryTask.
     */
    void injectRefreshHistoryTask(RefreshHistoryTask refreshHistoryTask);

    // The inject(this) form the screens call: one overload a type, picked by the argument's type.

    default void inject(BaseActivity target) { injectCallHandler(target); }

    default void inject(StartActivity target) { injectStartActivity(target); }

    default void inject(StartPermissionsFragment target) { injectStartPermissionsFragment(target); }

    default void inject(FullscreenPermissionPresenter target) { injectFullscreenPermissionPresenter(target); }

    default void inject(StartPresenter target) { injectStartPresenter(target); }

    default void inject(StartIntegrationFragment target) { injectStartIntegrationFragment(target); }

    default void inject(StartPermissionsPresenter target) { injectStartPermissionsPresenter(target); }

    default void inject(StartIntegrationPresenter target) { injectStartIntegrationPresenter(target); }

    default void inject(InsertPushTask target) { injectInsertPushTask(target); }

    default void inject(RefreshHistoryTask target) { injectRefreshHistoryTask(target); }
}
