/*
 * Moxy view state for the user picker: most view calls are wrapped in a command object, recorded
 * in viewCommands, then run on every attached view, and recorded commands are replayed through
 * apply on views that attach later. Most commands use AddToEndSingleStrategy, so only the latest
 * of each kind is kept; the error uses OneExecutionStateStrategy. setLoadingVisible and
 * showEmptyState skip recording altogether.
 */
package Ca;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CrmChatUserPickerViewState extends MvpViewState<CrmChatUserPickerView> implements CrmChatUserPickerView {
	/**
	 * An error runs once: with no view attached, the command stays recorded, is shown to the next
	 * view that attaches, and is then dropped.
	 */
	public void showError(final String message) {
		ShowErrorCommand cmd=new ShowErrorCommand(message);
		// Recording happens before the no-view check, so a call made while no view is attached is
		// not lost but waits for replay.
		viewCommands.beforeApply(cmd);
		// Returning here also skips afterApply, so a one-execution command is not removed yet.
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.showError(message);
		}
		// afterApply runs only after every attached view got the call; for the error command this
		// is where it leaves the queue, so it is not replayed.
		viewCommands.afterApply(cmd);
	}

	/**
	 * Replaces an earlier recorded title, so a newly attached view gets only the most recent
	 * subtitle and count.
	 */
	public void updateTitle(final String subtitle, final int membersCount) {
		UpdateTitleCommand cmd=new UpdateTitleCommand(subtitle,membersCount);
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.updateTitle(subtitle,membersCount);
		}
		viewCommands.afterApply(cmd);
	}

	public void initUi() {
		InitUiCommand cmd=new InitUiCommand();
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.initUi();
		}
		viewCommands.afterApply(cmd);
	}

	public void setSearchText(final String text) {
		SetSearchTextCommand cmd=new SetSearchTextCommand(text);
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.setSearchText(text);
		}
		viewCommands.afterApply(cmd);
	}

	public void showFab(final boolean show) {
		ShowFabCommand cmd=new ShowFabCommand(show);
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.showFab(show);
		}
		viewCommands.afterApply(cmd);
	}

	public void showLoading(final boolean show) {
		ShowLoadingCommand cmd=new ShowLoadingCommand(show);
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.showLoading(show);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * The recorded command keeps references to the same list and set, so a replay shows their
	 * contents at replay time, not at call time.
	 */
	public void loadUsers(final List users, final String key, final Set usedIdsWithoutMe) {
		LoadUsersCommand cmd=new LoadUsersCommand(users,key,usedIdsWithoutMe);
		viewCommands.beforeApply(cmd);
		if(hasNotView()) return;
		Iterator<CrmChatUserPickerView> iter=views.iterator();
		while(iter.hasNext()) {
			CrmChatUserPickerView view=iter.next();
			view.loadUsers(users,key,usedIdsWithoutMe);
		}
		viewCommands.afterApply(cmd);
	}

	/**
	 * Carries no data; because the strategy keeps one command per type, a reattached view replays
	 * initUi once, not once per call.
	 */
	public class InitUiCommand extends ViewCommand {
		public InitUiCommand() {
			super("initUi",AddToEndSingleStrategy.class);
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.initUi();
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	public class SetSearchTextCommand extends ViewCommand {
		public final String text;

		public SetSearchTextCommand(final String text) {
			super("setSearchText",AddToEndSingleStrategy.class);
			this.text=text;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.setSearchText(text);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	/**
	 * A later loadUsers call replaces this command, so replay shows the last list, query and id
	 * set, not a merge of earlier calls.
	 */
	public class LoadUsersCommand extends ViewCommand {
		public final List users;
		public final String key;
		public final Set usedIdsWithoutMe;

		public LoadUsersCommand(final List users, final String key, final Set usedIdsWithoutMe) {
			super("loadUsers",AddToEndSingleStrategy.class);
			this.users=users;
			this.key=key;
			this.usedIdsWithoutMe=usedIdsWithoutMe;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.loadUsers(users,key,usedIdsWithoutMe);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	public class UpdateTitleCommand extends ViewCommand {
		public final String subtitle;
		public final int membersCount;

		public UpdateTitleCommand(final String subtitle, final int membersCount) {
			super("updateTitle",AddToEndSingleStrategy.class);
			this.subtitle=subtitle;
			this.membersCount=membersCount;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.updateTitle(subtitle,membersCount);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	public class ShowFabCommand extends ViewCommand {
		public final boolean show;

		public ShowFabCommand(final boolean show) {
			// Only the latest show or hide is kept, so a view attaching after showFab(true) then
			// showFab(false) sees only false.
			super("showFab",AddToEndSingleStrategy.class);
			this.show=show;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.showFab(show);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	public class ShowLoadingCommand extends ViewCommand {
		public final boolean show;

		public ShowLoadingCommand(final boolean show) {
			super("showLoading",AddToEndSingleStrategy.class);
			this.show=show;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.showLoading(show);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	public class ShowErrorCommand extends ViewCommand {
		public final String message;

		public ShowErrorCommand(final String message) {
			// The one-execution strategy keeps an error from being shown again each time a view
			// reattaches.
			super("showError",OneExecutionStateStrategy.class);
			this.message=message;
		}

		public void dispatch(final CrmChatUserPickerView view) {
			view.showError(message);
		}

		@Override
		public void apply(final MvpView view) {
			dispatch((CrmChatUserPickerView)view);
		}
	}

	/** Delivered to the views attached now; not kept for views that attach later. */
	@Override
	public void setLoadingVisible(final boolean visible) {
		for (CrmChatUserPickerView view : views) {
			view.setLoadingVisible(visible);
		}
	}

	@Override
	public void showEmptyState() {
		// Like setLoadingVisible, this goes straight to the views attached now with no command, so
		// with none attached the call has no effect.
		for (CrmChatUserPickerView view : views) {
			view.showEmptyState();
		}
	}
}
