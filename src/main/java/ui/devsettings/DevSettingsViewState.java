/*
 * Moxy view state for the developer settings screen. Each interface method wraps its call in a
 * command and records it with viewCommands.beforeApply. If views are attached, it calls every one
 * and then reports afterApply; with none attached it returns right after recording. Recorded
 * commands are replayed through apply when a view attaches, so a recreated screen gets back its
 * last URLs, switch state and warning.
 */
package ui.devsettings;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DevSettingsViewState extends MvpViewState implements DevSettingsView {

    public DevSettingsViewState() {
    }

    @Override
    public void updateMockServerUrl(final String url) {
        final UpdateMockServerUrlCommand updateMockServerUrlCommand = new UpdateMockServerUrlCommand(url);
        // Recording comes before the no-view check, so the call is kept for later replay even when
        // nothing is attached.
        viewCommands.beforeApply(updateMockServerUrlCommand);
        // hasNotView is true when no view is attached; afterApply is then skipped.
        if (hasNotView()) return;
        for (final Object view : views) {
            final DevSettingsView it = (DevSettingsView) view;
            it.updateMockServerUrl(url);
        }
        // afterApply runs only after every attached view has received the call.
        viewCommands.afterApply(updateMockServerUrlCommand);
    }

    @Override
    public void showRestartWarning() {
        final ShowRestartWarningCommand showRestartWarningCommand = new ShowRestartWarningCommand();
        viewCommands.beforeApply(showRestartWarningCommand);
        if (hasNotView()) return;
        for (final Object view : views) {
            final DevSettingsView it = (DevSettingsView) view;
            it.showRestartWarning();
        }
        viewCommands.afterApply(showRestartWarningCommand);
    }

    @Override
    public void updateCurrentApiUrl(final String url) {
        final UpdateCurrentApiUrlCommand updateCurrentApiUrlCommand = new UpdateCurrentApiUrlCommand(url);
        viewCommands.beforeApply(updateCurrentApiUrlCommand);
        if (hasNotView()) return;
        for (final Object view : views) {
            final DevSettingsView it = (DevSettingsView) view;
            it.updateCurrentApiUrl(url);
        }
        viewCommands.afterApply(updateCurrentApiUrlCommand);
    }

    @Override
    public void initView() {
        final InitViewCommand initViewCommand = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);
        if (hasNotView()) return;
        for (final Object view : views) {
            final DevSettingsView it = (DevSettingsView) view;
            it.initView();
        }
        viewCommands.afterApply(initViewCommand);
    }

    @Override
    public void updateMockServerEnabled(final boolean enabled) {
        final UpdateMockServerEnabledCommand updateMockServerEnabledCommand = new UpdateMockServerEnabledCommand(enabled);
        viewCommands.beforeApply(updateMockServerEnabledCommand);
        if (hasNotView()) return;
        for (final Object view : views) {
            final DevSettingsView it = (DevSettingsView) view;
            it.updateMockServerEnabled(enabled);
        }
        viewCommands.afterApply(updateMockServerEnabledCommand);
    }


    public class UpdateMockServerUrlCommand extends ViewCommand {
        public final String url;

        public UpdateMockServerUrlCommand(final String url) {
            // The tag names the command. AddToEndSingleStrategy drops an earlier queued command
            // with the same tag before adding this one, so only the latest URL is replayed.
            super("updateMockServerUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        /**
         * apply is the replay path for a view that attaches later; it repeats the stored url.
         */
        @Override
        public void apply(final MvpView mvpView) {
            ((DevSettingsView) mvpView).updateMockServerUrl(url);
        }
    }

    public class ShowRestartWarningCommand extends ViewCommand {
        public ShowRestartWarningCommand() {
            // With this strategy the warning is queued at most once, however often it was shown.
            super("showRestartWarning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MvpView mvpView) {
            ((DevSettingsView) mvpView).showRestartWarning();
        }
    }

    public class UpdateCurrentApiUrlCommand extends ViewCommand {
        public final String url;

        public UpdateCurrentApiUrlCommand(final String url) {
            // As with the mock URL, only the most recent API URL stays queued for replay.
            super("updateCurrentApiUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(final MvpView mvpView) {
            ((DevSettingsView) mvpView).updateCurrentApiUrl(url);
        }
    }

    public class InitViewCommand extends ViewCommand {
        public InitViewCommand() {
            // Only one initView stays queued, so a view that reattaches is set up once.
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final MvpView mvpView) {
            ((DevSettingsView) mvpView).initView();
        }
    }

    public class UpdateMockServerEnabledCommand extends ViewCommand {
        public final boolean enabled;

        public UpdateMockServerEnabledCommand(final boolean enabled) {
            super("updateMockServerEnabled", AddToEndSingleStrategy.class);
            // The flag is captured when the command is created, so replay passes the value from
            // the last call.
            this.enabled = enabled;
        }

        @Override
        public void apply(final MvpView mvpView) {
            ((DevSettingsView) mvpView).updateMockServerEnabled(enabled);
        }
    }
}
