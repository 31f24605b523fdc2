/*
 * Queues each ProfilesListView call as a Moxy command and forwards it to every attached view. Both
 * commands are held as state, with the newest of each kind replacing the older one. A recreated
 * list therefore gets its toolbar set up and the last account list shown without the presenter
 * calling again.
 */
package profileslist;

import com.gartador.sip.data.profile.AccountRecord;
import java.util.List;
import kotlin.Pair;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command, so a view attached later gets the state replayed.
 */
public class ProfilesListViewState extends MvpViewState<ProfilesListView> implements ProfilesListView {

    @Override
    public void setupToolbar() {
        SetupToolbarCommand command = new SetupToolbarCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the call is only queued; the view receives it when it attaches.
        if (hasNotView()) {
            return;
        }
        for (ProfilesListView view : views) {
            view.setupToolbar();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProfiles(List<Pair<AccountRecord, Boolean>> profiles) {
        ShowProfilesCommand command = new ShowProfilesCommand(profiles);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfilesListView view : views) {
            view.showProfiles(profiles);
        }
        viewCommands.afterApply(command);
    }

    public class SetupToolbarCommand extends ViewCommand<ProfilesListView> {

        SetupToolbarCommand() {
            // Held as state, so every newly attached view has its toolbar set up once.
            super("setupToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfilesListView view) {
            view.setupToolbar();
        }
    }

    public class ShowProfilesCommand extends ViewCommand<ProfilesListView> {
        public final List<Pair<AccountRecord, Boolean>> profiles;

        ShowProfilesCommand(List<Pair<AccountRecord, Boolean>> profiles) {
            // Only the latest list is kept: showProfiles(a) followed by showProfiles(b) with no
            // view attached replays just b. The list reference itself is stored as given.
            super("showProfiles", AddToEndSingleStrategy.class);
            this.profiles = profiles;
        }

        @Override
        public void apply(ProfilesListView view) {
            view.showProfiles(profiles);
        }
    }
}
