/*
 * A Moxy view state for DtmfView. Each interface method builds a ViewCommand holding its arguments
 * and registers it with viewCommands.beforeApply. It then calls the same method directly on every
 * attached view and finishes with afterApply. A command's apply method replays the stored call on
 * a view; its tag and AddToEndSingleStrategy decide how viewCommands keeps it for views that
 * attach later.
 */
package dtmf;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DtmfViewState extends MvpViewState<DtmfView> implements DtmfView {

    /**
     * Keeps the digits so that apply can repeat updateDtmfDigits with the same value later.
     */
    public class UpdateDtmfDigitsCommand extends ViewCommand<DtmfView> {
        public final String digits;

        public UpdateDtmfDigitsCommand(String digits) {
            super("updateDtmfDigits", AddToEndSingleStrategy.class);
            this.digits = digits;
        }

        @Override
        public void apply(DtmfView view) {
            view.updateDtmfDigits(digits);
        }
    }

    @Override
    public void updateDtmfDigits(String digits) {
        UpdateDtmfDigitsCommand updateDtmfDigitsCommand = new UpdateDtmfDigitsCommand(digits);
        viewCommands.beforeApply(updateDtmfDigitsCommand);

        // With no view attached, the method returns after beforeApply: the command is still
        // recorded, but afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        // Attached views get a direct call here, not command.apply, so this call and apply must
        // pass the same arguments.
        for (DtmfView view : views) {
            view.updateDtmfDigits(digits);
        }

        viewCommands.afterApply(updateDtmfDigitsCommand);
    }

    public class ShowDisplayNameNumberCommand extends ViewCommand<DtmfView> {
        public final String displayName;
        public final String number;
        public final String label;

        /**
         * The third argument is stored as label and given to the view as its subLabel.
         */
        public ShowDisplayNameNumberCommand(String displayName, String number, String label) {
            super("showDisplayNameNumber", AddToEndSingleStrategy.class);
            this.displayName = displayName;
            this.number = number;
            this.label = label;
        }

        @Override
        public void apply(DtmfView view) {
            view.showDisplayNameNumber(displayName, number, label);
        }
    }

    @Override
    public void showDisplayNameNumber(String displayName, String number, String label) {
        ShowDisplayNameNumberCommand showDisplayNameNumberCommand = new ShowDisplayNameNumberCommand(displayName, number, label);
        viewCommands.beforeApply(showDisplayNameNumberCommand);

        // Same early return as updateDtmfDigits: the command is kept even without a view.
        if (hasNotView()) {
            return;
        }

        for (DtmfView view : views) {
            view.showDisplayNameNumber(displayName, number, label);
        }

        viewCommands.afterApply(showDisplayNameNumberCommand);
    }

    /**
     * Takes no arguments, so every instance replays the same initView call.
     */
    public class InitViewCommand extends ViewCommand<DtmfView> {
        public InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DtmfView view) {
            view.initView();
        }
    }

    @Override
    public void initView() {
        InitViewCommand initViewCommand = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (DtmfView view : views) {
            view.initView();
        }

        viewCommands.afterApply(initViewCommand);
    }
}
