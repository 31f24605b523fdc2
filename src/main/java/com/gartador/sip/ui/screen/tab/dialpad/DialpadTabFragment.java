/*
 * Shows a phone dialpad tab and passes key, edit, submit and account actions to
 * DialpadTabPresenter, which answers through the DialpadTabView methods such as updateNumber,
 * updateBalance and updateRegistrationStatus. A key press reads the number field's current
 * selection and asks the presenter to insert or delete over that range, and updateNumber is where
 * new text and a cursor position are written back into the field. Gateways are injected in
 * onAttach and the view binding exists from createCustomView until onDestroyView, so their getters
 * throw when called outside those windows. Account picker events arrive through the
 * AccountSelectorDialogListener callbacks and are forwarded to the presenter unchanged.
 */
package com.gartador.sip.ui.screen.tab.dialpad;

import com.bumptech.glide.request.RequestOptions;

import app.binding.CrmChatMessageDao;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.messaging2.ApiGateway;

import dialog.LayoutFragment;

import app.rating.RatingDialog;

import view.extensions.ViewUtils;
import view.extensions.EditTextExtensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.dialpad.DialpadTabView;

import accounts.selector.AccountSelectorDialogListener;
import accounts.selector.AccountSelectorController;

import app.account.gateway.AccountRepository;

import settings.SettingsGateway;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.AccountLookup;
import app.common.DeviceInfo;
import app.common.VibrationHelper;
import app.common.PhoneNumberValidator;

import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.common.widget.MonitoringEditText;

import model.RegistrationStatus;

import java.io.File;
import java.util.List;

import moxy.presenter.InjectPresenter;

public final class DialpadTabFragment
extends LayoutFragment
implements DialpadTabView,
AccountSelectorDialogListener {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_DIGITS;
    /**
     * Set in createCustomView and cleared in onDestroyView; read it through getBinding, which
     * throws IllegalStateException while it is null.
     */
    public CrmChatMessageDao binding;
    /**
     * These three gateways are filled by the app component in onAttach and are read only in
     * showReview, to build the rating dialog.
     */
    public AccountRepository accountGateway;
    public ApiGateway apiGateway;
    public SettingsGateway settingsGateway;
    /**
     * Assigned through DialpadTabFragment$$PresentersBinder, not by this class.
     */
    @InjectPresenter
    public DialpadTabPresenter presenter;
    /**
     * Returned unchanged by getLayoutRes.
     */
    public final int layoutId = 2131558525;
    /**
     * One controller per fragment, used by both showProfileSelector and updateAccounts with this
     * fragment as the listener.
     */
    public final AccountSelectorController accountsAdapter = new AccountSelectorController();
    /**
     * The vibrator is looked up on the first getVibrator call, which needs an attached context,
     * and the same instance is reused afterwards.
     */
    public final Lazy vibratorLazy = LazyKt.lazy(() -> DialpadTabFragment.vibratorLazy$lambda$0(this));

    /**
     * Sends the selection start and end to the presenter, so with a range selected the presenter
     * gets the whole range to delete; the device always vibrates, even when the field is empty.
     */
    public final void deleteChar() {
        DialpadTabPresenter dialpadTabPresenter = this.getPresenter();
        MonitoringEditText monitoringEditText = this.getBinding().edNumber;
        int start = EditTextExtensions.selectionStart(monitoringEditText);
        monitoringEditText = this.getBinding().edNumber;
        dialpadTabPresenter.deleteAt(start, EditTextExtensions.selectionEnd(monitoringEditText));
        this.vibrate();
    }

    private final Vibrator getVibrator() {
        return (Vibrator)this.vibratorLazy.getValue();
    }

    /**
     * Always returns true so it can double as the result of a long-click listener, as the '+'
     * handler on key0 does.
     */
    public final boolean pressKey(char key, boolean silent) {
        DialpadTabPresenter dialpadTabPresenter = this.getPresenter();
        MonitoringEditText monitoringEditText = this.getBinding().edNumber;
        int start = EditTextExtensions.selectionStart(monitoringEditText);
        monitoringEditText = this.getBinding().edNumber;
        // The presenter decides the new text; the field itself is only changed later through
        // updateNumber.
        dialpadTabPresenter.insertChar(key, start, EditTextExtensions.selectionEnd(monitoringEditText));
        if (!silent) {
            this.vibrate();
        }
        return true;
    }

    // Bit 2 of the mask makes the key press use the default, non-silent mode.
    public static boolean pressKey$default(DialpadTabFragment dialpadTabFragment, char key, boolean silent, int mask, Object object) {
        if ((mask & 2) != 0) {
            silent = false;
        }
        return dialpadTabFragment.pressKey(key, silent);
    }

    /**
     * Both icon helpers make the status view visible before swapping its image, since
     * hideStatusIcon may have hidden it.
     */
    private final void showRegisteredIcon() {
        ImageView imageView = this.getBinding().ivRegStatus;
        ViewUtils.show((View)imageView);
        this.getBinding().ivRegStatus.setImageResource(2131231278);
    }

    private final void hideStatusIcon() {
        ImageView imageView = this.getBinding().ivRegStatus;
        ViewUtils.hide((View)imageView);
    }

    private final void showUnregisteredIcon() {
        ImageView imageView = this.getBinding().ivRegStatus;
        ViewUtils.show((View)imageView);
        this.getBinding().ivRegStatus.setImageResource(2131231277);
    }

    public static final Vibrator vibratorLazy$lambda$0(DialpadTabFragment dialpadTabFragment) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // vibrator is first needed.
        Context context = dialpadTabFragment.requireContext();
        return DeviceInfo.getVibrator(context);
    }

    public static final void initView$lambda$10(DialpadTabFragment dialpadTabFragment, View view) {
        // Mask 2 sets silent to false in pressKey$default, so each digit, '*' and '#' click
        // vibrates.
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '1', false, 2, null);
    }

    public static final void initView$lambda$11(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '2', false, 2, null);
    }

    public static final void initView$lambda$12(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '3', false, 2, null);
    }

    public static final void initView$lambda$13(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '4', false, 2, null);
    }

    public static final void initView$lambda$14(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '5', false, 2, null);
    }

    public static final void initView$lambda$15(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '6', false, 2, null);
    }

    public static final void initView$lambda$16(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '7', false, 2, null);
    }

    public static final void initView$lambda$17(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '8', false, 2, null);
    }

    public static final void initView$lambda$18(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '9', false, 2, null);
    }

    public static final void initView$lambda$19(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '*', false, 2, null);
    }

    // Only the events 1001 and 1002 of the number field hand its text to the presenter.
    public static final Unit initView$lambda$2(DialpadTabFragment dialpadTabFragment, int event) {
        if (event != 1001 && event != 1002) {
            return Unit.INSTANCE;
        }
        // The field's whole current text replaces the presenter's number, which keeps the
        // presenter in step with changes reported by the field itself.
        dialpadTabFragment.getPresenter().setNumber(String.valueOf(dialpadTabFragment.getBinding().edNumber.getText()));
        return Unit.INSTANCE;
    }

    public static final void initView$lambda$20(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '#', false, 2, null);
    }

    public static final void initView$lambda$21(DialpadTabFragment dialpadTabFragment, View view) {
        DialpadTabFragment.pressKey$default(dialpadTabFragment, '0', false, 2, null);
    }

    public static final boolean initView$lambda$22(DialpadTabFragment dialpadTabFragment, View view) {
        // A long press on key0 inserts '+' without vibration; returning true consumes the long
        // click, so no '0' is added by the click listener as well.
        return dialpadTabFragment.pressKey('+', true);
    }

    public static final void initView$lambda$23(DialpadTabFragment dialpadTabFragment, View view) {
        dialpadTabFragment.deleteChar();
    }

    public static final boolean initView$lambda$24(DialpadTabFragment dialpadTabFragment, View view) {
        // A long press on backspace clears the whole number, and returning true stops the
        // single-character delete from also running.
        dialpadTabFragment.getPresenter().clearNumber();
        return true;
    }

    public static final void initView$lambda$25(DialpadTabFragment dialpadTabFragment, View view) {
        dialpadTabFragment.getPresenter().submitNumber();
    }

    public static final void initView$lambda$26(DialpadTabFragment dialpadTabFragment, View view) {
        dialpadTabFragment.getPresenter().loadAccountList();
    }

    public static final Unit showReview$lambda$29(DialpadTabFragment dialpadTabFragment, String it) {
        // The string the rating dialog hands back goes straight to the presenter.
        dialpadTabFragment.getPresenter().openTextScreen(it);
        return Unit.INSTANCE;
    }

    public static final Unit showReview$lambda$30(DialpadTabFragment dialpadTabFragment) {
        dialpadTabFragment.getPresenter().openStorePage();
        return Unit.INSTANCE;
    }

    @Override
    public LinearLayout createCustomView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters and the
        // returned root is attached by the caller.
        this.binding = CrmChatMessageDao.inflate(layoutInflater, viewGroup, false);
        LinearLayout layout = this.binding.getRoot();
        return layout;
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field if injection has not run, so
     * the trailing return null is never reached.
     */
    public final AccountRepository getAccountGateway() {
        AccountRepository accountRepository = this.accountGateway;
        if (accountRepository != null) {
            return accountRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        return null;
    }

    public final ApiGateway getApiGateway() {
        ApiGateway apiGateway = this.apiGateway;
        if (apiGateway != null) {
            return apiGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
        return null;
    }

    public final CrmChatMessageDao getBinding() {
        CrmChatMessageDao crmChatMessageDao = this.binding;
        if (crmChatMessageDao != null) {
            return crmChatMessageDao;
        }
        // Reached after onDestroyView or before createCustomView.
        throw new IllegalStateException("view binding is not created");
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    public final DialpadTabPresenter getPresenter() {
        DialpadTabPresenter dialpadTabPresenter = this.presenter;
        if (dialpadTabPresenter != null) {
            return dialpadTabPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final SettingsGateway getSettingsGateway() {
        SettingsGateway settingsGateway = this.settingsGateway;
        if (settingsGateway != null) {
            return settingsGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settingsGateway");
        return null;
    }

    @Override
    public void initView() {
        // Each new view starts with empty balance, info and number text until the presenter pushes
        // values.
        this.getBinding().tvBalance.setText((CharSequence)"");
        this.getBinding().tvInfo.setText((CharSequence)"");
        this.getBinding().edNumber.setText((CharSequence)"");
        DialpadTabFragment dialpadTabFragment = this;
        this.getBinding().key1.setOnClickListener(view -> DialpadTabFragment.initView$lambda$10(dialpadTabFragment, view));
        this.getBinding().key2.setOnClickListener(view -> DialpadTabFragment.initView$lambda$11(dialpadTabFragment, view));
        this.getBinding().key3.setOnClickListener(view -> DialpadTabFragment.initView$lambda$12(dialpadTabFragment, view));
        this.getBinding().key4.setOnClickListener(view -> DialpadTabFragment.initView$lambda$13(dialpadTabFragment, view));
        this.getBinding().key5.setOnClickListener(view -> DialpadTabFragment.initView$lambda$14(dialpadTabFragment, view));
        this.getBinding().key6.setOnClickListener(view -> DialpadTabFragment.initView$lambda$15(dialpadTabFragment, view));
        this.getBinding().key7.setOnClickListener(view -> DialpadTabFragment.initView$lambda$16(dialpadTabFragment, view));
        this.getBinding().key8.setOnClickListener(view -> DialpadTabFragment.initView$lambda$17(dialpadTabFragment, view));
        this.getBinding().key9.setOnClickListener(view -> DialpadTabFragment.initView$lambda$18(dialpadTabFragment, view));
        this.getBinding().keyStar.setOnClickListener(view -> DialpadTabFragment.initView$lambda$19(dialpadTabFragment, view));
        this.getBinding().keyHash.setOnClickListener(view -> DialpadTabFragment.initView$lambda$20(dialpadTabFragment, view));
        this.getBinding().key0.setOnClickListener(view -> DialpadTabFragment.initView$lambda$21(dialpadTabFragment, view));
        // key0 has both a click for '0' and a long click for '+'.
        this.getBinding().key0.setOnLongClickListener(view -> DialpadTabFragment.initView$lambda$22(dialpadTabFragment, view));
        this.getBinding().ivBackspace.setOnClickListener(view -> DialpadTabFragment.initView$lambda$23(dialpadTabFragment, view));
        this.getBinding().ivBackspace.setOnLongClickListener(view -> DialpadTabFragment.initView$lambda$24(dialpadTabFragment, view));
        this.getBinding().btnSubmit.setOnClickListener(view -> DialpadTabFragment.initView$lambda$25(dialpadTabFragment, view));
        this.getBinding().btnAccounts.setOnClickListener(view -> DialpadTabFragment.initView$lambda$26(dialpadTabFragment, view));
        // Keeps the system keyboard from opening when the number field gets focus, so the dialpad
        // keys are the way to type.
        this.getBinding().edNumber.setShowSoftInputOnFocus(false);
        // The field reports integer events; initView$lambda$2 acts on just two of them.
        this.getBinding().edNumber.addListener(value -> DialpadTabFragment.initView$lambda$2(this, (Integer)value));
    }

    @Override
    public void onAddAccount() {
        this.getPresenter().openProfiles();
    }

    @Override
    public void onAccountSettings(String id) {
        this.getPresenter().openProfile(id);
    }

    @Override
    public void onAccountChosen(String id) {
        this.getPresenter().switchAccount(id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before the view and its callbacks can reach the gateway
        // getters; the getters throw until this call has run.
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views; later getBinding calls throw until a new
        // view is created.
        this.binding = null;
    }

    @Override
    public void onAccountEnabledChanged(String id, boolean enabled) {
        this.getPresenter().setAccountActive(id, enabled);
    }

    @Override
    public void updateSelectedProfile(AccountRecord accountRecord) {
        // If the record's image passes PhoneNumberValidator.isValid, it is loaded as a file path
        // into the avatar with a circular crop and the initials are hidden; otherwise the avatar
        // is hidden and the initials from the account name are shown.
        if (PhoneNumberValidator.isValid(accountRecord.getImage())) {
            ViewUtils.show((View)this.getBinding().profileAvatar);
            ViewUtils.show((View)this.getBinding().profileAvatar);
            ViewUtils.hide((View)this.getBinding().profileFirstLettersBg);
            ViewUtils.hide((View)this.getBinding().profileFirstLetters);
            com.bumptech.glide.Glide.with((Context)this.requireContext()).load(new File(accountRecord.getImage())).apply(RequestOptions.circleCropTransform()).into(this.getBinding().profileAvatar);
            return;
        }
        ViewUtils.hide((View)this.getBinding().profileAvatar);
        ViewUtils.show((View)this.getBinding().profileFirstLetters);
        ViewUtils.show((View)this.getBinding().profileFirstLettersBg);
        this.getBinding().profileFirstLetters.setText((CharSequence)AccountLookup.firstLetters(accountRecord.getAccountName()));
    }

    @Override
    public void showProfileSelector(List list) {
        // This fragment is passed as the listener, so selections and removals come back through
        // onAccountEnabledChanged and onAccountRemoved.
        this.accountsAdapter.showAccounts((AccountSelectorDialogListener)this, list);
    }

    @Override
    public void showReview(boolean show) {
        RatingDialog ratingDialog = RatingDialog.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        DialpadTabFragment dialpadTabFragment = this;
        // 896 is 128 + 256 + 512; by the same one-bit-per-argument scheme that pressKey$default
        // uses, these mark the three trailing null arguments to take their defaults.
        RatingDialog.showRatingDialog$default(ratingDialog, activity, show, this.getAccountGateway(), this.getApiGateway(), this.getSettingsGateway(), value -> DialpadTabFragment.showReview$lambda$29(this, (String)value), () -> DialpadTabFragment.showReview$lambda$30(dialpadTabFragment), null, null, null, 896, null);
    }

    @Override
    public void updateAccounts(List list) {
        // Passes this fragment as the listener again, together with the new list.
        this.accountsAdapter.updateAccounts((AccountSelectorDialogListener)this, list);
    }

    @Override
    public void updateBalance(String balanceValue) {
        this.getBinding().tvBalance.setText((CharSequence)balanceValue);
    }

    @Override
    public void updateNumber(String number, int selection) {
        // Text is set before the selection, and setSelection throws IndexOutOfBoundsException if
        // the selection is beyond the new text's length.
        this.getBinding().edNumber.setText((CharSequence)number);
        this.getBinding().edNumber.setSelection(selection);
        ImageView imageView = this.getBinding().ivBackspace;
        // Backspace is shown only while the number is not empty, e.g. after "5" it is visible and
        // after clearing it is hidden.
        ViewUtils.setVisible((View)imageView, number.length() > 0);
    }

    @Override
    public void updateRegistrationStatus(AccountRecord accountRecord, RegistrationStatus registrationStatus) {
        // Checks run in order: a red-status account shows the unregistered icon whatever the
        // status; the default status hides the icon; otherwise a registered status shows the
        // registered icon and any other status shows the unregistered one.
        if (accountRecord.redStatus()) {
            this.showUnregisteredIcon();
            return;
        }
        if (Intrinsics.areEqual(registrationStatus, RegistrationStatus.Companion.getDefault())) {
            this.hideStatusIcon();
            return;
        }
        if (registrationStatus.isRegistered()) {
            this.showRegisteredIcon();
            return;
        }
        if (!registrationStatus.isRegistered()) {
            this.showUnregisteredIcon();
        }
    }

    public final void vibrate() {
        Vibrator vibrator = this.getVibrator();
        Context context = this.requireContext();
        // Every non-silent key press and delete goes through here with the fixed length 30L.
        VibrationHelper.vibrate(vibrator, context, 30L);
    }

    static {
        MAX_DIGITS = 8;
    }

    /**
     * Holds no members beyond its constructors; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
