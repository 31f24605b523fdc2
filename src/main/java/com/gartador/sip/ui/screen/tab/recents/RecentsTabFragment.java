/*
 * Shows the call history as a list of rows and passes user actions to RecentsTabPresenter, which
 * drives the view back through RecentsTabView methods such as updateCalls, setActionMode and
 * updateHeader. RecentItem.Factory turns each CallLogRecord into a RecentItem, and RecentsAdapter
 * binds those items through its single RecentItemDelegate into ItemViewHolder rows. Selection mode
 * is held in two places that must agree: the edit flag on the delegate and the checked flag on
 * each item. Both are changed here and followed by an adapter notify. The view bindings exist only
 * between createCustomView and onDestroyView.
 */
package com.gartador.sip.ui.screen.tab.recents;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;

import app.recents.RecentsTabView;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import accounts.selector.AccountSelectorController;
import accounts.selector.AccountSelectorDialogListener;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import dialog.LayoutFragment;

import blacklist.BlacklistController;

import app.calllog.CallLogRecord;

import app.contactsync.ContactNumber;
import app.contactsync.CallsFilter;

import databinding.FragmentTabRecentsBinding;
import databinding.RecentsContentBinding;

import dialog.FragmentDialogs;

import androidx.core.content.ContextCompat;
import app.common.PhoneNumberValidator;
import view.extensions.ViewUtils;

import app.rating.DateFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import toolbar.ToolbarController;

import moxy.presenter.InjectPresenter;

import app.sip.call.CallParty;

import model.RegistrationStatus;

import app.common.AccountLookup;

public final class RecentsTabFragment extends LayoutFragment implements RecentsTabView, Toolbar.OnMenuItemClickListener, AccountSelectorDialogListener {

    /**
     * Shows the account sheet with this fragment passed as host, so account actions come back
     * through the AccountSelectorDialogListener methods below.
     */
    public final AccountSelectorController accountsBinder = new AccountSelectorController();
    /**
     * Set in createCustomView and cleared in onDestroyView; read it through getBinding, which
     * throws while it is null.
     */
    public FragmentTabRecentsBinding binding;
    /**
     * Bound onto the same root view as binding, so it is set and cleared together with it.
     */
    public RecentsContentBinding contentBinding;
    public FragmentDialogs delegate;
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    public final int toolbarId;
    public final int layoutId;

    /**
     * Filled in by RecentsTabFragment$$PresentersBinder, which assigns this field directly; read
     * it through getPresenter.
     */
    @InjectPresenter
    public RecentsTabPresenter presenter;

    /**
     * Adapter with one delegate that handles every row. The edit flag lives on that delegate and
     * rows only show it after their next bind, so callers notify the adapter after setEditMode.
     */
    public static final class RecentsAdapter extends ListDelegationAdapter {
        public final RecentItemDelegate itemDelegate;

        public RecentsAdapter(LayoutInflater layoutInflater, Function4 onClick, Function3 onLongClick) {
            Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
            this.itemDelegate = new RecentItemDelegate(layoutInflater, onClick, onLongClick);
            delegatesManager.addDelegate(itemDelegate);
        }

        public final void setEditMode(boolean editMode) {
            itemDelegate.setEditMode(editMode);
        }
    }

    /**
     * Binds RecentItem rows and wires their clicks. onClick gets the call log, lookup key, contact
     * id and position; onLongClick gets the row view, the call log and the blocked flag.
     */
    public static final class RecentItemDelegate extends AdapterDelegate {

        public final LayoutInflater layoutInflater;
        public final Function4 onClick;
        public final Function3 onLongClick;
        public boolean editMode;

        public RecentItemDelegate(LayoutInflater layoutInflater, Function4 onClick, Function3 onLongClick) {
            Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
            this.layoutInflater = layoutInflater;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
        }

        @Override
        public boolean isForViewType(Object items, int position) {
            return isForItems((List) items, position);
        }

        @Override
        public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
            bindItem((List) items, position, holder, payloads);
        }

        /**
         * Always true: this is the only delegate, so it takes every item at any position.
         */
        public boolean isForItems(List<RecentItem> items, int position) {
            Intrinsics.checkNotNullParameter(items, "items");
            return true;
        }

        /**
         * Draws the row with the current edit flag, then sets fresh listeners that replace the
         * ones the reused view still held.
         */
        public void bindItem(final List<RecentItem> items, final int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(payloads, "payloads");
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final RecentItem item = items.get(position);
            viewHolder.bind(item, editMode);
            // The position is captured when the row is bound. The list changes in this fragment
            // each notify the adapter, so rows are bound again with their current positions.
            viewHolder.getView().setClickable(true);
            viewHolder.getView().setFocusable(true);
            viewHolder.getView().setOnClickListener(view -> onClick.invoke(item.getCallLog(), item.getLookupKey(), item.getContactId(), position));
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            viewHolder.getView().setOnLongClickListener(view -> {
                onLongClick.invoke(viewHolder.getView(), item.getCallLog(), item.isBlocked());
                return true;
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the row itself.
            View view = layoutInflater.inflate(R.layout.recent_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "layoutInflater.inflate(R…           parent, false)");
            return new ItemViewHolder(view);
        }

        /**
         * Read by bindItem, so it takes effect only for rows bound after the change.
         */
        public final void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }
    }

    /**
     * Looks up every child view once, at creation. bind then only sets their content, which
     * matters because holders are reused for other items.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final View getView() {
            return view;
        }

        public final View view;
        public final CheckBox checkBox;
        public final ImageView firstLettersBg;
        public final TextView firstLetters;
        public final ImageView avatarPlaceholderBg;
        public final ImageView avatarPlaceholder;
        public final ImageView avatar;
        public final ImageView callStatus;
        public final TextView displayName;
        public final TextView callerIdName;
        public final TextView durationStatus;
        public final ImageView infoButton;
        public final TextView dateTime;
        public final View rightDivider1;
        public final Context context;

        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
            this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            this.firstLettersBg = (ImageView) view.findViewById(R.id.firstLettersBg);
            this.firstLetters = (TextView) view.findViewById(R.id.firstLetters);
            this.avatarPlaceholderBg = (ImageView) view.findViewById(R.id.avatarPlaceholderBg);
            this.avatarPlaceholder = (ImageView) view.findViewById(R.id.avatarPlaceholder);
            this.avatar = (ImageView) view.findViewById(R.id.avatar);
            this.callStatus = (ImageView) view.findViewById(R.id.callStatus);
            this.displayName = (TextView) view.findViewById(R.id.displayName);
            this.callerIdName = (TextView) view.findViewById(R.id.tvCallerIdName);
            this.durationStatus = (TextView) view.findViewById(R.id.durationStatus);
            this.infoButton = (ImageView) view.findViewById(R.id.infoButton);
            this.dateTime = (TextView) view.findViewById(R.id.dateTime);
            this.rightDivider1 = view.findViewById(R.id.rightDivider1);
            Context context = view.getContext();
            // Makes a missing context fail here instead of later inside bind.
            Intrinsics.checkNotNull(context);
            this.context = context;
        }

        public final void bind(RecentItem item, boolean isEditMode) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Edit mode shows the checkbox and hides the info button and divider; outside edit
            // mode it is the reverse.
            ViewUtils.setVisibleIf(this.checkBox, isEditMode);
            this.checkBox.setChecked(item.isChecked());
            ViewUtils.setVisibleIf(this.infoButton, !isEditMode);
            ViewUtils.setVisibleIf(this.rightDivider1, !isEditMode);

            // Each branch sets all five avatar views, because a reused holder may still show the
            // views of the item it held before.
            if (Intrinsics.areEqual(item.getAvatar(), RecentItem.Avatar.Placeholder.INSTANCE)) {
                ViewUtils.gone(this.firstLettersBg);
                ViewUtils.gone(this.firstLetters);
                ViewUtils.show(this.avatarPlaceholder);
                ViewUtils.show(this.avatarPlaceholderBg);
                ViewUtils.gone(this.avatar);
            } else if (item.getAvatar() instanceof RecentItem.Avatar.NameLetters) {
                ViewUtils.show(this.firstLettersBg);
                ViewUtils.show(this.firstLetters);
                ViewUtils.gone(this.avatarPlaceholder);
                ViewUtils.gone(this.avatarPlaceholderBg);
                ViewUtils.gone(this.avatar);
                this.firstLetters.setText(((RecentItem.Avatar.NameLetters) item.getAvatar()).getLetters());
            } else if (item.getAvatar() instanceof RecentItem.Avatar.Image) {
                ViewUtils.gone(this.firstLettersBg);
                ViewUtils.gone(this.firstLetters);
                ViewUtils.gone(this.avatarPlaceholder);
                ViewUtils.gone(this.avatarPlaceholderBg);
                ViewUtils.show(this.avatar);
                // Glide loads the contact photo asynchronously and crops it to a circle.
                Glide.with(this.context).load(((RecentItem.Avatar.Image) item.getAvatar()).getUri()).apply(RequestOptions.circleCropTransform()).into(this.avatar);
            }

            this.displayName.setText(item.getDisplayName());
            this.callerIdName.setText(item.getCallerIdName());
            this.dateTime.setText(item.getDateTime());
            this.durationStatus.setText(item.getDurationStatus());

            // One tint colours the status text, the name and the call icon. It is
            // recent_call_icon_tint for calls whose isCompleted is true and colorPrimary for all
            // others.
            int tint = item.isCompleted() ?
                    ContextCompat.getColor(this.context, R.color.recent_call_icon_tint) :
                    ContextCompat.getColor(this.context, R.color.colorPrimary);

            this.durationStatus.setTextColor(tint);
            this.displayName.setTextColor(tint);
            // The style is set both ways so that a reused row drops the italic of a blocked
            // number.
            this.displayName.setTypeface(null, item.isBlocked() ? android.graphics.Typeface.ITALIC : android.graphics.Typeface.NORMAL);

            // Each of the three CallType values maps to a drawable; the default branch only
            // catches a value outside them.
            int statusIcon = 0;
            switch (item.getIcon()) {
                case MISSED:
                    statusIcon = R.drawable.baseline_call_missed_24;
                    break;
                case INCOMING:
                    statusIcon = R.drawable.baseline_call_received_24;
                    break;
                case OUTGOING:
                    statusIcon = R.drawable.baseline_call_made_24;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            this.callStatus.setImageResource(statusIcon);
            this.callStatus.setColorFilter(tint);

            // The transparent branch is needed for the same reuse reason: otherwise a recycled row
            // would keep the selection colour.
            if (item.isChecked()) {
                this.view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.recent_item_selection_color));
            } else {
                this.view.setBackgroundColor(ContextCompat.getColor(this.context, android.R.color.transparent));
            }
        }
    }

    /**
     * One row's display data, built by Factory.create. All fields are final except checked, which
     * selection mode flips in place. equals and hashCode include checked, so the same call
     * compares unequal once it is selected.
     */
    public static final class RecentItem {
        public final String displayName;
        public final String callerIdName;
        public final String durationStatus;
        public final String dateTime;
        public final Avatar avatar;
        public final boolean isCompleted;
        public final CallType icon;
        public final CallLogRecord callLog;
        public final String lookupKey;
        public final long contactId;
        public boolean checked;
        public final boolean blocked;

        public static final Factory FACTORY = new Factory();
        public static final int STABLE = 8;

        public RecentItem(String displayName, String callerIdName, String durationStatus,
                          String dateTime, Avatar avatar, boolean isCompleted, CallType icon,
                          CallLogRecord callLog, String lookupKey, long contactId, boolean isChecked, boolean isBlocked) {
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            Intrinsics.checkNotNullParameter(callerIdName, "callerIdName");
            Intrinsics.checkNotNullParameter(durationStatus, "durationStatus");
            Intrinsics.checkNotNullParameter(dateTime, "dateTime");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(callLog, "callLog");
            Intrinsics.checkNotNullParameter(lookupKey, "lookupKey");
            this.displayName = displayName;
            this.callerIdName = callerIdName;
            this.durationStatus = durationStatus;
            this.dateTime = dateTime;
            this.avatar = avatar;
            this.isCompleted = isCompleted;
            this.icon = icon;
            this.callLog = callLog;
            this.lookupKey = lookupKey;
            this.contactId = contactId;
            this.checked = isChecked;
            this.blocked = isBlocked;
        }

        public boolean isBlocked() {
            return blocked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public CallLogRecord getCallLog() {
            return callLog;
        }

        public CallType getIcon() {
            return icon;
        }

        public String getLookupKey() {
            return lookupKey;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public long getContactId() {
            return contactId;
        }

        public Avatar getAvatar() {
            return avatar;
        }

        public String getCallerIdName() {
            return callerIdName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDurationStatus() {
            return durationStatus;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RecentItem)) return false;
            RecentItem recentItem = (RecentItem) other;
            if (!Intrinsics.areEqual(displayName, recentItem.displayName)) return false;
            if (!Intrinsics.areEqual(callerIdName, recentItem.callerIdName)) return false;
            if (!Intrinsics.areEqual(durationStatus, recentItem.durationStatus)) return false;
            if (!Intrinsics.areEqual(dateTime, recentItem.dateTime)) return false;
            if (!Intrinsics.areEqual(avatar, recentItem.avatar)) return false;
            if (isCompleted != recentItem.isCompleted) return false;
            if (icon != recentItem.icon) return false;
            if (!Intrinsics.areEqual(callLog, recentItem.callLog)) return false;
            if (!Intrinsics.areEqual(lookupKey, recentItem.lookupKey)) return false;
            if (contactId != recentItem.contactId) return false;
            if (checked != recentItem.checked) return false;
            return blocked == recentItem.blocked;
        }

        /**
         * Combines the same twelve fields as equals with the usual 31 multiplier, so equal items
         * hash equally.
         */
        @Override
        public int hashCode() {
            int result = displayName.hashCode();
            result = 31 * result + callerIdName.hashCode();
            result = 31 * result + durationStatus.hashCode();
            result = 31 * result + dateTime.hashCode();
            result = 31 * result + avatar.hashCode();
            result = 31 * result + (isCompleted ? 1 : 0);
            result = 31 * result + icon.hashCode();
            result = 31 * result + callLog.hashCode();
            result = 31 * result + lookupKey.hashCode();
            result = 31 * result + Long.hashCode(contactId);
            result = 31 * result + (checked ? 1 : 0);
            result = 31 * result + (blocked ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "RecentItem(displayName=" + displayName + ", callerIdName=" + callerIdName +
                    ", durationStatus=" + durationStatus + ", dateTime=" + dateTime +
                    ", avatar=" + avatar + ", isCompleted=" + isCompleted +
                    ", icon=" + icon + ", callLog=" + callLog + ", lookupKey=" + lookupKey +
                    ", contactId=" + contactId + ", checked=" + checked + ", blocked=" + blocked + ")";
        }

        /**
         * Turns one CallLogRecord into a RecentItem. The contact is found by number through the
         * CallsFilter, and the blocked flag comes from the BlacklistController.
         */
        public static final class Factory {
            public Factory() {}

            public RecentItem create(Context context,
                                     CallLogRecord callLog,
                                     CallsFilter cachedContactNumbers,
                                     BlacklistController blacklistController) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(callLog, "callLog");
                Intrinsics.checkNotNullParameter(cachedContactNumbers, "cachedContactNumbers");
                Intrinsics.checkNotNullParameter(blacklistController, "blacklistController");

                // The remote number drives the contact lookup, the fallback display name and the
                // block check.
                CallParty phoneNumber = callLog.getRemoteAddress();
                ContactNumber contact = cachedContactNumbers.findContact(phoneNumber.getNumber());

                // With no matching contact, the row shows the raw number. With a contact whose
                // display name PhoneNumberValidator.isValid accepts, it shows that name.
                String displayName = contact != null && PhoneNumberValidator.isValid(contact.getDisplayName()) ?
                        contact.getDisplayName() : phoneNumber.getNumber();
                Avatar avatar;

                // Avatar precedence: the contact photo first, then the first letters of the
                // contact's name when that name is not blank, then the placeholder. The
                // placeholder also covers calls with no contact.
                if (contact != null && contact.getPhotoUri() != null) {
                    Uri imageUri = contact.getPhotoUri();
                    avatar = new Avatar.Image(imageUri);
                } else if (contact != null && !PhoneNumberValidator.isBlank(contact.getDisplayName())) {
                    String letters = AccountLookup.firstLetters(contact.getDisplayName());
                    avatar = new Avatar.NameLetters(letters);
                } else {
                    avatar = Avatar.Placeholder.INSTANCE;
                }

                String durationStatus;
                // Status text precedence: for status-ok calls, the duration with localized hour,
                // minute and second labels. Otherwise missed for cancelled calls, declined for
                // declined calls, and an empty string for anything else.
                if (callLog.isStatusOk()) {
                    durationStatus = DateFormatter.INSTANCE.formatDuration(callLog.getDuration(),
                            context.getString(R.string.hours),
                            context.getString(R.string.min),
                            context.getString(R.string.sec));
                } else if (callLog.isCancelled()) {
                    durationStatus = context.getString(R.string.recent_missed);
                } else if (callLog.isDeclined()) {
                    durationStatus = context.getString(R.string.recent_declined);
                } else {
                    durationStatus = "";
                }

                String dateTime = DateFormatter.INSTANCE.formatTimestamp(callLog.getTimestamp());

                // Cancelled takes precedence over direction: a cancelled incoming call gets
                // MISSED, not INCOMING.
                CallType iconCallType = callLog.isCancelled() ? CallType.MISSED :
                        (callLog.isIncoming() ? CallType.INCOMING : CallType.OUTGOING);

                // callerIdName comes from the call party itself, not the contact, so it is shown
                // even when a contact name is.
                String callerIdName = phoneNumber.getDisplayName();
                // isCompleted drives the row tint: a call whose isStatusOk is false is drawn in
                // colorPrimary.
                boolean isCompleted = callLog.isStatusOk();
                String lookupKey = contact != null ? contact.getLookupKey() : null;
                // The constructor rejects a null lookupKey, so a missing contact or key becomes an
                // empty string; contactId likewise falls back to 0.
                if (lookupKey == null) {
                    lookupKey = "";
                }
                long contactId = contact != null ? contact.getContactId() : 0;

                boolean isBlocked = blacklistController.isBlocked(phoneNumber.getNumber());

                // Rows always start unchecked; selection is applied later through setChecked.
                return new RecentItem(displayName, callerIdName, durationStatus, dateTime,
                        avatar, isCompleted, iconCallType, callLog, lookupKey, contactId, false, isBlocked);
            }
        }

        public enum CallType {
            INCOMING,
            OUTGOING,
            MISSED
        }

        /**
         * Three avatar kinds. The shared Placeholder.INSTANCE is matched by equality in bind,
         * while Image and NameLetters compare by their uri or letters.
         */
        public abstract static class Avatar {
            public Avatar() {}

            public static final class Placeholder extends Avatar {
                public static final Placeholder INSTANCE = new Placeholder();
                public Placeholder() {
                    super();
                }
            }

            public static final class Image extends Avatar {
                public final Uri uri;
                public Image(Uri uri) {
                    Intrinsics.checkNotNullParameter(uri, "uri");
                    this.uri = uri;
                }

                public Uri getUri() {
                    return uri;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof Image)) return false;
                    Image image = (Image) other;
                    if (!Intrinsics.areEqual(uri, image.uri)) return false;
                    return true;
                }

                @Override
                public int hashCode() {
                    return uri.hashCode();
                }

                @Override
                public String toString() {
                    return "Image(uri=" + uri + ")";
                }
            }

            public static final class NameLetters extends Avatar {
                public final String letters;
                public NameLetters(String letters) {
                    Intrinsics.checkNotNullParameter(letters, "letters");
                    this.letters = letters;
                }

                public String getLetters() {
                    return letters;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof NameLetters)) return false;
                    NameLetters nameLetters = (NameLetters) other;
                    if (!Intrinsics.areEqual(letters, nameLetters.letters)) return false;
                    return true;
                }

                @Override
                public int hashCode() {
                    return letters.hashCode();
                }

                @Override
                public String toString() {
                    return "NameLetters(letters=" + letters + ")";
                }
            }
        }
    }


    /**
     * Fixes the layout and toolbar ids, and asks the app component to inject this fragment at
     * construction, before any lifecycle callback.
     */
    public RecentsTabFragment() {
        this.toolbarId = R.id.toolbar;
        this.layoutId = R.layout.fragment_tab_recents;
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public int getToolbarId() {
        return toolbarId;
    }

    public final void setupToolbar() {
        // Default toolbar state: the tab title, no back button, and the normal menu with this
        // fragment handling its item clicks.
        getBinding().toolbar.setTitle(getString(R.string.tab_recents_title));
        getMenuHelper().setBackButtonVisible(false);
        // Kotlin default-argument call: mask 4 leaves the third argument at its default
        getMenuHelper().inflateMenu(R.menu.recent_fragment, this, null);
    }

    @Override
    public CoordinatorLayout createCustomView(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding must be assigned before the next line, since getBinding throws while it is null.
        // The content binding is bound onto the same root rather than inflated separately.
        binding = FragmentTabRecentsBinding.inflate(inflater, parent, false);
        contentBinding = RecentsContentBinding.bind(getBinding().getRoot());

        CoordinatorLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…ding.root)\n        }.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs only after super.onViewCreated, because getMenuHelper needs requireView to return
        // the new view.
        setupToolbar();
    }

    @Override
    public void updateCalls(List<CallLogRecord> calls, CallsFilter cachedContactNumbers, BlacklistController blacklistController) {
        Intrinsics.checkNotNullParameter(calls, "calls");
        Intrinsics.checkNotNullParameter(cachedContactNumbers, "cachedContactNumbers");
        Intrinsics.checkNotNullParameter(blacklistController, "blacklistController");

        // Every call is rebuilt into a fresh item, so any earlier checked state is dropped; the
        // whole list is replaced and every row rebound.
        getAdapter().setItems(calls.stream()
                .map(callLog -> RecentItem.FACTORY.create(requireContext(), callLog, cachedContactNumbers, blacklistController))
                .collect(Collectors.toList()));
        getAdapter().notifyDataSetChanged();

        // The empty check uses the input list, which matches the adapter's list because mapping
        // makes one item per call.
        if (calls.isEmpty()) {
            ViewUtils.show(getBindingContent().emptyPlaceholder);
            ViewUtils.gone(getBindingContent().recyclerView);
        } else {
            ViewUtils.gone(getBindingContent().emptyPlaceholder);
            ViewUtils.show(getBindingContent().recyclerView);
        }
    }

    @Override
    public void initViews() {
        // Attaches the lazily built adapter. A tap on the profile area calls the presenter's
        // loadAccounts.
        getBindingContent().recyclerView.setAdapter(getAdapter());
        getBindingContent().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().profileLayout.setOnClickListener(view -> getPresenter().loadAccounts());
    }

    @Override
    public void setActionMode(boolean editMode) {
        // Expands the app bar when entering edit mode and collapses it when leaving; the list
        // itself is disabled while editing.
        AppBarLayout appBarLayout = getBinding().appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.appBar");
        // Kotlin default-argument call: mask 2 leaves the second argument at its default
        appBarLayout.setExpanded(editMode);

        RecyclerView recyclerView = getBindingContent().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "bindingContent.recyclerView");
        recyclerView.setEnabled(!editMode);

        // Swaps the toolbar menu and passes HideDeleteMenuAction, which hides the delete item in
        // the menu it receives. updateHeader makes delete visible again once selectedCount is
        // above 0.
        getMenuHelper().inflateMenu(editMode ? R.menu.recent_action_fragment
                : R.menu.recent_fragment, this, HideDeleteMenuAction.INSTANCE);

        // The back arrow shows only in edit mode. Its click goes to OnBackClick, which asks the
        // presenter to clear the selection; a new OnBackClick is set on every call.
        getMenuHelper().setBackButtonVisible(editMode);

        getMenuHelper().setOnNavigationClick(new OnBackClick());

        getAdapter().setEditMode(editMode);

        // Leaving edit mode unchecks every item before the rebind below, so checkboxes hide and
        // selection backgrounds reset together.
        if (!editMode) {
            // The null check covers an adapter whose items were never set.
            List<RecentItem> items = (List<RecentItem>) getAdapter().getItems();
            if (items != null) {
                for (RecentItem item : items) {
                    item.setChecked(false);
                }
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both bindings makes any late view call fail in getBinding instead of touching
        // destroyed views; updateRecordTimes checks binding to avoid that.
        binding = null;
        contentBinding = null;
    }

    @Override
    public void updateHeader(boolean editMode, int selectedCount) {
        if (editMode) {
            if (selectedCount > 0) {
                // Example: in edit mode with 3 rows selected, the title is
                // tab_recents_action_mode_selected formatted with 3 and delete is shown. With 0
                // rows, the plain action-mode title is used and delete is hidden.
                getBinding().toolbar.setTitle(getString(R.string.tab_recents_action_mode_selected, selectedCount));
            } else {
                getBinding().toolbar.setTitle(getString(R.string.tab_recents_action_mode));
            }
            Menu menu = getMenuHelper().getMenu();
            // The menu may not exist yet, so a missing menu or item is skipped.
            MenuItem menuItem = menu != null ? menu.findItem(R.id.menu_delete) : null;
            if (menuItem != null) {
                menuItem.setVisible(selectedCount > 0);
            }
        } else {
            getBinding().toolbar.setTitle(getString(R.string.tab_recents_title));
        }
    }

    /**
     * Sets one row's checked flag and rebinds only that row. position must index the adapter's
     * current list, or get throws.
     */
    @Override
    public void updateSelectedItem(int position, boolean checked) {
        ((List<RecentItem>) getAdapter().getItems()).get(position).setChecked(checked);
        getAdapter().notifyItemChanged(position);
    }

    /**
     * Returns the single adapter held by adapterLazy. It survives onDestroyView, since only the
     * bindings are cleared there.
     */
    public final RecentsAdapter getAdapter() {
        return (RecentsAdapter) adapterLazy.getValue();
    }

    /**
     * Built on the first getAdapter call, using the fragment's layout inflater at that moment. The
     * click callback passes only the call log and position to the presenter, ignoring the lookup
     * key and contact id; the long-press callback opens the call menu.
     */
    public final Lazy adapterLazy = LazyKt.lazy(() -> {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        RecentsAdapter adapter = new RecentsAdapter(layoutInflater, (callLog, lookupKey, contactId, position) -> {
            getPresenter().onCallLogClick((CallLogRecord) callLog, ((Number) position).intValue());
            return Unit.INSTANCE;
        }, (view, callLog, isBlocked) -> {
            showCallMenu((View) view, (CallLogRecord) callLog, (Boolean) isBlocked);
            return Unit.INSTANCE;
        });
        adapter.setItems(CollectionsKt.emptyList()); // Initialize with an empty list
        return adapter;
    });


    /**
     * Chooses the popup by number length. A number longer than 3 characters gets the block or
     * unblock menu depending on isBlocked; a 3-character number gets the non-blocking menu.
     */
    public final void showCallMenu(View v, CallLogRecord callLog, boolean isBlocked) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        if (callLog.getRemoteAddress().getNumber().length() > 3) {
            if (isBlocked) {
                popup.inflate(R.menu.resent_tab_blacklist_unblocking_menu);
            } else {
                popup.inflate(R.menu.resent_tab_blacklist_blocking_menu);
            }
        } else {
            popup.inflate(R.menu.resent_tab_blacklist_non_blocking_menu);
        }

        // Dispatches by item id to block, unblock or copy. Ids the inflated menu lacks never
        // arrive, and every click returns true as handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.block_number) {
                    getPresenter().blockCallLog(callLog);
                } else if (item.getItemId() == R.id.unblock_number) {
                    getPresenter().unblockCallLog(callLog);
                } else if (item.getItemId() == R.id.copy_number) {
                    getPresenter().copyNumber(callLog);
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * First of the account sheet callbacks; this one and the two below pass the account id
     * straight to the presenter.
     */
    @Override
    public void onAccountEnabledChanged(String id, boolean checked) {
        Intrinsics.checkNotNullParameter(id, "id");
        getPresenter().setAccountActive(id, checked);
    }

    @Override
    public void onAccountSettings(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        getPresenter().openProfile(id);
    }

    @Override
    public void onAccountChosen(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        getPresenter().switchAccount(id);
    }

    /**
     * Handles both toolbar menus: edit enters selection mode and delete removes the selected call
     * logs. A null item or any other id is ignored, and true is returned in every case.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Integer valueOf = menuItem != null ? Integer.valueOf(menuItem.getItemId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.menu_edit) {
            getPresenter().enterSelectionMode();
        } else if (valueOf != null && valueOf.intValue() == R.id.menu_delete) {
            getPresenter().deleteSelectedCallLogs();
        }
        return true;
    }

    /**
     * Forwarded so the presenter learns that the account sheet was closed.
     */
    @Override
    public void onAccountsDismissed() {
        getPresenter().onAccountsDismissed();
    }

    /**
     * Navigation-click callback for the edit-mode back arrow. Invoking it clears the selection
     * through the presenter and returns Unit.
     */
    private final class OnBackClick extends Lambda implements Function0 {
        OnBackClick() {
            super(0);
        }

        public final void onClick() {
            getPresenter().clearSelection();
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens the account sheet with the given accounts; updateAccounts below passes a new list to
     * the same controller.
     */
    @Override
    public void showProfileSelector(List<AccountRecord> list) {
        Intrinsics.checkNotNullParameter(list, "accounts");
        accountsBinder.showAccounts(this, list);
    }

    @Override
    public void updateAccounts(List<AccountRecord> list) {
        Intrinsics.checkNotNullParameter(list, "accounts");
        accountsBinder.updateAccounts(this, list);
    }

    @Override
    public void updateSelectedProfile(AccountRecord accountRecord) {
        Intrinsics.checkNotNullParameter(accountRecord, "account");
        // When PhoneNumberValidator.isValid accepts the image string, it is loaded as a file path
        // and circle-cropped. Otherwise the first letters of the account name are shown.
        if (PhoneNumberValidator.isValid(accountRecord.getImage())) {
            ViewUtils.show(getBinding().profileAvatar);
            ViewUtils.show(getBinding().profileAvatar);
            ViewUtils.gone(getBinding().profileFirstLettersBg);
            ViewUtils.gone(getBinding().profileFirstLetters);
            Glide.with(requireContext()).load(new File(accountRecord.getImage())).apply(RequestOptions.circleCropTransform()).into(getBinding().profileAvatar);
        } else {
            ViewUtils.gone(getBinding().profileAvatar);
            ViewUtils.show(getBinding().profileFirstLetters);
            ViewUtils.show(getBinding().profileFirstLettersBg);
            getBinding().profileFirstLetters.setText(AccountLookup.firstLetters(accountRecord.getAccountName()));
        }
    }

    @Override
    public void updateRegistrationStatus(AccountRecord accountRecord, RegistrationStatus registrationStatus) {
        Intrinsics.checkNotNullParameter(accountRecord, "account");
        Intrinsics.checkNotNullParameter(registrationStatus, "regStatus");
        // Order matters. An account whose dndNever is true shows the error circle whatever the
        // status. The default status hides the icon. Otherwise a registered status shows success
        // and an unregistered one shows the error circle.
        if (accountRecord.dndNever()) {
            showRegistrationError();
        } else if (Intrinsics.areEqual(registrationStatus, RegistrationStatus.Companion.getDefault())) {
            hideRegistrationStatus();
        } else if (registrationStatus.isRegistered()) {
            showRegistrationSuccess();
        } else if (!registrationStatus.isRegistered()) {
            showRegistrationError();
        }
    }

    /**
     * Shows the status circle with the success image; showRegistrationError does the same with the
     * error image, and hideRegistrationStatus removes the circle.
     */
    public final void showRegistrationSuccess() {
        ViewUtils.show(getBinding().ivRegStatus);
        getBinding().ivRegStatus.setImageResource(R.drawable.registration_success_circle);
    }

    public final void hideRegistrationStatus() {
        ViewUtils.gone(getBinding().ivRegStatus);
    }

    public final void showRegistrationError() {
        ViewUtils.show(getBinding().ivRegStatus);
        getBinding().ivRegStatus.setImageResource(R.drawable.registration_error_circle);
    }

    /**
     * Throws IllegalStateException outside the view's lifetime, that is, before createCustomView
     * or after onDestroyView.
     */
    public final FragmentTabRecentsBinding getBinding() {
        FragmentTabRecentsBinding fragmentTabRecentsBinding = binding;
        if (fragmentTabRecentsBinding != null) {
            return fragmentTabRecentsBinding;
        } else {
            throw new IllegalStateException("view binding is not created");
        }
    }

    /**
     * Follows the same lifetime rule as getBinding, since both bindings are set and cleared
     * together.
     */
    public final RecentsContentBinding getBindingContent() {
        RecentsContentBinding recentsContentBinding = contentBinding;
        if (recentsContentBinding != null) {
            return recentsContentBinding;
        } else {
            throw new IllegalStateException("view binding is not created");
        }
    }

    /**
     * Throws if Moxy has not yet injected the presenter; the return after that call is never
     * reached.
     */
    public final RecentsTabPresenter getPresenter() {
        RecentsTabPresenter recentsTabPresenter = presenter;
        if (recentsTabPresenter != null) {
            return recentsTabPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
    }

    /**
     * Bound to the current toolbar by getMenuHelper.
     */
    public final ToolbarController menuHelper = new ToolbarController();

    /**
     * The controller of this tab's own toolbar (getToolbarId), bound to it on first use after the
     * view is created.
     */
    public final ToolbarController getMenuHelper() {
        // The toolbar is looked up in the current view on every call, and requireView throws
        // outside the view's lifetime. After a view is recreated its toolbar is a new instance, so
        // the controller is set up again; repeated calls on one view reuse it.
        Toolbar toolbar = requireView().findViewById(getToolbarId());
        if (menuHelper.getToolbar() != toolbar) {
            menuHelper.setupToolbar(requireActivity(), toolbar);
        }
        return menuHelper;
    }

    /**
     * Adds a further page of calls under the rows shown; rows keep their checked state.
     */
    @Override
    public void appendCalls(List calls, CallsFilter filter, BlacklistController blacklistController) {
        // Copies the current items into a new list rather than editing the adapter's list, then
        // appends. For example, 20 rows plus a page of 20 gives 40, with the first 20 unchanged.
        // The empty placeholder is not toggled here.
        List<RecentItem> items = new java.util.ArrayList<>((List<RecentItem>) getAdapter().getItems());
        for (Object callLog : calls) {
            items.add(RecentItem.FACTORY.create(requireContext(), (CallLogRecord) callLog, filter, blacklistController));
        }
        getAdapter().setItems(items);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The next page is being read while show is true.
     */
    @Override
    public void showLoadingMore(boolean show) {
        // The loading indicator itself is handled by the inherited setLoadingVisible.
        setLoadingVisible(show);
    }

    /**
     * The presenter's once-a-second tick: the rows are bound again (checked state and blocked
     * style stay as the items hold them).
     */
    @Override
    public void updateRecordTimes() {
        // Skips the rebind when the view is gone or RecyclerView is computing a layout, because a
        // data-set notify during layout would throw.
        if (binding != null && !getBindingContent().recyclerView.isComputingLayout()) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The account sheet's "add account" row: the profiles screen in its create mode.
     */
    @Override
    public void onAddAccount() {
        getPresenter().openProfiles();
    }
}
