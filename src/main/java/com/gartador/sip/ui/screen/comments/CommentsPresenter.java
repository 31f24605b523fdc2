/*
 * Presents the comments screen for one contact: it holds the contact's lookup key and a comment
 * text that may be empty as Params, gets its Router by injection from the app component during
 * construction, and on openContactComments forwards both values unchanged to the contact comments
 * screen. Params passes between screens as a Parcelable, writing and reading its two strings in
 * one fixed order, and compares, hashes and prints by both strings.
 */
package com.gartador.sip.ui.screen.comments;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.comments.comments.ContactCommentsPresenter;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import navigation.Router;

@InjectViewState
public final class CommentsPresenter extends BasePresenter<app.ui.base.BaseView> {

    /**
     * Filled by the app component injection in the constructor; read it through getRouter, which
     * throws if injection has not set it.
     */
    @Inject
    public Router router;

    public final Params params;

    /**
     * Rejects a null params with Kotlin's null check before storing it, then requests field
     * injection from the application component.
     */
    public CommentsPresenter(Params params) {
        super();
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;

        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Builds ContactCommentsPresenter.Params from this screen's lookup key and comment text and
     * navigates to that screen; a non-empty comment text makes the next screen post it before
     * loading.
     */
    public final void openContactComments() {
        this.getRouter()
                .navigateTo(ScreenRouter.INSTANCE.contactCommentsScreen(new ContactCommentsPresenter.Params(
                                params.getLookUpKey(), params.getCommentText()
                        )
                )
        );
    }

    /**
     * Throws UninitializedPropertyAccessException naming router when the field is still null,
     * instead of returning null.
     */
    public final Router getRouter() {
        Router router = this.router;
        if (router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
        }

        return router;
    }

    public static final class Params implements Parcelable {
        /**
         * Android uses this to rebuild Params from a Parcel; see ParamsCreator.
         */
        public static final Parcelable.Creator<Params> CREATOR = new ParamsCreator();

        public final String lookUpKey;
        public final String commentText;

        public final String getLookUpKey() {
            return this.lookUpKey;
        }

        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Writes lookUpKey then commentText; createFromParcel reads them back in this same order,
         * so both must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.lookUpKey);
            dest.writeString(this.commentText);
        }

        /**
         * Combines both strings as lookUpKey.hashCode() * 31 + commentText.hashCode(); for example
         * key "a" (97) with empty text (0) gives 3007, and Params that are equal by equals always
         * hash alike.
         */
        @Override
        public int hashCode() {
            int result = this.lookUpKey.hashCode();
            result = result * 31 + this.commentText.hashCode();
            return result;
        }

        /**
         * Equal only to another Params whose two strings are equal by value.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CommentsPresenter.Params)) {
                return false;
            } else {
                CommentsPresenter.Params that = (CommentsPresenter.Params)other;
                if (!Intrinsics.areEqual(this.lookUpKey, that.lookUpKey)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.commentText, that.commentText)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Yields text such as Params(lookUpKey=k1, commentText=hi).
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Params(");
            builder.append("lookUpKey").append('=').append(this.lookUpKey).append(',').append(' ');
            builder.append("commentText").append('=').append(this.commentText).append(')');
            return builder.toString();
        }

        /**
         * Both strings must be non-null; a null one throws from the null check before any field is
         * set.
         */
        public Params(String lookUpKey, String commentText) {
            super();
            Intrinsics.checkNotNullParameter(lookUpKey, "lookUpKey");
            Intrinsics.checkNotNullParameter(commentText, "commentText");
            this.lookUpKey = lookUpKey;
            this.commentText = commentText;
        }

        // Default-argument constructor: bit 2 of the mask leaves the comment text empty.
        public Params(String lookUpKey, String commentText, int mask, DefaultConstructorMarker marker) {
            // For example mask 3 has bit 2 set and gives an empty text, while mask 1 keeps the
            // given commentText; the marker argument is not read.
            this(lookUpKey, (mask & 2) != 0 ? "" : commentText);
        }

        /**
         * Reads two strings in the order writeToParcel wrote them and passes them to the checked
         * constructor.
         */
        public static final class ParamsCreator implements Parcelable.Creator<Params> {
            @Override
            public Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Params(parcel.readString(), parcel.readString());
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        }
    }
}
