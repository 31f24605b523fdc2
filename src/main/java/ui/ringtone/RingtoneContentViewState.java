/*
 * Moxy view state for the ringtone screen: the presenter calls it as if it were the view, and each
 * method records a command and then forwards the call to every attached view. Ringtone,
 * direct-number, progress and init commands use AddToEndSingleStrategy, so only the latest of each
 * kind is kept and replayed to a view that attaches later. The reset dialog and ringtone chooser
 * use OneExecutionStateStrategy, so they run once and are dropped after delivery. showEmptyState
 * and showError skip the command queue entirely.
 */
package ui.ringtone;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RingtoneContentViewState extends MvpViewState implements RingtoneContentView {

    /**
     * Replays setLoadingVisible under the tag showProgress; a newer progress command replaces an
     * older stored one, so a reattached view sees only the last visibility.
     */
    public class ShowProgressCommand extends ViewCommand {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.setLoadingVisible(this.visible);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    public class InitViewCommand extends ViewCommand {
        public final String text;

        public InitViewCommand(String text) {
            super("initView", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.initView(this.text);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    /**
     * Holds both arguments so a replay restores the name together with the enabled state.
     */
    public class UpdateRingtoneCommand extends ViewCommand {
        public final String ringtoneName;
        public final boolean enabled;

        public UpdateRingtoneCommand(String ringtoneName, boolean enabled) {
            super("updateRingtone", AddToEndSingleStrategy.class);
            this.ringtoneName = ringtoneName;
            this.enabled = enabled;
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.updateRingtone(this.ringtoneName, this.enabled);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    /**
     * Stores the reference to the list passed in, so the replayed list is that same object.
     */
    public class UpdateDirectNumbersCommand extends ViewCommand {
        public final List numbers;

        public UpdateDirectNumbersCommand(List numbers) {
            super("updateDirectNumbers", AddToEndSingleStrategy.class);
            this.numbers = numbers;
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.updateDirectNumbers(this.numbers);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    /**
     * One-shot command: stored until a view receives it, then removed, so the dialog is not shown
     * again after recreation.
     */
    public class ShowResetDialogCommand extends ViewCommand {
        public ShowResetDialogCommand() {
            super("showResetDialog", OneExecutionStateStrategy.class);
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.showResetDialog();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    /**
     * Same one-shot handling, so a chooser request made while no view is attached opens the picker
     * once on the next attach.
     */
    public class RunRingtoneChooserCommand extends ViewCommand {
        public final String ringtoneUri;

        public RunRingtoneChooserCommand(String ringtoneUri) {
            super("runRingtoneChooser", OneExecutionStateStrategy.class);
            this.ringtoneUri = ringtoneUri;
        }

        public void applyTo(RingtoneContentView ringtoneContentView) {
            ringtoneContentView.runRingtoneChooser(this.ringtoneUri);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            applyTo((RingtoneContentView) view);
        }
    }

    @Override // ui.ringtone.RingtoneContentView
    public void updateRingtone(String ringtoneName, boolean enabled) {
        UpdateRingtoneCommand updateRingtoneCommand = new UpdateRingtoneCommand(ringtoneName, enabled);
        // beforeApply records the command first; returning early when no view is attached leaves
        // it stored, which is how it reaches a view that attaches later.
        this.viewCommands.beforeApply(updateRingtoneCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).updateRingtone(ringtoneName, enabled);
        }
        // afterApply is reached only when at least one view received the call; with
        // AddToEndSingleStrategy the command stays stored for future views.
        this.viewCommands.afterApply(updateRingtoneCommand);
    }

    @Override // ui.ringtone.RingtoneContentView
    public void updateDirectNumbers(List numbers) {
        UpdateDirectNumbersCommand updateDirectNumbersCommand = new UpdateDirectNumbersCommand(numbers);
        this.viewCommands.beforeApply(updateDirectNumbersCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).updateDirectNumbers(numbers);
        }
        this.viewCommands.afterApply(updateDirectNumbersCommand);
    }

    @Override // ui.ringtone.RingtoneContentView
    public void showResetDialog() {
        ShowResetDialogCommand showResetDialogCommand = new ShowResetDialogCommand();
        // Trace with no view attached: the command is queued, the method returns, and on the next
        // attach it is applied once and then removed.
        this.viewCommands.beforeApply(showResetDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).showResetDialog();
        }
        // Removes the one-shot command now that a view has shown the dialog, so a later attach
        // does not reopen it.
        this.viewCommands.afterApply(showResetDialogCommand);
    }

    @Override // ui.ringtone.RingtoneContentView
    public void runRingtoneChooser(String ringtoneUri) {
        RunRingtoneChooserCommand runRingtoneChooserCommand = new RunRingtoneChooserCommand(ringtoneUri);
        this.viewCommands.beforeApply(runRingtoneChooserCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).runRingtoneChooser(ringtoneUri);
        }
        this.viewCommands.afterApply(runRingtoneChooserCommand);
    }

    @Override // app.ui.base.BaseView
    public void setLoadingVisible(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        this.viewCommands.beforeApply(showProgressCommand);
        // Progress updates made before any view exists are kept, so a screen attaching mid-load
        // still shows the indicator.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).setLoadingVisible(visible);
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override // ui.ringtone.RingtoneContentView
    public void initView(String ringtoneType) {
        InitViewCommand initViewCommand = new InitViewCommand(ringtoneType);
        // A second initView call replaces the first in the stored state, so an attaching view is
        // set up only with the latest type.
        this.viewCommands.beforeApply(initViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RingtoneContentView) it.next()).initView(ringtoneType);
        }
        this.viewCommands.afterApply(initViewCommand);
    }

    /** Passed straight to the attached views. */
    @Override
    public void showEmptyState() {
        // Not recorded in viewCommands, so a view detached at the time never receives it; with an
        // empty view set the loop simply does nothing.
        for (Object view : views) {
            ((RingtoneContentView) view).showEmptyState();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Same direct delivery: an error raised while no view is attached is not replayed later.
        for (Object view : views) {
            ((RingtoneContentView) view).showError(errorMessage);
        }
    }
}
