/*
 * Opens the first page of the profiles area according to the Params passed in: a blank profile
 * editor, the editor for one given profile, or the profiles list. It also opens the editor for a
 * profile the user picks, passing that record's URI string as its id. The router is injected when
 * the instance is built. Params is Parcelable, so it can travel in Android arguments and be
 * rebuilt on the other side.
 */
package com.gartador.sip.ui.screen.settings.profiles;

import profiles.ProfilesView;
import navigation.Router;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreatePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class ProfilesPresenter extends BasePresenter<ProfilesView> {

    /**
     * Set once in the constructor; it decides which page openFirstPage opens.
     */
    public final Params params;

    /**
     * Filled by injection and read only through getRouter, which throws while it is still null.
     */
    public Router router;

    {
        ZApp.Companion.getAppComponent().inject(this);
    }

    public ProfilesPresenter(final Params params) {
        this.params = params;
    }

    public final Router getRouter() {
        final Router tmp = router;

        if (tmp != null) {
            return tmp;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            return null;
        }
    }

    /**
     * The editor receives record.uriString() as its profile id, in the same Params slot that
     * openFirstPage fills from params.getProfileId().
     */
    public final void openProfile(final AccountRecord record) {
        getRouter().navigateTo(
                ScreenRouter.INSTANCE.profileCreateScreen(
                        new ProfileCreatePresenter.Params(record.uriString())
                )
        );
    }

    /**
     * showNewProfile is checked first, so Params(true, "x") still opens an empty editor with a
     * null id, and only Params(false, null) falls through to the list.
     */
    public final void openFirstPage() {
        if (params.isShowNewProfile()) {
            getRouter().navigateTo(
                    ScreenRouter.INSTANCE.profileCreateScreen(
                            new ProfileCreatePresenter.Params(null)
                    )
            );
        } else if (params.getProfileId() != null) {
            getRouter().navigateTo(
                    ScreenRouter.INSTANCE.profileCreateScreen(
                            new ProfileCreatePresenter.Params(params.getProfileId())
                    )
            );
        } else {
            getRouter().navigateTo(ScreenRouter.INSTANCE.profilesListScreen());
        }
    }

    /**
     * Value type: equals and hashCode both use the flag and the id, so two Params built from the
     * same flag and id are interchangeable.
     */
    public static final class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Params.ParamsCreator();

        public final boolean showNewProfile;

        public final String profileId;

        public Params(boolean showNewProfile, String profileId) {
            this.showNewProfile = showNewProfile;
            this.profileId = profileId;
        }

        // Default-arguments constructor: bit 2 of the mask leaves profileId null
        public Params(boolean showNewProfile, String profileId, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 gives (2 & 2) != 0 and replaces the passed id with null, while mask
            // 0 or 1 keeps it.
            this(showNewProfile, (mask & 2) != 0 ? null : profileId);
        }

        public final boolean isShowNewProfile() {
            return this.showNewProfile;
        }

        public final String getProfileId() {
            return this.profileId;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Params)) {
                return false;
            }
            Params that = (Params) other;
            if (this.showNewProfile != that.showNewProfile) {
                return false;
            }
            return Intrinsics.areEqual(this.profileId, that.profileId);
        }

        @Override
        public int hashCode() {
            // Multiplies the flag's hash by 31 and adds the id's hash, using 0 for a null id,
            // which matches the fields that equals compares.
            int result = Boolean.hashCode(this.showNewProfile) * 31;
            return result + (this.profileId == null ? 0 : this.profileId.hashCode());
        }

        @Override
        public String toString() {
            return "Params(showNewProfile=" + this.showNewProfile + ", profileId=" + this.profileId + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // The flag goes out as an int, 1 or 0, followed by the id, and createFromParcel must
            // read them back in that same order.
            dest.writeInt(this.showNewProfile ? 1 : 0);
            dest.writeString(this.profileId);
        }

        public static final class ParamsCreator implements Creator {
            @Override
            public final Params createFromParcel(Parcel parcel) {
                // Any non-zero int reads back as true, and an id written as null by writeString
                // comes back as null.
                return new Params(parcel.readInt() != 0, parcel.readString());
            }

            @Override
            public final Params[] newArray(int size) {
                return new Params[size];
            }
        }
    }
}
