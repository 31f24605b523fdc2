/*
 * Shows a two-button rating dialog and reports the user's choice to the backend through
 * ApiGateway.saveReview. The negative button records notSatisfied and opens a free-text feedback
 * dialog whose text goes to onFeedback; the positive button either starts the Play in-app review
 * flow or runs action, depending on z. A shared BooleanRef tells the dismiss listener whether a
 * button closed the dialog, so onDismiss runs only for other dismissals. Each report is
 * fire-and-forget with errors discarded.
 */
package app.rating;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import kotlin.Unit;

import app.messaging2.ApiGateway;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.BooleanRef;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import com.google.android.material.button.MaterialButton;
import com.gartador.sip.R;
import com.gartador.sip.data.profile.AccountRecord;

import io.reactivex.rxjava3.core.Single;

import settings.SettingsGateway;

public final class RatingDialog {

    public static final RatingDialog INSTANCE = new RatingDialog();

    /**
     * No-op callbacks used by showRatingDialog$default when a mask bit asks for the default.
     */
    public static final Unit onDismissDefault() {
        return Unit.INSTANCE;
    }

    public static final Unit onPositiveDefault() {
        return Unit.INSTANCE;
    }

    public static final Unit onNegativeDefault() {
        return Unit.INSTANCE;
    }

    /**
     * Sends the rating string with the account and the current language through saveReview.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource sendFeedback(ApiGateway apiGateway, SettingsGateway settingsGateway, String str, AccountRecord accountRecord) {
        return apiGateway.saveReview(accountRecord, settingsGateway.getAppLanguage(), str);
    }

    /**
     * Adapter letting a Kotlin Function1 serve as the flatMapCompletable mapper; the cast assumes
     * it returns a CompletableSource.
     */
    public static final io.reactivex.rxjava3.core.CompletableSource sendFeedback$lambda_0(Function1 function1, Object obj) {
        return (io.reactivex.rxjava3.core.CompletableSource) function1.invoke(obj);
    }

    /**
     * Passed as onError so a failed report is dropped instead of reaching RxJava's global error
     * handler.
     */
    public static final Unit ignoreError(Throwable th) {
        return Unit.INSTANCE;
    }

    // Bits 0x80, 0x100 and 0x200 of mask replace onPositive, onNegative and onDismiss with no-op defaults
    public static void showRatingDialog$default(RatingDialog ratingDialog, Activity activity, boolean z, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, Function1 onFeedback, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 onPositive, kotlin.jvm.functions.Function0 onNegative, kotlin.jvm.functions.Function0 onDismiss, int mask, Object marker) {
        ratingDialog.showRatingDialog(activity, z, accountRepository, apiGateway, settingsGateway, onFeedback, action,
                (mask & 0x80) != 0 ? (() -> onPositiveDefault()) : onPositive,
                (mask & 0x100) != 0 ? (() -> onNegativeDefault()) : onNegative,
                (mask & 0x200) != 0 ? (() -> onDismissDefault()) : onDismiss);
    }

    /**
     * Negative click: clicked is set before dismiss so the dismiss listener does not also run
     * onDismiss; here action is the onNegative callback passed by showRatingDialog.
     */
    public static final void showRatingDialog$lambda_1(BooleanRef clicked, MaterialDialog dialog, kotlin.jvm.functions.Function0 action, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, Activity activity, Function1 function1, View view) {
        clicked.element = true;
        dialog.dismiss();
        action.invoke();
        // Reported right away, before any feedback text, so the rating is sent even if the
        // feedback dialog is cancelled.
        INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "notSatisfied");
        MaterialDialog feedbackDialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        feedbackDialog.message(2131952122, null, null);
        // The input callback passes the entered text to the onFeedback function; per the library's
        // input extension, the true and false arguments wait for the positive button and reject
        // empty text.
        DialogInputExtKt.input(feedbackDialog, null, null, null, null, 1, null, true, false, (v1, v2) -> showRatingDialog$lambda_1$lambda_0(function1, (MaterialDialog) v1, (CharSequence) v2));
        feedbackDialog.positiveButton(2131952124, null, null);
        feedbackDialog.negativeButton(2131952123, null, null);
        feedbackDialog.show();
    }

    public static final Unit showRatingDialog$lambda_1$lambda_0(Function1 function1, MaterialDialog dialog, CharSequence charSequence) {
        function1.invoke(charSequence.toString());
        return Unit.INSTANCE;
    }

    /**
     * Positive click: onPositive, named action here, runs first; when z is false the Play review
     * info is requested, otherwise the showRatingDialog action runs and no review flow starts.
     */
    public static final void showRatingDialog$lambda_2(final BooleanRef clicked, final MaterialDialog dialog, final kotlin.jvm.functions.Function0 action, final boolean z, final Activity activity, final kotlin.jvm.functions.Function0 action2, final AccountRepository accountRepository, final ApiGateway apiGateway, final SettingsGateway settingsGateway, View view) {
        clicked.element = true;
        dialog.dismiss();
        action.invoke();
        if (!z) {
            ReviewManager create = ReviewManagerFactory.create(activity);
            create.requestReviewFlow().addOnCompleteListener(task -> {
                RatingDialog.showRatingDialog$lambda_2$lambda_1(accountRepository, apiGateway, settingsGateway, create, activity, task);
            });
        } else {
            action2.invoke();
        }
    }

    /**
     * Runs when the review info request completes: success records satisfiedGooglePlayYes and
     * launches the review flow with the returned ReviewInfo, failure records
     * satisfiedGooglePlayNo.
     */
    public static final void showRatingDialog$lambda_2$lambda_1(AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, ReviewManager reviewManager, Activity activity, Task task) {
        if (task.isSuccessful()) {
            INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "satisfiedGooglePlayYes");
            Task launchReviewFlow = reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            launchReviewFlow.addOnCompleteListener(task2 -> {
                RatingDialog.showRatingDialog$lambda_2$lambda_1$lambda_0(task2);
            });
        } else {
            INSTANCE.showRatingDialog$submitRating(accountRepository, apiGateway, settingsGateway, "satisfiedGooglePlayNo");
        }
    }

    /**
     * The launch result is not used; the rating was already reported before launch.
     */
    public static final void showRatingDialog$lambda_2$lambda_1$lambda_0(Task task) {
    }

    /**
     * Dismiss listener: runs onDismiss only when the dialog closed without either button, since
     * both click handlers set clicked first.
     */
    public static final void showRatingDialog$lambda_3(BooleanRef clicked, kotlin.jvm.functions.Function0 action, DialogInterface dialogInterface) {
        if (!clicked.element) {
            action.invoke();
        }
    }

    /**
     * Loads the account as a Single, maps it into the saveReview Completable carrying str, and
     * subscribes with an empty completion handler and an error handler that ignores failures; the
     * Disposable is not kept, so the request is not cancelled with the dialog.
     */
    public final void showRatingDialog$submitRating(AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, String str) {
        Single single = AccountGatewayExt.getAccount(accountRepository, null);
        Function1 mapper = (Function1) accountRecord -> {
            return sendFeedback(apiGateway, settingsGateway, str, (AccountRecord) accountRecord);
        };
        io.reactivex.rxjava3.core.Completable flatMapCompletable = single.flatMapCompletable(obj -> sendFeedback$lambda_0(mapper, obj));
        SubscribersKt.subscribeBy(flatMapCompletable, error -> ignoreError((Throwable) error), () -> Unit.INSTANCE);
    }

    /**
     * Inflates the custom layout into a MaterialDialog, finds the two buttons, and wires them and
     * the dismiss listener around one BooleanRef before showing the dialog at once.
     */
    public void showRatingDialog(Activity activity, boolean z, AccountRepository accountRepository, ApiGateway apiGateway, SettingsGateway settingsGateway, Function1 onFeedback, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 onPositive, kotlin.jvm.functions.Function0 onNegative, kotlin.jvm.functions.Function0 onDismiss) {
        final MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, 2131558639, null, false, true, false, false);
        View customView = DialogCustomViewExtKt.getCustomView(dialog);
        final MaterialButton negativeButton = (MaterialButton) customView.findViewById(R.id.button_negative);
        final MaterialButton positiveButton = (MaterialButton) customView.findViewById(R.id.button_positive);
        // Shared by both click handlers and the dismiss listener; starts false.
        final BooleanRef clicked = new BooleanRef();
        negativeButton.setOnClickListener(view -> showRatingDialog$lambda_1(clicked, dialog, onNegative, accountRepository, apiGateway, settingsGateway, activity, onFeedback, view));
        positiveButton.setOnClickListener(view -> showRatingDialog$lambda_2(clicked, dialog, onPositive, z, activity, action, accountRepository, apiGateway, settingsGateway, view));
        dialog.setOnDismissListener(dialogInterface -> {
            showRatingDialog$lambda_3(clicked, onDismiss, dialogInterface);
        });
        dialog.show();
    }
}
