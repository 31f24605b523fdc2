/*
 * Turns the parameters a messaging screen was opened with into a single navigation step.
 * MessagingParams carries a screen code plus an optional number, feedback text and chat ID, and
 * can be passed through a Parcel. openScreen reads the code and hands the router the matching
 * screen, building chat parameters from the optional fields. The app component fills in the router
 * during construction, so every navigation call depends on that injection having run. openCrmChat
 * skips the code and goes straight to a CRM chat.
 */
package com.gartador.sip.ui.screen.messaging;

import navigation.MessagingView;
import navigation.Router;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.CrmChatPresenter;

import moxy.InjectViewState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InjectViewState
public final class MessagingPresenter extends BasePresenter<MessagingView> {

    public static final Companion Companion = new Companion(null);
    public static final int SIZE_LIMIT = 8;
    /**
     * Fixed at construction; openScreen reads its screen code and, for some codes, its optional
     * fields.
     */
    public final MessagingParams params;
    /**
     * Set by injectMessagingPresenter in the constructor and read through getRouter, which throws
     * while it is still null.
     */
    public Router router;
    
    /**
     * Immutable screen arguments. Which optional field is required depends on screen: toNumber for
     * 1002 and chatId for 1003, while 1001 and 1004 use neither.
     */
    public static final class MessagingParams implements Parcelable {
        
        public static final Parcelable.Creator<MessagingParams> CREATOR = new MessagingPresenter.MessagingParams.MessagingParamsCreator();
        public final int screen;
        @Nullable
        public final String toNumber;
        @NotNull
        public final String feedbackText;
        @Nullable
        public final String chatId;
    
        public final int getScreen() {
            return this.screen;
        }
    
        @Nullable
        public final String getToNumber() {
            return this.toNumber;
        }
    
        @NotNull
        public final String getFeedbackText() {
            return this.feedbackText;
        }
    
        @Nullable
        public final String getChatId() {
            return this.chatId;
        }
    
        /**
         * Only feedbackText is checked for null here; a null toNumber or chatId is accepted and is
         * rejected later by openScreen only for the code that needs it.
         */
        public MessagingParams(int screen, @Nullable String toNumber, @NotNull String feedbackText, @Nullable String chatId) {
            super();
            Intrinsics.checkParameterIsNotNull(feedbackText, "feedbackText");
            this.screen = screen;
            this.toNumber = toNumber;
            this.feedbackText = feedbackText;
            this.chatId = chatId;
        }
    
        // Applies the default values of the arguments whose bits are set in the mask.
        public MessagingParams(int screen, String toNumber, String feedbackText, String chatId, int mask, DefaultConstructorMarker marker) {
            // Bit 1 is never tested, so screen is always taken as given. Example: mask 6 yields
            // toNumber null and feedbackText "" but keeps chatId, and mask 8 only clears chatId.
            this(screen, (mask & 2) != 0 ? null : toNumber, (mask & 4) != 0 ? "" : feedbackText, (mask & 8) != 0 ? null : chatId);
        }
    
        @Override
        public final int describeContents() {
            return 0;
        }
    
        /**
         * Value equality over all four fields; areEqual treats two nulls as equal, so two params
         * that both have toNumber null still match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MessagingParams)) return false;
    
            MessagingParams other = (MessagingParams) o;
            if (screen != other.screen) return false;
            if (!Intrinsics.areEqual(toNumber, other.toNumber)) return false;
            if (!Intrinsics.areEqual(feedbackText, other.feedbackText)) return false;
            if (!Intrinsics.areEqual(chatId, other.chatId)) return false;
            return true;
        }
    
        @Override
        public int hashCode() {
            // Mixes the fields in the same order as equals with multiplier 31 and counts a null
            // field as 0, so equal params give equal hashes.
            int result = screen;
            result = 31 * result + (toNumber != null ? toNumber.hashCode() : 0);
            result = 31 * result + feedbackText.hashCode();
            result = 31 * result + (chatId != null ? chatId.hashCode() : 0);
            return result;
        }
    
        @Override
        public String toString() {
            return "Params(screen=" + screen + ", toNumber=" + toNumber + ", feedbackText=" + feedbackText + ", chatId=" + chatId + ")";
        }
    
        @Override
        public final void writeToParcel(@NotNull android.os.Parcel dest, int flags) {
            Intrinsics.checkParameterIsNotNull(dest, "dest");
            // The write order screen, toNumber, feedbackText, chatId must match the read order in
            // createFromParcel, or the fields land in the wrong slots.
            dest.writeInt(this.screen);
            dest.writeString(this.toNumber);
            dest.writeString(this.feedbackText);
            dest.writeString(this.chatId);
        }
    
        public static final class MessagingParamsCreator
                implements android.os.Parcelable.Creator {
    
            @Override
            @NotNull
            public final MessagingParams createFromParcel(@NotNull android.os.Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                // Reads the fields back in write order. A null feedbackText read from the parcel
                // is rejected by the constructor's null check.
                return new MessagingPresenter.MessagingParams(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            }
    
            @Override
            @NotNull
            public final MessagingParams[] newArray(int size) {
                return new MessagingParams[size];
            }
        }
    }
    
    @NotNull
    public final Router getRouter() {
        Router router = this.router;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
        }

        return router;
    }
    
    /**
     * Navigates once per call according to params.screen. Example: screen 1002 with toNumber "123"
     * opens the chat screen for "123". The same code with toNumber null throws
     * IllegalStateException "illegal arguments for screen: 1002", and code 1005 throws "unknown
     * screen: 1005".
     */
    public final void openScreen() {
        switch(params.getScreen()) {
        case 1001:
            this.getRouter().navigateTo(ScreenRouter.INSTANCE.searchScreen());
            return;
        case 1002:
            String argument = params.getToNumber();
            if (argument == null) {
                throw new IllegalStateException("illegal arguments for screen: " + params.getScreen());
            }

            // The feedback text is passed along into ChatParams, where ChatPresenter may send it
            // once its account has loaded.
            this.getRouter().navigateTo(ScreenRouter.INSTANCE.chatScreen(new ChatPresenter.ChatParams(argument, this.params.getFeedbackText())));
            return;
        case 1003:
            argument = params.getChatId();
            if (argument == null) {
                throw new IllegalStateException("illegal arguments for screen: " + params.getScreen());
            }

            this.getRouter().navigateTo(ScreenRouter.INSTANCE.crmChatScreen(new CrmChatPresenter.ChatParams(argument)));
            return;
        case 1004:
            this.getRouter().navigateTo(ScreenRouter.INSTANCE.crmChatUserPickerDefaultScreen());
            return;
        default:
            throw new IllegalStateException("unknown screen: " + params.getScreen());
        }
    }
    
    
    /**
     * Performs the same navigation as the 1003 branch of openScreen, but takes the chat ID from
     * the caller instead of from params.
     */
    public final void openCrmChat(@NotNull String chatId) {
        Intrinsics.checkParameterIsNotNull(chatId, "chatId");
        this.getRouter().navigateTo(ScreenRouter.INSTANCE.crmChatScreen(new CrmChatPresenter.ChatParams(chatId)));
    }
    
    /**
     * params is stored first, and then the app component injects router into this instance.
     */
    public MessagingPresenter(@NotNull MessagingParams params) {
        super();
        Intrinsics.checkParameterIsNotNull(params, "params");
        this.params = params;
        ZApp.Companion.getAppComponent().injectMessagingPresenter(this);
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
