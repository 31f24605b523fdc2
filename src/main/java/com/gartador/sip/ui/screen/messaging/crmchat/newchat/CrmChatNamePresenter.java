/*
 * Keeps the typed group name and an optional picked bitmap, and pushes both to the view. Each
 * change to the name or the picture goes through showAvatar, which decides what the picture shows.
 * onSave trims the name and then acts by Params mode. In create mode it creates the chat, saving
 * the bitmap first on the io scheduler when there is one, then opens the new chat as the root
 * screen. In rename mode it fetches the chat, resends its members with the new title, and exits.
 * Both paths turn loading on before the request and off on either result, and their subscriptions
 * go into disposables, which onDestroy disposes.
 */
package com.gartador.sip.ui.screen.messaging.crmchat.newchat;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.bluetooth.SystemMessage;
import app.chat.model.ChatMapper;
import app.common.AccountLookup;
import app.messaging2.StorageRepository;
import app.network.chat.ChatApi;
import app.resources.ResourceProvider;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import moxy.InjectViewState;

import navigation.Router;

import views.CrmChatNameView;

/**
 * Names a group chat: a new group of the users picked before (created with mobile/chats/chat/add/,
 * with its picture when one was chosen) or an existing chat (renamed with chat/update/, keeping its
 * members). An empty name is refused. The picture shows the name's initials until an image is
 * picked.
 */
@InjectViewState
public final class CrmChatNamePresenter extends BasePresenter<CrmChatNameView> {
    /**
     * These six fields are filled by the app component's inject call in the constructor.
     */
    public Router router;
    public ChatApi chatApi;
    public CompositeDisposable disposables;
    public ResourceProvider resources;
    public SystemMessage systemMessage;
    public StorageRepository chatInteractor;

    public final Params params;
    /**
     * Holds the text as typed; trimming happens at each use.
     */
    public String name;
    /**
     * Null until a picture is picked here; while it is null, the stored picture URL from Params or
     * the initials are shown.
     */
    public Bitmap avatar;

    public CrmChatNamePresenter(Params params) {
        this.params = params;
        // A missing title becomes an empty string, so later trim calls never meet null.
        this.name = params.getTitle() == null ? "" : params.getTitle();
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().onViewCreated();
        getViewState().setName(name);
        // Only a new group can change its picture; onAvatarClick also ignores clicks in rename
        // mode.
        getViewState().setAvatarEditEnabled(params.getMode() == Params.Mode.CREATE);
        showAvatar();
    }

    public final void onNameChanged(String text) {
        name = text;
        showAvatar();
    }

    public final void onAvatarClick() {
        if (params.getMode() == Params.Mode.CREATE) {
            // The menu is told whether a picture exists, so it can offer removing it.
            getViewState().showAvatarMenu(avatar != null);
        }
    }

    public final void onAvatarPicked(Bitmap bitmap) {
        avatar = bitmap;
        showAvatar();
    }

    public final void onRemoveAvatar() {
        avatar = null;
        showAvatar();
    }

    public final void onBack() {
        router.exit();
    }

    public final void onSave() {
        // For example, " Team " is sent as "Team", while "   " trims to empty and is refused
        // before loading starts.
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            getViewState().showError(resources.getString(R.string.crm_chat_name_empty));
            return;
        }
        getViewState().setSaveLoading(true);
        if (params.getMode() == Params.Mode.RENAME) {
            rename(trimmed);
            return;
        }
        // The API takes the ids as strings, so the Long 42 becomes "42".
        List<String> users = new ArrayList<>();
        for (Long id : params.getUsers()) {
            users.add(String.valueOf(id));
        }
        Bitmap picture = avatar;
        // With no picture the chat is created directly. Otherwise the image is saved first on the
        // io scheduler, and the resulting file goes to the create call.
        Single<?> created = picture == null
                ? chatApi.createChat(trimmed, users)
                : chatInteractor.saveImage(picture).subscribeOn(Schedulers.io())
                        .flatMap(file -> chatApi.createChatWithAvatar(trimmed, users, file));
        // The result is observed on the main thread because the handlers touch the view and the
        // router.
        DisposableKt.addTo(SubscribersKt.subscribeBy(created.observeOn(AndroidSchedulers.mainThread()),
                this::onSaveFailed,
                chat -> {
                    getViewState().setSaveLoading(false);
                    // Opens the created chat as the new root screen, using the id read from the
                    // response.
                    router.newRootScreen(ScreenRouter.INSTANCE.crmChatScreen(new CrmChatPresenter.ChatParams(((ChatMapper) chat).getId())));
                    return Unit.INSTANCE;
                }), disposables);
    }

    private void rename(String title) {
        String chatId = params.getChatId();
        // The update call needs the member list, so the chat is fetched first and its current
        // participant ids are resent, which leaves membership unchanged.
        Single<?> renamed = chatApi.getChat(chatId).flatMap(chat -> {
            List<String> members = new ArrayList<>();
            for (Long id : ((ChatMapper) chat).getParticipantIds()) {
                members.add(String.valueOf(id));
            }
            return chatApi.renameChat(chatId, title, members);
        });
        DisposableKt.addTo(SubscribersKt.subscribeBy(renamed.observeOn(AndroidSchedulers.mainThread()),
                this::onSaveFailed,
                chat -> {
                    getViewState().setSaveLoading(false);
                    router.exit();
                    return Unit.INSTANCE;
                }), disposables);
    }

    /**
     * Both save paths use this handler. It turns loading off so the user can try again, then shows
     * the error's message.
     */
    private Unit onSaveFailed(Throwable error) {
        getViewState().setSaveLoading(false);
        getViewState().showError(error.getMessage());
        return Unit.INSTANCE;
    }

    /**
     * The order of precedence is: the picked bitmap, then the stored picture URL, then the
     * initials of the trimmed name, then empty. A blank name with no picture shows Empty.
     */
    private void showAvatar() {
        if (avatar != null) {
            getViewState().showAvatarState(new AvatarState.Generated(avatar));
        } else if (params.getAvatar() != null) {
            getViewState().showAvatarState(new AvatarState.Url(params.getAvatar()));
        } else if (!name.trim().isEmpty()) {
            getViewState().showAvatarState(new AvatarState.Initials(AccountLookup.INSTANCE.firstLetters(name.trim())));
        } else {
            getViewState().showAvatarState(AvatarState.Empty.INSTANCE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any running save, so its handlers no longer reach the view or the router.
        disposables.dispose();
    }

    /** A new group of the given users, or the rename of a chat (its id, title and picture). */
    public static final class Params implements Parcelable {
        public enum Mode { CREATE, RENAME }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                // Fields are read in the order writeToParcel writes them: mode name, user ids,
                // chat id, title, picture.
                Mode mode = Mode.valueOf(in.readString());
                long[] ids = in.createLongArray();
                List<Long> users = new ArrayList<>();
                for (long id : ids) {
                    users.add(id);
                }
                // Java evaluates the arguments left to right, so the three strings arrive as chat
                // id, title and picture.
                return new Params(mode, users, in.readString(), in.readString(), in.readString());
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public final Mode mode;
        public final List<Long> users;
        public final String chatId;
        public final String title;
        public final String avatar;

        public Params(Mode mode, List<Long> users, String chatId, String title, String avatar) {
            this.mode = mode;
            // A null list becomes an empty one, so getUsers and writeToParcel never meet null.
            this.users = users == null ? new ArrayList<>() : users;
            this.chatId = chatId;
            this.title = title;
            this.avatar = avatar;
        }

        /** As callers that leave the users (bit 2) or the picture (bit 16) out call it. */
        public Params(Mode mode, List<Long> users, String chatId, String title, String avatar, int mask, DefaultConstructorMarker marker) {
            // For example, mask 18 (2 and 16) gives an empty user list and no picture, while a
            // mask of 0 keeps both arguments.
            this(mode, (mask & 2) != 0 ? null : users, chatId, title, (mask & 16) != 0 ? null : avatar);
        }

        public Mode getMode() {
            return mode;
        }

        public List<Long> getUsers() {
            return users;
        }

        public String getChatId() {
            return chatId;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored by name and read back with valueOf, so the name must still match a Mode
            // constant when the parcel is read.
            dest.writeString(mode.name());
            long[] ids = new long[users.size()];
            for (int i = 0; i < ids.length; i++) {
                // Unboxing each Long throws if the list holds a null.
                ids[i] = users.get(i);
            }
            dest.writeLongArray(ids);
            dest.writeString(chatId);
            dest.writeString(title);
            dest.writeString(avatar);
        }
    }
}
