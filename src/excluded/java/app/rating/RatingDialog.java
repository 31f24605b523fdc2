package app.rating;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import Kb.D_2;

import app.messaging2.ApiGateway;

import Zb.l_2;

import ac.C_2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import b4.c_2;

import com.google.android.material.button.MaterialButton;
import com.gartador.sip.R;
import com.gartador.sip.data.profile.AccountRecord;

import hb.u_2;

import settings.SettingsGateway;

/**
 * Stateless, so one INSTANCE is shared.
 */
public final class RatingDialog {

    public static final RatingDialog INSTANCE = new RatingDialog();

    public static final D_2 onDismissDefault() {
        return D_2.a;
    }

    public static final D_2 onPositiveDefault() {
        return D_2.a;
    }

    public static final D_2 onNegativeDefault() {
        return D_2.a;
    }

    /**
     * Sends the rating string with the account and the current language through subscribeEvents.
     */
    public static final hb.f_2 sendFeedback(ApiGateway apiGateway, SettingsGateway settingsGateway, String str, AccountRecord accountRecord) {
        return apiGateway.subscribeEvents(accountRecord, settingsGateway.getLanguage(), str);
    }

    public static final hb.f_2 sendFeedback$lambda_0(l_2 function1, Object obj) {
        return (hb.f_2) function1.c(obj);
    }

    public static final D_2 ignoreError(Throwable th) {
        return D_2.a;
    }

    // Bits 0x80, 0x100 and 0x200 of mask replace onPositive, onNegative and onDismiss with no-op defaults
    public static void showRatingDialog$default(RatingDialog ratingDialog, Activity activity, boolean z, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, l_2 onFeedback, Zb.a_2 action, Zb.a_2 onPositive, Zb.a_2 onNegative, Zb.a_2 onDismiss, int mask, Object marker) {
        ratingDialog.showRatingDialog(activity, z, accountRepository, apiGateway, settingsGateway, onFeedback, action,
                (mask & 0x80) != 0 ? (() -> onPositiveDefault()) : onPositive,
                (mask & 0x100) != 0 ? (() -> onNegativeDefault()) : onNegative,
                (mask & 0x200) != 0 ? (() -> onDismissDefault()) : onDismiss);
    }

    /**
     * The negative handler sets the flag before dismiss so the dismiss listener skips onDismiss.
     * It then reports "notSatisfied" and opens a follow-up dialog whose callback forwards its
     * CharSequence as a String to onFeedback.
     */
    public static final void showRatingDialog$lambda_1(C_2 clicked, c_2 dialog, Zb.a_2 action, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, Activity activity, l_2 function1, View view) {
        clicked.w = true;
        dialog.dismiss();
        action.d();
        INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "notSatisfied");
        c_2 feedbackDialog = new c_2(activity, null, 2, null);
        c_2.l(feedbackDialog, 2131952122, null, null, 6, null);
        g4.a_2.d(feedbackDialog, null, null, null, null, 0, null, false, false, (v1, v2) -> showRatingDialog$lambda_1$lambda_0(function1, (c_2) v1, (CharSequence) v2), 255, null);
        c_2.q(feedbackDialog, 2131952124, null, null, 6, null);
        c_2.n(feedbackDialog, 2131952123, null, null, 6, null);
        feedbackDialog.show();
    }

    public static final D_2 showRatingDialog$lambda_1$lambda_0(l_2 function1, c_2 dialog, CharSequence charSequence) {
        function1.c(charSequence.toString());
        return D_2.a;
    }

    /**
     * Here action is onPositive and action2 is the caller's action. When z is true, action2
     * replaces the review request and no rating is reported.
     */
    public static final void showRatingDialog$lambda_2(final C_2 clicked, final c_2 dialog, final Zb.a_2 action, final boolean z, final Activity activity, final Zb.a_2 action2, final AccountRepository accountRepository, final ApiGateway apiGateway, final SettingsGateway settingsGateway, View view) {
        clicked.w = true;
        dialog.dismiss();
        action.d();
        if (!z) {
            s7.c_2 create = s7.d_2.a(activity);
            create.b().b(task -> {
                RatingDialog.showRatingDialog$lambda_2$lambda_1(accountRepository, apiGateway, settingsGateway, create, activity, task);
            });
        } else {
            action2.d();
        }
    }

    /**
     * Reports "satisfiedGooglePlayYes" and passes the task result on only when task.n() is true.
     * Otherwise it reports "satisfiedGooglePlayNo".
     */
    public static final void showRatingDialog$lambda_2$lambda_1(AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, s7.c_2 reviewManager, Activity activity, J6.l_2 task) {
        if (task.n()) {
            INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "satisfiedGooglePlayYes");
            J6.l_2 launchReviewFlow = reviewManager.a(activity, (s7.b_2) task.j());
            launchReviewFlow.b(task2 -> {
                RatingDialog.showRatingDialog$lambda_2$lambda_1$lambda_0(task2);
            });
        } else {
            INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "satisfiedGooglePlayNo");
        }
    }

    /**
     * The outcome of this last task is not used.
     */
    public static final void showRatingDialog$lambda_2$lambda_1$lambda_0(J6.l_2 task) {
    }

    /**
     * onDismiss runs only when the dialog closes without a button press, because both button
     * handlers set the flag first.
     */
    public static final void showRatingDialog$lambda_3(C_2 clicked, Zb.a_2 action, DialogInterface dialogInterface) {
        if (!clicked.w) {
            action.d();
        }
    }

    /**
     * Fire-and-forget: the account is loaded, then the feedback is sent. Every error is dropped by
     * ignoreError, so callers never learn of failure.
     */
    public final void showRatingDialog$submitRating(AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, String str) {
        u_2 single = AccountGatewayExt.asSingle$default(accountRepository, null, 1, null);
        l_2 mapper = (l_2) accountRecord -> {
            return sendFeedback(apiGateway, settingsGateway, str, (AccountRecord) accountRecord);
        };
        hb.b_2 flatMapCompletable = single.l(obj -> sendFeedback$lambda_0(mapper, obj));
        Fb.b_2.i(flatMapCompletable, error -> ignoreError((Throwable) error), null, 2, null);
    }

    public void showRatingDialog(Activity activity, boolean z, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, l_2 onFeedback, Zb.a_2 action, Zb.a_2 onPositive, Zb.a_2 onNegative, Zb.a_2 onDismiss) {
        final c_2 dialog = new c_2(activity, null, 2, null);
        f4.a_2.b(dialog, 2131558639, null, false, true, false, false, 54, null);
        View customView = f4.a_2.c(dialog);
        final MaterialButton negativeButton = (MaterialButton) customView.findViewById(R.id.button_negative);
        final MaterialButton positiveButton = (MaterialButton) customView.findViewById(R.id.button_positive);
        // One flag is shared by both buttons and the dismiss listener. It is what tells a button
        // dismissal apart from any other close.
        final C_2 clicked = new C_2();
        negativeButton.setOnClickListener(view -> showRatingDialog$lambda_1(clicked, dialog, onNegative, accountRepository, apiGateway, settingsGateway, activity, onFeedback, view));
        positiveButton.setOnClickListener(view -> showRatingDialog$lambda_2(clicked, dialog, onPositive, z, activity, action, accountRepository, apiGateway, settingsGateway, view));
        dialog.setOnDismissListener(dialogInterface -> {
            showRatingDialog$lambda_3(clicked, onDismiss, dialogInterface);
        });
        dialog.show();
    }
}
