/*
 * Moxy view state for the about screen: showText queues a ShowTextCommand and passes the text to
 * each attached view, and the command's apply replays it on a view that attaches later.
 */
package aboutcontent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Keeps the last shown text for views that attach later.
 */
public class AboutContentViewState extends MvpViewState<AboutContentView> implements AboutContentView {

    @Override
    public void showText(String text) {
        ShowTextCommand command = new ShowTextCommand(text);
        // Queued before the view check, so text sent while no view is attached still reaches the
        // next one.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AboutContentView view : views) {
            view.showText(text);
        }
        viewCommands.afterApply(command);
    }

    public class ShowTextCommand extends ViewCommand<AboutContentView> {
        public final String text;

        ShowTextCommand(String text) {
            super("showText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AboutContentView view) {
            view.showText(text);
        }
    }
}
