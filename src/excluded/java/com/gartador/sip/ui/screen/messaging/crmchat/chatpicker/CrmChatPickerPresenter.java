package com.gartador.sip.ui.screen.messaging.crmchat.chatpicker;

import Hb.b_2;

import Kb.D_2;

import Lb.t;

import P4.m_2;

import ac.G_2;

import android.os.Parcel;
import android.os.Parcelable;

import chatmodel.ChatMapper;

import chatpickerview.CrmChatPickerView;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;

import app.network.chat.ChatApi;

import hb.h_2;
import hb.o_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jc.A_2;

import moxy.InjectViewState;

import app.resources.ResourceProvider;

/**
 * Lets the user choose one or more other chats to forward messages into. The source chat is never
 * offered, and the selection keeps the order of the taps.
 */
@InjectViewState
public final class CrmChatPickerPresenter extends BasePresenter<CrmChatPickerView> {

    public final ForwardParams params;
    public final b_2 searchSubject;
    /**
     * Insertion order is kept, so recipientIds in onForwardClicked follow the order of the taps.
     * Tapping the same id again removes it.
     */
    public final Set<String> selectedChatIds = new LinkedHashSet<>();

    public List<ChatMapper> chats = t.m();
    /**
     * An empty query means the unfiltered list. The query is pushed back into the view on every
     * attach.
     */
    public String searchQuery = "";

    @Inject
    public ChatApi crmChatGateway;
    @Inject
    public kb.a_2 disposables;
    @Inject
    public ResourceProvider resourceHelper;
    @Inject
    public m_2 router;

    public CrmChatPickerPresenter(ForwardParams params) {
        this.params = params;
        this.searchSubject = b_2.B();
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initUi();
        getViewState().showLoading(true);
        // Before any chats load, the counter shows 0 and forwarding is disabled.
        updateSelectionUi();
        observeSearch();
        loadChats();
    }

    @Override
    public void attachView(CrmChatPickerView view) {
        super.attachView(view);
        // A recreated view starts with an empty field, so the stored query is restored on each
        // attach.
        getViewState().setSearchText(searchQuery);
    }

    public final void onSearchInput(String searchText) {
        searchSubject.d(searchText);
    }

    /**
     * Ids are not checked against the loaded chats. Both the list and the counter are redrawn,
     * because each of them shows the selection.
     */
    public final void toggleChat(String chatId) {
        if (selectedChatIds.contains(chatId)) {
            selectedChatIds.remove(chatId);
        } else {
            selectedChatIds.add(chatId);
        }
        refreshChats();
        updateSelectionUi();
    }

    public final void onBackClicked() {
        router.c();
    }

    public final void onForwardClicked() {
        // Guards against a click that gets through while nothing is selected.
        if (selectedChatIds.isEmpty()) {
            return;
        }

        getViewState().showLoading(true);
        // The selection is copied here, so toggling chats while forwarding does not change the
        // recipient list.
        List<String> recipientIds = new ArrayList<>(selectedChatIds);
        // Remembers the chat forwarded to last, so it can be opened afterwards
        G_2 lastChatId = new G_2();
        o_2 forwarding = o_2.p(recipientIds)
                .h(chatId -> {
                    // This is written before each request, so on completion it holds the last id
                    // in the list, which is the last chat the user selected.
                    lastChatId.w = chatId;
                    // One request is made per recipient, each carrying the same message ids and
                    // source chat.
                    return crmChatGateway.addMembers(params.getMessageIds(), params.getSourceChatId(), (String) chatId);
                })
                .q(jb.a_2.a());
        // On failure the selection is kept so the user can retry. The error text falls back to
        // common_error when the throwable has no message.
        Fb.a_2.a(Fb.b_2.k(forwarding, throwable -> {
            getViewState().showLoading(false);
            String message = ((Throwable) throwable).getMessage();
            getViewState().showError(
                    message == null
                            ? resourceHelper.getString(R.string.common_error)
                            : message
            );
            bd.a_2.a.d((Throwable) throwable, "Failed to forward messages");
            return D_2.a;
        }, () -> {
            getViewState().showLoading(false);
            // If no id was recorded, the screen simply goes back instead of opening a chat.
            String targetChatId = (String) lastChatId.w;
            if (targetChatId != null) {
                router.g(ScreenRouter.INSTANCE.crmChatScreen(new CrmChatPresenter.ChatParams(targetChatId)));
            } else {
                router.c();
            }
            return D_2.a;
        }, null, 4, null), disposables);
    }

    /**
     * The forward button follows the count: 0 disables it, and 2 shows "2" and enables it.
     */
    public final void updateSelectionUi() {
        int count = selectedChatIds.size();
        getViewState().showSelectedCount(count);
        getViewState().setForwardEnabled(count > 0);
    }

    public final void observeSearch() {
        o_2 searchChanges = searchSubject
                .k(300L, TimeUnit.MILLISECONDS)
                .m()
                .q(jb.a_2.a());
        Fb.a_2.a(Fb.b_2.k(searchChanges, null, null, text -> {
            onSearchTextChanged((String) text);
            return D_2.a;
        }, 3, null), disposables);
    }

    /**
     * Each emission replaces the whole chat list. Chats that vanish stay in selectedChatIds,
     * because the selection is not pruned here.
     */
    public final void loadChats() {
        h_2 chatsFlow = crmChatGateway.observeChats()
                .n(jb.a_2.a());
        Fb.a_2.a(Fb.b_2.j(chatsFlow, throwable -> {
            getViewState().showLoading(false);
            bd.a_2.a.d((Throwable) throwable, "Failed to load chats");
            return D_2.a;
        }, null, loadedChats -> {
            List<ChatMapper> otherChats = new ArrayList<>();
            for (ChatMapper chat : (List<ChatMapper>) loadedChats) {
                // The source chat is filtered out so messages are never offered back into the chat
                // they came from.
                if (!Objects.equals(chat.getId(), params.getSourceChatId())) {
                    otherChats.add(chat);
                }
            }
            chats = otherChats;
            // The loading indicator is hidden on both the error and the success path.
            getViewState().showLoading(false);
            refreshChats();
            return D_2.a;
        }, 2, null), disposables);
    }

    private void onSearchTextChanged(String text) {
        searchQuery = text;
        refreshChats();
    }

    public final void refreshChats() {
        List<ChatMapper> filteredChats;
        if (A_2.h0(searchQuery)) {
            filteredChats = chats;
        } else {
            // Both sides are lowercased with Locale.ROOT, so the comparison does not change with
            // the device language.
            String query = searchQuery.toLowerCase(Locale.ROOT);
            filteredChats = new ArrayList<>();
            for (ChatMapper chat : chats) {
                String title = chat.getTitle().toLowerCase(Locale.ROOT);
                if (A_2.T(title, query, false, 2, null)) {
                    filteredChats.add(chat);
                }
            }
        }
        // The whole selection is passed even for chats hidden by the filter, so selections survive
        // a search.
        getViewState().showChats(filteredChats, searchQuery, selectedChatIds);
    }

    public final ChatApi getCrmChatGateway() {
        return crmChatGateway;
    }

    public final kb.a_2 getDisposables() {
        return disposables;
    }

    public final ResourceProvider getResourceHelper() {
        return resourceHelper;
    }

    public final m_2 getRouter() {
        return router;
    }

    /**
     * Screen arguments, passed as a Parcelable. writeToParcel and createFromParcel must use the
     * same field order.
     */
    public static final class ForwardParams implements Parcelable {

        public static final Creator<ForwardParams> CREATOR = new ForwardParamsCreator();

        public final String sourceChatId;
        public final List<String> messageIds;

        public ForwardParams(String sourceChatId, List<String> messageIds) {
            this.sourceChatId = sourceChatId;
            this.messageIds = messageIds;
        }

        public List<String> getMessageIds() {
            return messageIds;
        }

        public String getSourceChatId() {
            return sourceChatId;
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
            if (!(other instanceof ForwardParams)) {
                return false;
            }

            ForwardParams that = (ForwardParams) other;
            return Objects.equals(sourceChatId, that.sourceChatId) &&
                    Objects.equals(messageIds, that.messageIds);
        }

        @Override
        public int hashCode() {
            int result = sourceChatId.hashCode();
            return 31 * result + messageIds.hashCode();
        }

        @Override
        public String toString() {
            return "Params(sourceChatId=" + sourceChatId + ", messageIds=" + messageIds + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the reads in createFromParcel: the string first, then the list.
            dest.writeString(sourceChatId);
            dest.writeStringList(messageIds);
        }

        public static final class ForwardParamsCreator implements Creator<ForwardParams> {

            @Override
            public ForwardParams createFromParcel(Parcel source) {
                return new ForwardParams(
                        source.readString(),
                        source.createStringArrayList()
                );
            }

            @Override
            public ForwardParams[] newArray(int size) {
                return new ForwardParams[size];
            }
        }
    }
}
