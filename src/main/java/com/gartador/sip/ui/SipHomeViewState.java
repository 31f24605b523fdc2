/*
 * Each SipHomeView call is wrapped in a command and handed to viewCommands.beforeApply, which
 * queues it by the command's strategy. With no view attached the call stops there; otherwise every
 * attached view is called directly and afterApply runs. A view that attaches later receives the
 * queued commands, so a recreated home screen gets back its tab, visibility and search state.
 */
package com.gartador.sip.ui;

import home.SipHomeView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of SipHomeView: replays the commands to a view that attaches later.
 */
public class SipHomeViewState extends MvpViewState<SipHomeView> implements SipHomeView {

    /**
     * Under AddToEndSingleStrategy a new command of this type replaces the earlier one in the
     * queue, so a reattached view gets only the last selected tab.
     */
    public class SetSelectedTabCommand extends ViewCommand<SipHomeView> {
        public final int tabId;

        public SetSelectedTabCommand(int tabId) {
            super("setSelectedTab", AddToEndSingleStrategy.class);
            this.tabId = tabId;
        }

        @Override
        public void apply(SipHomeView view) {
            view.setSelectedTab(tabId);
        }
    }

    /**
     * Kept once at the end of the queue, so a recreated screen is made visible again and reselects
     * its tab.
     */
    public class OnAccountsLoadedCommand extends ViewCommand<SipHomeView> {
        public OnAccountsLoadedCommand() {
            super("onAccountsLoaded", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SipHomeView view) {
            view.onAccountsLoaded();
        }
    }

    public class ShowHcmAvailableCommand extends ViewCommand<SipHomeView> {
        public final boolean available;

        public ShowHcmAvailableCommand(boolean available) {
            // OneExecutionStateStrategy keeps the command only until it is applied: afterApply
            // removes it, so the rate prompt is not shown again on recreation.
            super("showHcmAvailable", OneExecutionStateStrategy.class);
            this.available = available;
        }

        @Override
        public void apply(SipHomeView view) {
            view.showHcmAvailable(available);
        }
    }

    public class OnSearchModeChangedCommand extends ViewCommand<SipHomeView> {
        public final boolean enabled;

        public OnSearchModeChangedCommand(boolean enabled) {
            // Only the latest search state is replayed, so a recreated screen keeps its pager
            // locked and its bottom bar hidden.
            super("onSearchModeChanged", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SipHomeView view) {
            view.onSearchModeChanged(enabled);
        }
    }

    @Override
    public void setSelectedTab(int tabId) {
        SetSelectedTabCommand command = new SetSelectedTabCommand(tabId);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued and reaches the next
        // view that attaches.
        if (hasNotView()) {
            return;
        }
        for (SipHomeView view : views) {
            view.setSelectedTab(tabId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onAccountsLoaded() {
        OnAccountsLoadedCommand command = new OnAccountsLoadedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SipHomeView view : views) {
            view.onAccountsLoaded();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showHcmAvailable(boolean available) {
        ShowHcmAvailableCommand command = new ShowHcmAvailableCommand(available);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SipHomeView view : views) {
            view.showHcmAvailable(available);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSearchModeChanged(boolean enabled) {
        OnSearchModeChangedCommand command = new OnSearchModeChangedCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SipHomeView view : views) {
            view.onSearchModeChanged(enabled);
        }
        viewCommands.afterApply(command);
    }
}
