/*
 * Lets the user pick one or more chats and forward a fixed set of messages into each of them. On
 * the first attach it sets up the view, starts a debounced search stream and subscribes to the
 * chat list with the source chat removed. The chats, searchQuery and selectedChatIds fields are
 * shared state, and refreshChats renders all three after each change. Forwarding sends one request
 * per selected chat, in turn, then opens the chat that was sent to last. Every subscription is
 * added to the injected disposables.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.chatpicker;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import navigation.Router;

import kotlin.jvm.internal.Ref;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.model.ChatMapper;

import chatpickerview.CrmChatPickerView;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;

import app.network.chat.ChatApi;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import moxy.InjectViewState;

import app.resources.ResourceProvider;

@InjectViewState
public final class CrmChatPickerPresenter extends BasePresenter<CrmChatPickerView> {

    /**
     * Holds the source chat id and message ids: the source chat is left out of the list, and both
     * values go into every forward request.
     */
    public final ForwardParams params;
    /**
     * Receives raw search text from onSearchInput; observeSearch debounces it before it reaches
     * searchQuery.
     */
    public final PublishSubject searchSubject;
    /**
     * A LinkedHashSet keeps the order of selection, so forwarding follows that order and the last
     * chat selected is the one opened afterwards.
     */
    public final Set<String> selectedChatIds = new LinkedHashSet<>();

    /**
     * Latest loaded chats without the source chat and before title filtering; it stays empty until
     * observeChats first emits.
     */
    public List<ChatMapper> chats = CollectionsKt.emptyList();
    /**
     * Last debounced search text; it is kept here so attachView can put it back into the search
     * field.
     */
    public String searchQuery = "";

    @Inject
    public ChatApi crmChatGateway;
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    @Inject
    public ResourceProvider resourceHelper;
    @Inject
    public Router router;

    public CrmChatPickerPresenter(ForwardParams params) {
        this.params = params;
        this.searchSubject = PublishSubject.create();
        // Sets the @Inject fields, which stay null until this call, so it must run before any
        // method that uses the gateway, router or disposables.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().initView();
        getViewState().showLoading(true);
        // Runs before any chat has loaded, so the count shows 0 and the forward button starts
        // disabled.
        updateSelectionUi();
        observeSearch();
        loadChats();
    }

    @Override
    public void attachView(CrmChatPickerView view) {
        super.attachView(view);
        // Runs on every attach, so a recreated view gets back the query the presenter still holds.
        getViewState().setSearchText(searchQuery);
    }

    public final void onSearchInput(String searchText) {
        searchSubject.onNext(searchText);
    }

    public final void toggleChat(String chatId) {
        if (selectedChatIds.contains(chatId)) {
            selectedChatIds.remove(chatId);
        } else {
            selectedChatIds.add(chatId);
        }
        // Renders the list again so the changed selection shows, then updates the count and the
        // forward button.
        refreshChats();
        updateSelectionUi();
    }

    public final void onBackClicked() {
        router.exit();
    }

    public final void onForwardClicked() {
        // Guard in case no chat is selected; updateSelectionUi also disables the button when the
        // count is 0.
        if (selectedChatIds.isEmpty()) {
            return;
        }

        getViewState().showLoading(true);
        // Copies the selection so that toggles made while forwarding do not change the list being
        // iterated.
        List<String> recipientIds = new ArrayList<>(selectedChatIds);
        // Remembers the chat forwarded to last, so it can be opened afterwards
        Ref.ObjectRef lastChatId = new Ref.ObjectRef();
        // concatMapSingle sends one request at a time, in order, and sets lastChatId as each
        // request starts; with A then B selected, A is sent, then B, and B is opened on
        // completion. The first failure ends the stream, so the chats still left in the list get
        // no request.
        Observable forwarding = Observable.fromIterable(recipientIds)
                .concatMapSingle(chatId -> {
                    lastChatId.element = chatId;
                    return crmChatGateway.forwardMessages(params.getMessageIds(), params.getSourceChatId(), (String) chatId);
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // On error it hides loading and shows the throwable's message, or the common_error string
        // when the message is null.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(forwarding, throwable -> {
            getViewState().showLoading(false);
            String message = ((Throwable) throwable).getMessage();
            getViewState().showError(
                    message == null
                            ? resourceHelper.getString(R.string.common_error)
                            : message
            );
            timber.log.Timber.e((Throwable) throwable, "Failed to forward messages");
            return Unit.INSTANCE;
        }, () -> {
            getViewState().showLoading(false);
            // Null only if no request was started; in that case the picker just closes.
            String targetChatId = (String) lastChatId.element;
            if (targetChatId != null) {
                // Replaces the picker with the chat screen of the last recipient instead of adding
                // it on top.
                router.replaceScreen(ScreenRouter.INSTANCE.crmChatScreen(new CrmChatPresenter.ChatParams(targetChatId)));
            } else {
                router.exit();
            }
            return Unit.INSTANCE;
        }, forwarded -> Unit.INSTANCE), disposables);
    }

    public final void updateSelectionUi() {
        int count = selectedChatIds.size();
        getViewState().showSelectedCount(count);
        // The forward button is enabled only when at least one chat is selected.
        getViewState().setForwardEnabled(count > 0);
    }

    public final void observeSearch() {
        // Only text that has been left unchanged for 300 ms passes, so typing "abc" quickly emits
        // just "abc". distinctUntilChanged drops a value equal to the one before it, and observeOn
        // moves the result back to the main thread, because debounce emits on another scheduler.
        Observable searchChanges = searchSubject
                .debounce(300L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        // Errors and completion are ignored, because the subject is never completed or errored
        // here.
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(searchChanges, throwable -> Unit.INSTANCE, () -> Unit.INSTANCE, text -> {
            onSearchTextChanged((String) text);
            return Unit.INSTANCE;
        }), disposables);
    }

    public final void loadChats() {
        // observeChats is a Flowable and may emit many times; each list replaces chats and is
        // shown again with the current filter.
        Flowable chatsFlow = crmChatGateway.observeChats()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.rxjava3.kotlin.DisposableKt.addTo(io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(chatsFlow, throwable -> {
            getViewState().showLoading(false);
            timber.log.Timber.e((Throwable) throwable, "Failed to load chats");
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, loadedChats -> {
            List<ChatMapper> otherChats = new ArrayList<>();
            for (ChatMapper chat : (List<ChatMapper>) loadedChats) {
                // Objects.equals compares by id, so the source chat is dropped even when the ids
                // are null.
                if (!Objects.equals(chat.getId(), params.getSourceChatId())) {
                    otherChats.add(chat);
                }
            }
            chats = otherChats;
            // Loading is hidden on the first emission, or in the error handler if the stream
            // fails.
            getViewState().showLoading(false);
            refreshChats();
            return Unit.INSTANCE;
        }), disposables);
    }

    private void onSearchTextChanged(String text) {
        searchQuery = text;
        refreshChats();
    }

    public final void refreshChats() {
        List<ChatMapper> filteredChats;
        // An empty or whitespace-only query shows the whole list, passed as the same instance.
        if (StringsKt.isBlank(searchQuery)) {
            filteredChats = chats;
        } else {
            // Both sides are lowercased with Locale.ROOT, so the match ignores case: the query
            // "SaLes" matches the title "Team sales". The query is not trimmed, so " sales" only
            // matches titles that contain a space before "sales".
            String query = searchQuery.toLowerCase(Locale.ROOT);
            filteredChats = new ArrayList<>();
            for (ChatMapper chat : chats) {
                String title = chat.getTitle().toLowerCase(Locale.ROOT);
                if (StringsKt.contains(title, query, false)) {
                    filteredChats.add(chat);
                }
            }
        }
        // The view gets the filtered chats, the raw query and the current selection set.
        getViewState().showChats(filteredChats, searchQuery, selectedChatIds);
    }

    public final ChatApi getCrmChatGateway() {
        return crmChatGateway;
    }

    public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public final ResourceProvider getResourceHelper() {
        return resourceHelper;
    }

    public final Router getRouter() {
        return router;
    }

    /**
     * Parcelable arguments for the picker: the chat the messages come from and the ids of the
     * messages to forward.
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
            // Uses the same two fields as equals, combined as 31 * hash(sourceChatId) +
            // hash(messageIds).
            int result = sourceChatId.hashCode();
            return 31 * result + messageIds.hashCode();
        }

        @Override
        public String toString() {
            return "Params(sourceChatId=" + sourceChatId + ", messageIds=" + messageIds + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, id string and then string list, must match the read order in
            // createFromParcel.
            dest.writeString(sourceChatId);
            dest.writeStringList(messageIds);
        }

        public static final class ForwardParamsCreator implements Creator<ForwardParams> {

            @Override
            public ForwardParams createFromParcel(Parcel source) {
                // Reads in the order used by writeToParcel: source chat id, then message ids.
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
