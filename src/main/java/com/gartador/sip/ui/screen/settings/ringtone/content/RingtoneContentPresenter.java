/*
 * Runs the ringtone settings content: the general ringtone, a switch for custom ringtones, and
 * ringtones for each of the active account's direct numbers. Picking a ringtone first stores the
 * target number in query, empty for the general one, and opens the chooser with that number's
 * current URI. saveRingtone then writes the chosen URI for that number. Every change ends in
 * refreshState, which redraws the general ringtone and the switch and, only while custom ringtones
 * are enabled, fetches the direct numbers with a loading indicator.
 */
package com.gartador.sip.ui.screen.settings.ringtone.content;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import android.net.Uri;

import app.messaging2.ApiGateway;

import kotlin.collections.CollectionsKt;

import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.dto.DirectNumber;
import com.gartador.sip.network.reply.DirectNumbersReply;
import com.gartador.sip.ui.common.BasePresenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;

import moxy.InjectViewState;

import ui.ringtone.RingtoneContentView;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import settings.SettingsGateway;

@InjectViewState
public final class RingtoneContentPresenter extends BasePresenter<RingtoneContentView> {

    @Inject
    public SettingsGateway settingsGateway;

    @Inject
    public AccountRepository accountGateway;

    @Inject
    public ApiGateway apiGateway;

    /**
     * Holds the chosen number until a save finishes. An empty value means no number
     * is selected.
     */
    public String query = "";

    {
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // initView receives the general ringtone URI once; refreshState then fills in the switch
        // state and the number list.
        getViewState().initView(getSettingsGateway().getGeneralRingtoneUri());
        refreshState();
    }


    public void pickRingtone(final String number) {
        openRingtonePicker(number);
    }

    public void pickDefaultRingtone() {
        // The empty string is stored in query and used for the lookup, which marks the general
        // ringtone.
        openRingtonePicker("");
    }

    public void resetRingtone() {
        // The refresh follows so the view shows the values left after the reset.
        getSettingsGateway().reset();
        refreshState();
    }

    public void setRingtoneEnabled(boolean isEnabled) {
        // Turning the switch on makes refreshState fetch direct numbers; turning it off skips the
        // fetch.
        getSettingsGateway().setCustomRingtoneEnabled(isEnabled);
        refreshState();
    }

    public void saveRingtone(Uri path) {
        // Captured for the lambdas below; it is the same object as this.
        final RingtoneContentPresenter presenter = this;
        // doFinally clears the query on success, error or disposal, so a later save never reuses
        // the old number.
        Completable save = getSettingsGateway().saveRingtoneUri(query, path.toString()).doFinally(() -> clearQuery(presenter));
        // path must not be null, since its toString runs before anything is saved. Errors are only
        // logged; on success refreshState runs, so the new ringtone appears in the list.
        SubscribersKt.subscribeBy(save, this::logError, () -> refreshAfterSave(presenter));
    }


    public void showResetDialog() {
        getViewState().showResetDialog();
    }


    public SettingsGateway getSettingsGateway() {
        return settingsGateway;
    }

    public AccountRepository getAccountGateway() {
        return accountGateway;
    }

    public ApiGateway getApiGateway() {
        return apiGateway;
    }

    public void openRingtonePicker(String number) {
        // Stored before the chooser opens, because saveRingtone later reads it.
        query = number;
        // The lookup uses the same key that saveRingtone will write under, including the empty
        // string.
        final String resp = getSettingsGateway().getNumberRingtoneUri(number);
        getViewState().runRingtoneChooser(resp);
    }

    public void refreshState() {
        final String name = getSettingsGateway().getGeneralRingtoneUri();
        final boolean isEnabled = getSettingsGateway().isCustomRingtoneEnabled();
        // The general ringtone and the switch are updated right away, before any network call.
        getViewState().updateRingtone(name, isEnabled);
        if (isEnabled) {
            // active account with its default argument, then its direct numbers; loading shown while subscribed
            Single<DirectNumbersReply> maybe = AccountGatewayExt.getAccount(getAccountGateway(), null)
                        .flatMap(this::loadDirectNumbers)
                        .doOnSubscribe(this::showLoading)
                        .doFinally(this::hideLoading);
            // A failed lookup is only logged.
            SubscribersKt.subscribeBy(maybe, this::logError, this::showDirectNumbers);
        }
    }

    /**
     * Receives the subscription and shows the spinner.
     */
    void showLoading(Disposable reply) {
        getViewState().setLoadingVisible(true);
    }
    /**
     * Called through doFinally, so the spinner hides on success, on error and on disposal.
     */
    void hideLoading() {
        getViewState().setLoadingVisible(false);
    }

    Unit logError(Throwable err) {
        err.printStackTrace();
        return Unit.INSTANCE;
    }

    Unit showDirectNumbers(DirectNumbersReply reply) {
        Iterable<DirectNumber> numbers = reply.getNumbers();
        // collectionSizeOrDefault returns the size when numbers is a Collection, or 10 otherwise.
        List<Pair<DirectNumber, String>> pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbers, 10));
        for (DirectNumber digit : numbers) {
            // Labels come from the same lookup that the picker uses.
            Pair<DirectNumber, String> helper = new Pair<>(digit, getSettingsGateway().getNumberRingtoneUri(digit.getNumber()));
            pairs.add(helper);
        }
        // Pairs keep the order of the reply's numbers.
        getViewState().updateDirectNumbers(pairs);
        return Unit.INSTANCE;
    }

    SingleSource<DirectNumbersReply> loadDirectNumbers(AccountRecord account) {
        // Called from flatMap with the account that getAccount emitted.
        return getApiGateway().getDirectNumbers(account);
    }

    void clearQuery(RingtoneContentPresenter presenter) {
        // Run through doFinally in saveRingtone after either outcome.
        presenter.query = "";
    }

    Unit refreshAfterSave(RingtoneContentPresenter presenter) {
        // Refreshing also fetches the numbers again when custom ringtones are on, so their labels
        // reflect the saved URI.
        presenter.refreshState();
        return Unit.INSTANCE;
    }
}
