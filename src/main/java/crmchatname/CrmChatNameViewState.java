/*
 * Moxy view state for the CRM chat name form. Each view method builds an anonymous ViewCommand and
 * passes it to run, which queues it, calls it on each attached view, and reports it done. Eight
 * methods use AddToEndSingleStrategy, so a reattached view gets only the latest call of each;
 * showAvatarMenu and showError use OneExecutionStateStrategy.
 */
package crmchatname;

import com.gartador.sip.ui.screen.messaging.crmchat.newchat.AvatarState;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import views.CrmChatNameView;

/**
 * Records the name form's view calls as Moxy commands; the avatar menu and errors are shown once,
 * the rest is replayed to a view that attaches later.
 */
public class CrmChatNameViewState extends MvpViewState<CrmChatNameView> implements CrmChatNameView {

    /**
     * beforeApply must come before the view check so a call made while detached is still queued.
     * The early return skips afterApply, which leaves a one-time command waiting in the queue.
     */
    private void run(ViewCommand<CrmChatNameView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CrmChatNameView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onViewCreated() {
        run(new ViewCommand<CrmChatNameView>("onViewCreated", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.onViewCreated();
            }
        });
    }

    @Override
    public void setName(String name) {
        // A later setName replaces the queued one, so after setName("A") then setName("B") a
        // reattached view shows only "B".
        run(new ViewCommand<CrmChatNameView>("setName", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.setName(name);
            }
        });
    }

    @Override
    public void showAvatarState(AvatarState state) {
        run(new ViewCommand<CrmChatNameView>("showAvatarState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.showAvatarState(state);
            }
        });
    }

    @Override
    public void setAvatarEditEnabled(boolean enabled) {
        run(new ViewCommand<CrmChatNameView>("setAvatarEditEnabled", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.setAvatarEditEnabled(enabled);
            }
        });
    }

    @Override
    public void showAvatarMenu(boolean canRemove) {
        // Under OneExecutionStateStrategy the menu command stays queued until it runs once. Opened
        // while no view is attached, the menu appears on the next attach; afterApply then drops
        // the command, so a later reattach does not reopen it.
        run(new ViewCommand<CrmChatNameView>("showAvatarMenu", OneExecutionStateStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.showAvatarMenu(canRemove);
            }
        });
    }

    @Override
    public void showLoading(boolean visible) {
        run(new ViewCommand<CrmChatNameView>("showLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.showLoading(visible);
            }
        });
    }

    @Override
    public void setSaveLoading(boolean loading) {
        run(new ViewCommand<CrmChatNameView>("setSaveLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.setSaveLoading(loading);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // An error sent while detached waits in the queue, is shown once on attach, and is removed
        // after it has run.
        run(new ViewCommand<CrmChatNameView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        run(new ViewCommand<CrmChatNameView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        run(new ViewCommand<CrmChatNameView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatNameView view) {
                view.setLoadingVisible(visible);
            }
        });
    }
}
