/*
 * Shows the settings tab: a collapsing app bar with the selected account's avatar or initials and
 * a registration-status icon, above a list of settings rows. The Moxy-injected presenter drives
 * the view through the ProfileSelectorView and ProgressView callbacks. Row taps and
 * account-selector callbacks go back to the presenter. View bindings are created in
 * createCustomView, used from onViewCreated, and cleared in onDestroyView, so getBinding and
 * getListBinding only work in between. Rows are SettingsItem values shown through a
 * single-delegate adapter, and the adapter's click handler dispatches on each item's screen
 * string.
 */
package com.gartador.sip.ui.screen.tab.settings;

import app.binding.CollapsingAppBarBinding;
import app.binding.PlainRecyclerBinding;

import kotlin.Unit;



import kotlin.collections.CollectionsKt;

import dialog.ToolbarFragment;

import view.extensions.AppBarLayoutKt;
import view.extensions.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import app.settings.ProfileSelectorView;

import progress.ProgressView;

import accounts.selector.AccountSelectorDialogListener;
import accounts.selector.AccountSelectorController;

import app.theme.attrs.DefaultFlags;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;

import model.RegistrationStatus;

import logs.LogStorage;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.gartador.sip.R;
import com.gartador.sip.data.profile.AccountRecord;

import java.io.File;
import java.util.List;

import moxy.presenter.InjectPresenter;

public final class SettingsTabFragment extends ToolbarFragment implements ProfileSelectorView, ProgressView, AccountSelectorDialogListener {

	public static final Companion Companion = new Companion(null);

	public static final int SPAN_COUNT = 8;

	/**
	 * Every call passes this fragment, so the selector's callbacks come back through the
	 * AccountSelectorDialogListener methods below.
	 */
	@NonNull
	public final AccountSelectorController accountsHelper = new AccountSelectorController();
	@IdRes
	public final int toolbarId = 2131362568;
	@LayoutRes
	public final int layoutId = R.layout.fragment_settings;
	/**
	 * Set by the binder's setPresenter; it is null until Moxy binds, and every click handler here
	 * dereferences it.
	 */
	@InjectPresenter
	public SettingsTabPresenter presenter;

	public CollapsingAppBarBinding binding;
	public PlainRecyclerBinding listBinding;

	private void setupList() {
		// The list is the eight fixed rows, then share_logs only when DefaultFlags.defaultDisabled
		// is true, then dev_settings_screen only when DefaultFlags.disabled is true. For example,
		// with both flags true there are 10 rows in that order.
		@NonNull List<SettingsItem> items = CollectionsKt.plus(
				CollectionsKt.plus(CollectionsKt.listOf(new SettingsItem[]{
						new SettingsItem("profiles_screen", R.drawable.ic_settings_profile, R.string.settings_profiles_item, R.color.green, null),
						new SettingsItem("conn_screen", R.drawable.ic_settings_connection, R.string.settings_connection_item, R.color.green, null),
						new SettingsItem("codecs_screen", R.drawable.ic_settings_sound, R.string.settings_codecs_item, R.color.green, null),
						new SettingsItem("ringtone_screen", R.drawable.ic_settings_ringtone, R.string.settings_ringtone_item, R.color.green, null),
						new SettingsItem("android_screen", R.drawable.ic_settings_android, R.string.settings_android_item, R.color.green, null),
						new SettingsItem("about_screen", R.drawable.ic_settings_about, R.string.settings_about_item, R.color.green, null),
						new SettingsItem("privacy_screen", R.drawable.ic_settings_privacy, R.string.settings_privacy_item, R.color.green, null),
						new SettingsItem("terms_screen", R.drawable.ic_settings_terms, R.string.settings_terms_item, R.color.green, null)
				}), (DefaultFlags.defaultDisabled) ? CollectionsKt.listOf(
				new SettingsItem("share_logs", R.drawable.ic_settings_debug_logs, R.string.settings_debug_log_item, R.color.green, null)
		) : CollectionsKt.emptyList()
		), (DefaultFlags.disabled) ?
				CollectionsKt.listOf(new SettingsItem("dev_settings_screen", R.drawable.ic_settings_dev_options, 0, R.color.green, "Developer Settings")) : CollectionsKt.emptyList()
		);

		// Each row's screen key must match a case below; a key with no case is ignored when
		// tapped.
		getListBinding().recyclerView.setAdapter(new SettingsAdapter(
				getRouter(),
				items, (SettingsItem item) -> {
			switch (item.getScreen()) {
				case "profiles_screen":
					presenter.openProfiles();
					break;
				case "about_screen":
					presenter.openAbout();
					break;
				case "android_screen":
					presenter.onAndroidClick();
					break;
				case "codecs_screen":
					presenter.onCodecsClick();
					break;
				case "conn_screen":
					presenter.onConnectionClick();
					break;
				case "dev_settings_screen":
					presenter.onDevSettingsClick();
					break;
				case "privacy_screen":
					presenter.openPrivacyPolicy();
					break;
				case "ringtone_screen":
					presenter.onRingtoneClick();
					break;
				case "terms_screen":
					presenter.openTermsOfService();
					break;
				case "share_logs":
					shareLogs();
					break;
			}
			// Function1 must return a value, so Unit.INSTANCE is returned on every path, including
			// an unmatched key.
			return Unit.INSTANCE;
		}));
		getListBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Tapping the header container asks the presenter to load the account list rather than
		// opening a screen.
		getBinding().container.setOnClickListener(view -> presenter.loadAccountList());
	}

	private void setupToolbar() {
		getBinding().collapsingToolbar.setTitle(getString(R.string.settings_title));
		getToolbarHelper().setBackButtonVisible(false);
	}

	private void showRegisteredIcon() {
		ViewUtils.show(getBinding().ivRegStatus);
		getBinding().ivRegStatus.setImageResource(R.drawable.status_icon_registered);
	}

	private void hideStatusIcon() {
		ViewUtils.hide(getBinding().ivRegStatus);
	}

	private void showUnregisteredIcon() {
		ViewUtils.show(getBinding().ivRegStatus);
		getBinding().ivRegStatus.setImageResource(R.drawable.status_icon_unregistered);
	}

	/**
	 * These listener callbacks pass the account id straight to the presenter and keep no state
	 * here.
	 */
	@Override
	public void onAccountChosen(@NonNull String id) {
		presenter.switchAccount(id);
	}

	@Override
	public void onAccountEnabledChanged(@NonNull String id, boolean active) {
		presenter.setAccountEnabled(id, active);
	}

	@Override
	public void showProfileSelector(@NonNull List accounts) {
		accountsHelper.showAccounts(this, accounts);
	}

	@Override
	public void updateAccounts(@NonNull List accounts) {
		accountsHelper.updateAccounts(this, accounts);
	}

	@Override
	public void onAddAccount() {
		presenter.openAddAccount();
	}

	@Override
	public void onAccountSettings(@NonNull String id) {
		presenter.openAccountProfile(id);
	}

	@Override
	public void updateSelectedProfile(@NonNull AccountRecord account) {
		// A non-empty image path is loaded from a local file into a circle-cropped avatar, and the
		// initials views are hidden. Otherwise the avatar is hidden and initials from the account
		// name are shown over their background.
		if (PhoneNumberValidator.hasText(account.getImage())) {
			ViewUtils.show(getBinding().profileAvatar);
			ViewUtils.show(getBinding().profileAvatar);
			ViewUtils.hide(getBinding().profileFirstLettersBg);
			ViewUtils.hide(getBinding().profileFirstLetters);
			Glide.with(requireContext())
					.load(new File(account.getImage()))
					.apply(RequestOptions.circleCropTransform())
					.into(getBinding().profileAvatar);
		} else {
			ViewUtils.hide(getBinding().profileAvatar);
			ViewUtils.show(getBinding().profileFirstLetters);
			ViewUtils.show(getBinding().profileFirstLettersBg);
			getBinding().profileFirstLetters.setText(AccountLookup.firstLetters(account.getAccountName()));
		}
	}

	@Override
	public void updateRegistrationStatus(@NonNull AccountRecord account, @NonNull RegistrationStatus regStatus) {
		// The order of checks matters. redStatus() overrides any registration status, a status
		// equal to the default hides the icon, and only after that does isRegistered() choose
		// between the registered and unregistered icons.
		if (account.redStatus()) {
			showUnregisteredIcon();
		} else if (Intrinsics.areEqual(regStatus, RegistrationStatus.Companion.getDefault())) {
			hideStatusIcon();
		} else if (regStatus.isRegistered()) {
			showRegisteredIcon();
		} else if (!regStatus.isRegistered()) {
			showUnregisteredIcon();
		}
	}

	@Override
	public void onScreenShown() {
		// Each time the tab is shown, it runs the same presenter action as tapping the profiles
		// row.
		presenter.openProfiles();
	}

	@Override
	public int getLayoutRes() {
		return layoutId;
	}

	@Override
	public int getToolbarId() {
		return toolbarId;
	}

	@NonNull
	@Override
	public CoordinatorLayout createCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
		// The binding is inflated without attaching to the container. listBinding binds to the
		// same root view, so both bindings share one view tree and are cleared together.
		binding = CollapsingAppBarBinding.inflate(inflater, container, false);
		listBinding = PlainRecyclerBinding.bind(getBinding().getRoot());
		return binding.getRoot();
	}

	@NonNull
	public final CollapsingAppBarBinding getBinding() {
		// Throws when called before createCustomView or after onDestroyView.
		if (binding == null) throw new IllegalStateException("view binding is not created");
		return binding;
	}

	@NonNull
	public final PlainRecyclerBinding getListBinding() {
		if (listBinding == null) throw new IllegalStateException("view binding is not created");
		return listBinding;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Once both references are cleared, any later access through the getters fails fast
		// instead of touching views that have been destroyed.
		binding = null;
		listBinding = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setupList and setupToolbar read the bindings, so they must run after createCustomView,
		// which holds here because onViewCreated follows view creation.
		AppBarLayoutKt.attachOffsetListener(getBinding().appBar);
		setupList();
		setupToolbar();
	}

	public final SettingsTabPresenter getPresenter() {
		return presenter;
	}

	public final void shareLogs() {
		// exportFile may return null, and in that case nothing is shared.
		File share = LogStorage.DEFAULT.exportFile(requireContext());
		if (share != null) {
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// getUriForFile only accepts an authority that matches a declared FileProvider, here
			// the package name plus ".fileprovider"; otherwise it throws IllegalArgumentException.
			final Uri fileURI = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", share);
			requireContext().grantUriPermission(requireContext().getPackageName(), fileURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.setType("text/plain");
			// FLAG_GRANT_READ_URI_PERMISSION on the intent lets the chosen receiving app open the
			// content URI in EXTRA_STREAM.
			sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
			// The chooser title reuses the share_logs row's string.
			startActivity(Intent.createChooser(sendIntent, getString(R.string.settings_debug_log_item)));
		}
	}

	public static final class SettingsAdapter extends ListDelegationAdapter<List<SettingsItem>> {

		/**
		 * The adapter has exactly one delegate, and its items are set once at construction; it is
		 * rebuilt whenever setupList runs.
		 */
		public SettingsAdapter(@NonNull AppCompatActivity activity, @NonNull List<SettingsItem> items, @NonNull Function1<? super SettingsItem, Unit> onClick) {
			super();
			delegatesManager.addDelegate(new SettingsAdapterDelegate(activity, onClick));
			setItems(items);
		}
	}

	public static final class SettingsAdapterDelegate extends AdapterDelegate<List<SettingsItem>> {
		public final LayoutInflater inflater;
		public final Function1<? super SettingsItem, Unit> onClick;

		/**
		 * The inflater is taken from the activity once and reused for every row.
		 */
		public SettingsAdapterDelegate(@NonNull AppCompatActivity activity, @NonNull Function1<? super SettingsItem, Unit> onClick) {
			super();
			this.onClick = onClick;
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			inflater = layoutInflater;
		}

		// Untyped entry points of the base delegate, forwarding to the typed implementations below.
		@Override
		public boolean isForViewType(List<SettingsItem> items, int position) {
			return isForItems((List) items, position);
		}

		@Override
		public void onBindViewHolder(List<SettingsItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
			bindItems((List) items, position, holder, payloads);
		}

		/**
		 * This always returns true, so this delegate claims every position. Every holder is
		 * therefore a SettingsItemViewHolder, which the cast in bindItems relies on.
		 */
		public boolean isForItems(@NonNull List<? extends SettingsItem> items, int position) {
			return true;
		}

		public void bindItems(@NonNull List<? extends SettingsItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
			SettingsItemViewHolder viewHolder = (SettingsTabFragment.SettingsItemViewHolder) holder;
			SettingsItem item = (SettingsItem) items.get(position);
			viewHolder.bind(item);
			View itemView = viewHolder.getItemView();
			itemView.setClickable(true);
			itemView = viewHolder.getItemView();
			itemView.setFocusable(true);
			itemView = viewHolder.getItemView();
			// The listener is reset on every bind and captures that position's item, so a recycled
			// view reports the item it currently shows.
			itemView.setOnClickListener((view) -> {
				onClick.invoke(item);
			});
		}

		@NonNull
		@Override
		public SettingsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
			// R.layout.item_text_image must contain R.id.imageView and R.id.textView, because the
			// view holder looks up both ids.
			View view = inflater.inflate(R.layout.item_text_image, parent, false);
			return new SettingsItemViewHolder(view);
		}
	}

	public static final class SettingsItemViewHolder extends RecyclerView.ViewHolder {
		@NonNull
		public final View itemView;
		@NonNull
		public final ImageView icon;
		@NonNull
		public final TextView title;

		public SettingsItemViewHolder(@NonNull View view) {
			super(view);
			itemView = view;
			// The found views are cast without a null check, and bind then uses icon and title
			// unguarded.
			View found = view.findViewById(R.id.imageView);
			icon = (ImageView) found;
			found = view.findViewById(R.id.textView);
			title = (TextView) found;
		}

		public final void bind(@NonNull SettingsItem item) {
			icon.setImageResource(item.getImageRes());
			// titleString takes precedence over titleRes. The dev settings row passes titleRes 0
			// together with a literal title, so 0 is never used as a string resource.
			if (item.getTitleString() != null) title.setText(item.getTitleString());
			else title.setText(item.getTitleRes());
			Integer tint = item.getTint();
			// The SRC_ATOP color filter tints the icon. Every row built in setupList passes
			// R.color.green, so every row gets the tint; a null tint leaves the icon unchanged.
			if (tint != null) {
				ImageView iconView = icon;
				int colorRes = tint;
				Context context = itemView.getContext();
				iconView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP);
			}
		}

		@NonNull
		public final View getItemView() {
			return itemView;
		}
	}

	/**
	 * Immutable row description: the screen key used for click dispatch, an icon, a title
	 * resource, an optional color resource and an optional literal title. equals, hashCode and
	 * toString cover all five fields.
	 */
	public static final class SettingsItem {
		@NonNull
		public final String screen;
		public final int imageRes;
		@StringRes
		public final int titleRes;
		@ColorRes
		@Nullable
		public final Integer tint;
		@Nullable
		public final String titleString;

		public SettingsItem(@NonNull String screen, int imageRes, int titleRes, @Nullable Integer tint, @Nullable String titleString) {
			this.screen = screen;
			this.imageRes = imageRes;
			this.titleRes = titleRes;
			this.tint = tint;
			this.titleString = titleString;
		}

		// Bit 8 of the mask drops the tint, bit 16 drops the title string.
		public SettingsItem(String screen, int imageRes, int titleRes, Integer tint, String titleString, int mask, DefaultConstructorMarker marker) {
			// For example, mask 24 (8 | 16) gives a null tint and a null titleString, and mask 0
			// passes both through unchanged.
			this(screen, imageRes, titleRes, (mask & 8) != 0 ? null : tint, (mask & 16) != 0 ? null : titleString);
		}

		@NonNull
		public final String getScreen() {
			return screen;
		}

		public final int getImageRes() {
			return imageRes;
		}

		public final int getTitleRes() {
			return titleRes;
		}

		@Nullable
		public final Integer getTint() {
			return tint;
		}

		@Nullable
		public final String getTitleString() {
			return titleString;
		}

		@Override
		public boolean equals(@Nullable Object other) {
			// Fields are compared in declaration order, with null-safe comparison for the screen,
			// tint and titleString.
			if (this == other) {
				return true;
			} else if (!(other instanceof SettingsItem)) {
				return false;
			} else {
				SettingsItem item = (SettingsItem) other;
				if (!Intrinsics.areEqual(screen, item.screen)) {
					return false;
				} else if (imageRes != item.imageRes) {
					return false;
				} else if (titleRes != item.titleRes) {
					return false;
				} else if (!Intrinsics.areEqual(tint, item.tint)) {
					return false;
				} else {
					return Intrinsics.areEqual(titleString, item.titleString);
				}
			}
		}

		@Override
		public int hashCode() {
			// The fields are folded in the same order as equals, with multiplier 31 and null
			// counting as 0. For example, two items differing only by a null versus non-null tint
			// usually hash differently, and equal items always hash equally.
			int result = ((screen.hashCode() * 31 + imageRes) * 31 + titleRes) * 31;
			result = (result + (tint == null ? 0 : tint.hashCode())) * 31;
			return result + (titleString != null ? titleString.hashCode() : 0);
		}

		@NonNull
		@Override
		public String toString() {
			return "SettingsItem(screen=" + screen + ", imageRes=" + imageRes + ", titleRes=" + titleRes + ", tint=" + tint + ", titleString=" + titleString + ")";
		}
	}

	/**
	 * Carries no state; it only exposes constructors.
	 */
	public static final class Companion {
		public Companion() {

		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
