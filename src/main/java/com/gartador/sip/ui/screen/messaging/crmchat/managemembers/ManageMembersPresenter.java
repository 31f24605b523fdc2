/*
 * Shows the members of a group chat and lets the user select non-owner members in edit mode, then
 * remove them. Members are loaded in two steps: getChat fetches the chat, then getUsers fetches
 * its participants. The initial load also finds the owner. The fields members, selectedMemberIds,
 * editMode, ownerId and chat are shared state, and refreshView renders them. Removal sends the
 * list of remaining member ids and then reloads, and later attaches reload whenever members are
 * already present.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.managemembers;

import kotlin.Unit;


import kotlin.collections.CollectionsKt;

import navigation.Router;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.model.ChatMapper;
import app.chat.model.ChatUserMapper;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.userpicker.CrmChatUserPickerPresenter;

import app.network.chat.ChatApi;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import app.members.mvp.ManageMembersView;

import moxy.InjectViewState;

/**
 * Presenter for managing members in a group chat.
 * Supports adding new members and removing existing ones in a dedicated "Manage Members" screen.
 */
@InjectViewState
public final class ManageMembersPresenter extends BasePresenter<ManageMembersView> {

    /**
     * Holds only the chat id, which every gateway call and the user picker use.
     */
    public final ManageMembersParams params;
    /**
     * Last loaded participants, owner included; empty until the first load succeeds.
     */
    public List<ChatUserMapper> members = CollectionsKt.emptyList();
    /**
     * Ids marked for removal; toggleMember never adds the owner and never lets every non-owner be
     * chosen.
     */
    public final Set<Long> selectedMemberIds = new LinkedHashSet<>();
    public boolean editMode = false;
    /**
     * Set only by loadInitialData, from the first member flagged as owner, or 0 if none is;
     * reloadMembers does not change it.
     */
    public long ownerId;
    /**
     * Set inside the flatMap as soon as getChat succeeds, even if getUsers then fails;
     * removeSelectedMembers needs its title and does nothing while it is null.
     */
    public ChatMapper chat;

    @Inject
    public ChatApi crmChatGateway;
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    @Inject
    public Router router;

    public ManageMembersPresenter(ManageMembersParams params) {
        this.params = params;
        // Sets the @Inject fields, which the load started from onFirstViewAttach depends on.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initUi();
        getViewState().showLoading(true);
        loadInitialData();
    }

    @Override
    public void attachView(ManageMembersView view) {
        super.attachView(view);
        if (!members.isEmpty()) {
            // A non-empty list means the initial load has finished, so each later attach fetches
            // again to show changes made while the view was away.
            reloadMembers();
        }
    }

    /**
     * Toggle selection of a member in edit mode.
     * Does nothing if not in edit mode, or if trying to select the owner.
     */
    public final void toggleMember(long userId) {
        if (!editMode || userId == ownerId) return;

        if (selectedMemberIds.contains(userId)) {
            selectedMemberIds.remove(userId);
        } else {
            // Counts members who are not the owner, which are the only ones that can be removed.
            int removableCount = 0;
            for (ChatUserMapper member : members) {
                if (member.getId() != ownerId) {
                    removableCount++;
                }
            }
            // Keeps at least one non-owner: with an owner and 3 others the cap is 2, so a third
            // selection is refused. With a single non-owner the cap is 0 and nothing can be
            // selected.
            if (selectedMemberIds.size() >= removableCount - 1) return;
            selectedMemberIds.add(userId);
        }
        refreshView();
    }

    /**
     * Asks the view to confirm removal of the selected members.
     */
    public final void onRemoveClicked() {
        if (selectedMemberIds.isEmpty()) {
            return;
        }
        // Only the count goes to the view; the removal itself happens in removeSelectedMembers.
        getViewState().showDeleteConfirmation(selectedMemberIds.size());
    }

    /**
     * Switches edit mode on or off; leaving edit mode clears the selection.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        // Leaving edit mode drops the selection, so a new edit session starts with nothing
        // selected.
        if (!editMode) selectedMemberIds.clear();
        getViewState().setEditMode(editMode);
        refreshView();
    }

    /**
     * Back button behavior:
     * - If in edit mode → exit edit mode (restore original state)
     * - Otherwise → go back to previous screen.
     */
    public final void onBackPressed() {
        if (editMode) {
            toggleEditMode();
        } else {
            router.exit();
        }
    }

    /**
     * Opens the user picker in ADD_MEMBERS mode.
     */
    public final void openAddMembers() {
        List<Long> memberIds = new ArrayList<>();
        for (ChatUserMapper member : members) {
            // Passes the ids of all current members, owner included, along with the chat id.
            memberIds.add(member.getId());
        }
        CrmChatUserPickerPresenter.Params pickerParams = new CrmChatUserPickerPresenter.Params(
                CrmChatUserPickerPresenter.Params.Mode.ADD_MEMBERS,
                params.getChatId(),
                memberIds
        );
        router.navigateTo(ScreenRouter.INSTANCE.crmChatUserPickerScreen(pickerParams));
    }

    /**
     * Refresh the current view state with updated selection and mode.
     * Title text is refreshed here as it depends only on this state.
     */
    public final void refreshView() {
        int removableCount = 0;
        for (ChatUserMapper member : members) {
            if (member.getId() != ownerId) {
                removableCount++;
            }
        }
        // True once the selection reaches the cap used in toggleMember: with 3 non-owners and 2
        // selected, 2 >= 2. With no non-owners, 0 >= -1 also gives true.
        boolean allSelected = selectedMemberIds.size() >= removableCount - 1;
        getViewState().loadMembers(
                members,
                editMode,
                selectedMemberIds,
                ownerId,
                allSelected
        );
        refreshTitle();
    }

    /** Pushes the selected count and edit mode to the view's title. */
    public final void refreshTitle() {
        int count = selectedMemberIds.size();
        getViewState().updateTitle(count, editMode);
    }

    /**
     * Remove currently selected members (by building new member list without them)
     * and update the group chat.
     */
    public final void removeSelectedMembers() {
        // The chat title is needed for the update call, and an empty selection has nothing to
        // send.
        if (chat == null || selectedMemberIds.isEmpty()) {
            return;
        }

        // Keep everyone except the removed ones
        List<String> remainingMemberIds = new ArrayList<>();
        // The owner is never selected, so it always stays in this list; ids are sent as strings.
        for (ChatUserMapper member : members) {
            if (!selectedMemberIds.contains(member.getId())) {
                remainingMemberIds.add(String.valueOf(member.getId()));
            }
        }

        getViewState().showLoading(true);
        // The gateway gets the full list of remaining members plus the current title, not a list
        // of members to remove.
        Single update = crmChatGateway.updateMembers(
                params.getChatId(),
                chat.getTitle(),
                remainingMemberIds)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(update,
                throwable -> {
                    // On failure the selection and edit mode are kept, so the user can try again.
                    getViewState().showLoading(false);
                    timber.log.Timber.e((Throwable) throwable, "Failed to remove members");
                    return Unit.INSTANCE;
                },
                updatedChat -> {
                    // On success it stores the returned chat, leaves edit mode with an empty
                    // selection and reloads, because the users still have to be fetched.
                    chat = (ChatMapper) updatedChat;
                    selectedMemberIds.clear();
                    editMode = false;
                    getViewState().setEditMode(false);
                    getViewState().showLoading(false);
                    reloadMembers();
                    return Unit.INSTANCE;
                }
        ), disposables);
    }

    /** Reloads the chat and its members and re-renders the view. */
    public final void reloadMembers() {
        Single membersRequest = crmChatGateway.getChat(params.getChatId())
                .flatMap(loadedChat -> {
                    // The chat is stored before its users are requested, so getUsers uses the
                    // participant ids from this response.
                    ChatMapper chatMapper = (ChatMapper) loadedChat;
                    chat = chatMapper;
                    return crmChatGateway.getUsers(chatMapper.getParticipantIds());
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(membersRequest,
                throwable -> {
                    // Errors are only logged; the list on screen and the selection stay as they
                    // were.
                    timber.log.Timber.e((Throwable) throwable, "Failed to reload chat members");
                    return Unit.INSTANCE;
                },
                membersList -> {
                    List<ChatUserMapper> loadedMembers = (List<ChatUserMapper>) membersList;
                    this.members = loadedMembers;
                    // Remove selections for members that no longer exist
                    List<Long> memberIds = new ArrayList<>();
                    for (ChatUserMapper member : loadedMembers) {
                        memberIds.add(member.getId());
                    }
                    // Drops selected ids that are no longer members: with {5, 7} selected and only
                    // 5 returned, the selection becomes {5}.
                    selectedMemberIds.retainAll(CollectionsKt.toSet(memberIds));
                    refreshView();
                    return Unit.INSTANCE;
                }
        ), disposables);
    }

    public final void loadInitialData() {
        Single membersRequest = crmChatGateway.getChat(params.getChatId())
                .flatMap(loadedChat -> {
                    // Stores the chat first, as in reloadMembers, so removeSelectedMembers can use
                    // its title once members load.
                    ChatMapper chatMapper = (ChatMapper) loadedChat;
                    chat = chatMapper;
                    return crmChatGateway.getUsers(chatMapper.getParticipantIds());
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(membersRequest,
                throwable -> {
                    getViewState().showLoading(false);
                    timber.log.Timber.e((Throwable) throwable, "Failed to load chat members");
                    return Unit.INSTANCE;
                },
                membersList -> {
                    members = (List<ChatUserMapper>) membersList;
                    ChatUserMapper owner = null;
                    for (ChatUserMapper member : members) {
                        // The first member flagged as owner wins; if none is flagged, ownerId
                        // becomes 0.
                        if (member.isOwner()) {
                            owner = member;
                            break;
                        }
                    }
                    ownerId = owner != null ? owner.getId() : 0L;
                    // Loading is hidden here on success, or in the error handler on failure.
                    getViewState().showLoading(false);
                    refreshView();
                    return Unit.INSTANCE;
                }
        ), disposables);
    }

    public final ChatApi getCrmChatGateway() {
        return crmChatGateway;
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public final Router getRouter() {
        return router;
    }

    /**
     * Parcelable arguments for the screen, holding only the id of the chat whose members are
     * managed.
     */
    public static final class ManageMembersParams implements Parcelable {

        public static final Creator<ManageMembersParams> CREATOR = new ManageMembersParamsCreator();

        public final String chatId;

        public ManageMembersParams(String chatId) {
            this.chatId = chatId;
        }

        public String getChatId() {
            return chatId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ManageMembersParams)) {
                return false;
            }
            ManageMembersParams that = (ManageMembersParams) other;
            return Objects.equals(chatId, that.chatId);
        }

        @Override
        public int hashCode() {
            // Matches equals, which compares only chatId.
            return chatId.hashCode();
        }

        @Override
        public String toString() {
            return "Params(chatId=" + chatId + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the single string field that createFromParcel reads back.
            dest.writeString(chatId);
        }

        public static final class ManageMembersParamsCreator implements Creator<ManageMembersParams> {

            @Override
            public ManageMembersParams createFromParcel(Parcel source) {
                return new ManageMembersParams(
                        source.readString()
                );
            }

            @Override
            public ManageMembersParams[] newArray(int size) {
                return new ManageMembersParams[size];
            }
        }
    }
}
