/*
 * Loads the chat users when the view first attaches and keeps those who are neither the signed-in
 * user nor in the member list from Params. The kept users are shown filtered by the search text.
 * selectedIds holds the ticked ids in click order; toggle flips one and then redraws both the list
 * and the title count with its action button. submit either passes the chosen ids to the naming
 * screen or, for an existing chat, sends its members plus the chosen ones under the chat's current
 * title.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.userpicker;

import android.os.Parcel;
import android.os.Parcelable;

import Ca.CrmChatUserPickerView;

import app.chat.model.ChatMapper;
import app.chat.model.ChatUserMapper;
import app.network.chat.ChatApi;
import app.resources.ResourceProvider;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.newchat.CrmChatNamePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import logging.AppLog;

import moxy.InjectViewState;

import navigation.Router;

/**
 * Picks CRM chat users: for a new group (then the group is named on the next screen) or to add to a
 * chat (then they join it at once). The signed-in user and the chat's members are not offered; the
 * search filters by name.
 */
@InjectViewState
public final class CrmChatUserPickerPresenter extends BasePresenter<CrmChatUserPickerView> {
    /**
     * These four fields are filled by the inject call in the constructor.
     */
    public ChatApi chatApi;
    public CompositeDisposable disposables;
    public ResourceProvider resources;
    public Router router;

    public final Params params;
    /**
     * Replaced as a whole on each emission of observeUsers. It stays empty until the first one, so
     * a search before then shows nothing.
     */
    public List<ChatUserMapper> users = new ArrayList<>();
    /**
     * A LinkedHashSet keeps click order and ignores repeats, so the ids handed on come in the
     * order they were picked.
     */
    public final Set<Long> selectedIds = new LinkedHashSet<>();
    /**
     * Kept as typed; refreshUsers trims and lowercases its own copy.
     */
    public String query = "";

    public CrmChatUserPickerPresenter(Params params) {
        this.params = params;
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initUi();
        getViewState().showLoading(true);
        // Draws a zero count and hides the action button while the users load.
        refreshSelection();
        // Each emission re-filters the full list. Ids already in selectedIds stay there even if
        // their users are no longer offered.
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                chatApi.observeUsers().observeOn(AndroidSchedulers.mainThread()),
                error -> {
                    // A failed load is only logged and the loader is hidden, so users keeps its
                    // previous contents.
                    AppLog.INSTANCE.error(error, "Failed to load chat users");
                    getViewState().showLoading(false);
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                loaded -> {
                    List<ChatUserMapper> offered = new ArrayList<>();
                    for (Object item : (List<?>) loaded) {
                        ChatUserMapper user = (ChatUserMapper) item;
                        // With the default Params the member list is empty, so only the signed-in
                        // user is left out.
                        if (!user.isCurrentUser() && !params.getMemberIds().contains(user.getId())) {
                            offered.add(user);
                        }
                    }
                    users = offered;
                    getViewState().showLoading(false);
                    refreshUsers();
                    return Unit.INSTANCE;
                }), disposables);
    }

    @Override
    public void attachView(CrmChatUserPickerView view) {
        super.attachView(view);
        // Runs on every attach, not only the first, so a recreated view gets back the query the
        // list is filtered by.
        getViewState().setSearchText(query);
    }

    public final void search(String text) {
        query = text;
        refreshUsers();
    }

    public final void toggle(long id) {
        // remove returns false when the id was not selected, so a single call either unticks or
        // ticks: clicking 7 twice leaves it unselected.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        refreshUsers();
        refreshSelection();
    }

    /**
     * A new group goes on to its name with the chosen users; chosen members are added to the chat
     * under its current name, and the picker closes.
     */
    public final void submit() {
        // Nothing happens with no selection; refreshSelection also hides the action button in that
        // case.
        if (selectedIds.isEmpty()) {
            return;
        }
        // This is a copy, so later toggles change neither the list handed on nor the one the
        // request uses.
        List<Long> chosen = new ArrayList<>(selectedIds);
        if (params.getMode() == Params.Mode.NEW_CHAT) {
            router.navigateTo(ScreenRouter.INSTANCE.crmChatNameScreen(
                    new CrmChatNamePresenter.Params(CrmChatNamePresenter.Params.Mode.CREATE, chosen, null, null, null)));
            return;
        }
        getViewState().showLoading(true);
        String chatId = params.getChatId();
        DisposableKt.addTo(SubscribersKt.subscribeBy(
                chatApi.getChat(chatId).flatMap(chat -> {
                    List<String> members = new ArrayList<>();
                    // The existing members come from Params, not from the fetched chat, and the
                    // chosen ids follow: members [1, 2] plus chosen [5] send ["1", "2", "5"].
                    for (Long id : params.getMemberIds()) {
                        members.add(String.valueOf(id));
                    }
                    for (Long id : chosen) {
                        members.add(String.valueOf(id));
                    }
                    return chatApi.updateMembers(chatId, ((ChatMapper) chat).getTitle(), members);
                }).observeOn(AndroidSchedulers.mainThread()),
                error -> {
                    getViewState().showLoading(false);
                    getViewState().showError(error.getMessage());
                    return Unit.INSTANCE;
                },
                updated -> {
                    getViewState().showLoading(false);
                    router.exit();
                    return Unit.INSTANCE;
                }), disposables);
    }

    public final void back() {
        router.exit();
    }

    private void refreshSelection() {
        getViewState().updateTitle("", selectedIds.size());
        // The action button shows only when at least one user is ticked.
        getViewState().showFab(!selectedIds.isEmpty());
    }

    private void refreshUsers() {
        // Matching ignores case, using Locale.ROOT on both sides. The query " AN " matches "Anna"
        // and "Dan", and a blank query shows everyone.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<ChatUserMapper> shown = new ArrayList<>();
        for (ChatUserMapper user : users) {
            if (needle.isEmpty() || user.getDisplayName().toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(user);
            }
        }
        // The view gets its own copy of the selection, so later toggles do not change a set it
        // holds.
        getViewState().loadUsers(shown, query, new LinkedHashSet<>(selectedIds));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the user subscription and any pending member update.
        disposables.dispose();
    }

    /** What the picker is for; a new group by default. */
    public static final class Params implements Parcelable {
        public enum Mode { NEW_CHAT, ADD_MEMBERS }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                // Read in the order writeToParcel writes: mode name, chat id, member ids.
                Mode mode = Mode.valueOf(in.readString());
                String chatId = in.readString();
                long[] ids = in.createLongArray();
                List<Long> memberIds = new ArrayList<>();
                for (long id : ids) {
                    memberIds.add(id);
                }
                return new Params(mode, chatId, memberIds);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public final Mode mode;
        public final String chatId;
        public final List<Long> memberIds;

        public Params(Mode mode, String chatId, List<Long> memberIds) {
            this.mode = mode;
            this.chatId = chatId;
            this.memberIds = memberIds;
        }

        public Params() {
            // Sets up a new group with no chat and no members to exclude.
            this(Mode.NEW_CHAT, null, new ArrayList<>());
        }

        public Mode getMode() {
            return mode;
        }

        public String getChatId() {
            return chatId;
        }

        public List<Long> getMemberIds() {
            return memberIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mode.name());
            dest.writeString(chatId);
            long[] ids = new long[memberIds.size()];
            for (int i = 0; i < ids.length; i++) {
                // Unboxing each Long throws if the list holds a null.
                ids[i] = memberIds.get(i);
            }
            dest.writeLongArray(ids);
        }
    }
}
