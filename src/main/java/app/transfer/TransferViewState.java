/*
 * Sits between a presenter and its transfer views using Moxy's view state. Each call is wrapped in
 * a ViewCommand and handed to the command queue, then sent to every attached view. A view that
 * attaches later can then be brought up to date by replaying the stored commands. Every command
 * except showError uses AddToEndSingleStrategy, under which a newer command of the same kind
 * replaces the older one in the queue.
 */
package app.transfer;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.contactsync.ContactsFilter;

public class TransferViewState extends MvpViewState<TransferView> implements TransferView {

    /**
     * Each nested command stores the arguments of one view call and replays them through dispatch
     * when Moxy applies it to a view. The tag passed to super is the view method's name.
     */
    public class InitUiCommand extends ViewCommand<TransferView> {
        public InitUiCommand() {
            super("initUi", AddToEndSingleStrategy.class);
        }

        public void dispatch(TransferView t) {
            t.initUi();
        }

        @Override
        public void apply(TransferView view) {
            dispatch(view);
        }
    }

    public class LoadNumbersCommand extends ViewCommand<TransferView> {
        /**
         * The lists are held by reference, so a replay passes the same list objects with whatever
         * they contain by then.
         */
        public final List numbers;
        public final List contacts;
        public final String searchText;

        /**
         * For example, loadNumbers(a, b, "ab") followed by loadNumbers(c, d, "abc") leaves only
         * the second command queued, so a view attaching afterwards receives c, d and "abc".
         */
        public LoadNumbersCommand(List numbers, List contacts, String searchText) {
            super("loadNumbers", AddToEndSingleStrategy.class);
            this.numbers = numbers;
            this.contacts = contacts;
            this.searchText = searchText;
        }

        public void dispatch(TransferView transferView) {
            transferView.loadNumbers(this.numbers, this.contacts, this.searchText);
        }

        @Override
        public void apply(TransferView view) {
            dispatch(view);
        }
    }

    public class SetContactsFilterCommand extends ViewCommand<TransferView> {
        public final ContactsFilter filter;

        public SetContactsFilterCommand(ContactsFilter filter) {
            super("setContactsFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }

        public void dispatch(TransferView transferView) {
            transferView.setContactsFilter(this.filter);
        }

        @Override
        public void apply(TransferView view) {
            dispatch(view);
        }
    }

    public class SetPreliminaryTalkCommand extends ViewCommand<TransferView> {
        public final boolean preliminary;

        public SetPreliminaryTalkCommand(boolean preliminary) {
            super("setPreliminaryTalk", AddToEndSingleStrategy.class);
            this.preliminary = preliminary;
        }

        public void dispatch(TransferView transferView) {
            transferView.setPreliminaryTalk(this.preliminary);
        }

        @Override
        public void apply(TransferView view) {
            dispatch(view);
        }
    }

    public class SetSearchTextCommand extends ViewCommand<TransferView> {
        public final String text;

        public SetSearchTextCommand(String text) {
            super("setSearchText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void dispatch(TransferView transferView) {
            transferView.setSearchText(this.text);
        }

        @Override
        public void apply(TransferView view) {
            dispatch(view);
        }
    }

    /**
     * Each method below follows the same pattern. beforeApply first lets the strategy update the
     * queue, so the command is stored even with no view attached. Only then does an empty view set
     * cause an early return, which skips afterApply. Otherwise every attached view gets the same
     * argument, and afterApply lets the strategy finish.
     */
    @Override // app.transfer.TransferView
    public void setPreliminaryTalk(boolean preliminary) {
        SetPreliminaryTalkCommand setPreliminaryTalkCommand = new SetPreliminaryTalkCommand(preliminary);
        // This must come before the hasNotView check. Otherwise a call made while no view is
        // attached would be lost instead of being replayed when a view attaches.
        this.viewCommands.beforeApply(setPreliminaryTalkCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<TransferView> it = this.views.iterator();
        while (it.hasNext()) {
            // The views are called directly with the argument rather than through the command's
            // apply; both reach the same view method.
            it.next().setPreliminaryTalk(preliminary);
        }
        this.viewCommands.afterApply(setPreliminaryTalkCommand);
    }

    @Override // app.transfer.TransferView
    public void initUi() {
        InitUiCommand initUiCommand = new InitUiCommand();
        this.viewCommands.beforeApply(initUiCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<TransferView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().initUi();
        }
        this.viewCommands.afterApply(initUiCommand);
    }

    @Override // app.transfer.TransferView
    public void setSearchText(String text) {
        SetSearchTextCommand setSearchTextCommand = new SetSearchTextCommand(text);
        this.viewCommands.beforeApply(setSearchTextCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<TransferView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setSearchText(text);
        }
        this.viewCommands.afterApply(setSearchTextCommand);
    }

    @Override // app.transfer.TransferView
    public void setContactsFilter(ContactsFilter filter) {
        SetContactsFilterCommand setContactsFilterCommand = new SetContactsFilterCommand(filter);
        this.viewCommands.beforeApply(setContactsFilterCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<TransferView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().setContactsFilter(filter);
        }
        this.viewCommands.afterApply(setContactsFilterCommand);
    }

    @Override // app.transfer.TransferView
    public void loadNumbers(List numbers, List contacts, String searchText) {
        LoadNumbersCommand loadNumbersCommand = new LoadNumbersCommand(numbers, contacts, searchText);
        this.viewCommands.beforeApply(loadNumbersCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<TransferView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().loadNumbers(numbers, contacts, searchText);
        }
        this.viewCommands.afterApply(loadNumbersCommand);
    }

    // The BaseView calls, recorded and passed on like the others (errors are not replayed).
    @Override
    public void showError(String errorMessage) {
        // Because of SkipStrategy, an error raised while no view is attached is dropped
        // altogether.
        applyBase(new ViewCommand<TransferView>("showError", moxy.viewstate.strategy.SkipStrategy.class) {
            @Override
            public void apply(TransferView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        // Each call builds a new anonymous command object, but the strategy still keeps only the
        // latest one of its kind in the queue.
        applyBase(new ViewCommand<TransferView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(TransferView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        applyBase(new ViewCommand<TransferView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(TransferView view) {
                view.setLoadingVisible(visible);
            }
        });
    }

    /**
     * This uses the same beforeApply, view check, apply, afterApply sequence as the typed methods
     * above. It reaches each view through command.apply, so the three BaseView calls need no named
     * command classes.
     */
    private void applyBase(ViewCommand<TransferView> command) {
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TransferView view : this.views) {
            command.apply(view);
        }
        this.viewCommands.afterApply(command);
    }
}
