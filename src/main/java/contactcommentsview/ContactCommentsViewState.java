/*
 * Moxy view state for ContactCommentsView. Each method wraps its call in an anonymous ViewCommand
 * and sends it through the apply helper, which queues it, runs it on each attached view, and
 * confirms it to the queue. showError uses SkipStrategy, so it is neither kept nor delivered when
 * no view is attached; the other four keep only their latest call each.
 */
package contactcommentsview;

import java.util.List;

import com.gartador.sip.network.dto.CrmCustomerFeedItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records each ContactCommentsView call and passes it to the attached views; the latest of each
 * kind is replayed to a view attached later (errors are not replayed).
 */
public class ContactCommentsViewState extends MvpViewState<ContactCommentsView> implements ContactCommentsView {

    @Override
    public void initViews() {
        apply(new ViewCommand<ContactCommentsView>("initViews", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ContactCommentsView view) {
                view.initViews();
            }
        });
    }

    @Override
    public void showComments(List<CrmCustomerFeedItem> items) {
        apply(new ViewCommand<ContactCommentsView>("showComments", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ContactCommentsView view) {
                // The command holds the list it was given, so a replay passes that same list
                // object to the newly attached view.
                view.showComments(items);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        apply(new ViewCommand<ContactCommentsView>("showError", SkipStrategy.class) {
            @Override
            public void apply(ContactCommentsView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        apply(new ViewCommand<ContactCommentsView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ContactCommentsView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        apply(new ViewCommand<ContactCommentsView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ContactCommentsView view) {
                view.setLoadingVisible(visible);
            }
        });
    }

    private void apply(ViewCommand<ContactCommentsView> command) {
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued as its strategy decides, and afterApply
        // is not called.
        if (hasNotView()) {
            return;
        }
        for (ContactCommentsView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }
}
