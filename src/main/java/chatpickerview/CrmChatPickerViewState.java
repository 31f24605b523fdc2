/*
 * Implements the picker view by wrapping each call in a Moxy ViewCommand and routing it through
 * one helper. The helper queues the command and applies it to every attached view. Commands under
 * AddToEndSingleStrategy replace the earlier command of the same kind, so a view that attaches
 * later gets the latest search text, count, list and flags. showError uses
 * OneExecutionStateStrategy, so an error reaches the view once and is not replayed.
 */
package chatpickerview;

import app.chat.model.ChatMapper;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records the picker's view calls as Moxy commands, so a view that attaches later gets the latest
 * state of each kind replayed; errors are shown once.
 */
public class CrmChatPickerViewState extends MvpViewState<CrmChatPickerView> implements CrmChatPickerView {

    /**
     * Shared path for every command. beforeApply files the command in the queue by its strategy
     * before any view sees it, so a call made with no view attached is still kept for replay.
     */
    private void run(ViewCommand<CrmChatPickerView> command) {
        viewCommands.beforeApply(command);
        // With no view attached, the method returns before afterApply. A one-shot command such as
        // showError therefore stays queued until a view attaches and receives it.
        if (hasNotView()) return;
        for (CrmChatPickerView view : views) {
            command.apply(view);
        }
        // afterApply lets the strategy act after delivery; for OneExecutionStateStrategy this
        // drops the command so it is not shown again.
        viewCommands.afterApply(command);
    }

    @Override
    public void initView() {
        // Each method creates its own anonymous command class, and that class marks the kind that
        // AddToEndSingleStrategy replaces.
        run(new ViewCommand<CrmChatPickerView>("initView", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.initView();
            }
        });
    }

    @Override
    public void showLoading(boolean visible) {
        run(new ViewCommand<CrmChatPickerView>("showLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.showLoading(visible);
            }
        });
    }

    @Override
    public void setSearchText(String searchText) {
        run(new ViewCommand<CrmChatPickerView>("setSearchText", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.setSearchText(searchText);
            }
        });
    }

    @Override
    public void showSelectedCount(int count) {
        run(new ViewCommand<CrmChatPickerView>("showSelectedCount", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.showSelectedCount(count);
            }
        });
    }

    @Override
    public void setForwardEnabled(boolean enabled) {
        run(new ViewCommand<CrmChatPickerView>("setForwardEnabled", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.setForwardEnabled(enabled);
            }
        });
    }

    @Override
    public void showChats(List<ChatMapper> chats, String searchText, Set<String> selectedIds) {
        run(new ViewCommand<CrmChatPickerView>("showChats", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.showChats(chats, searchText, selectedIds);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // The error is a one-shot event, unlike the state commands, so rotating or reattaching
        // does not repeat it.
        run(new ViewCommand<CrmChatPickerView>("showError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        run(new ViewCommand<CrmChatPickerView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        run(new ViewCommand<CrmChatPickerView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CrmChatPickerView view) {
                view.setLoadingVisible(visible);
            }
        });
    }
}
