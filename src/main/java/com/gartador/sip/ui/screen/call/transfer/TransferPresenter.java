/*
 * Drives the call-transfer screen by listing the internal numbers from Params next to contacts
 * found by search, and sending a chosen number to the SIP service to transfer the call. Injection
 * in the constructor sets every dependency before onFirstViewAttach subscribes the search stream
 * and loads the unfiltered contact list. search stores the text and filter and pushes a query
 * through searchSubject, and results reach applyResult and showNumbers, which read the shared
 * searchText and filter fields. The preliminary-talk flag is read from settings on first attach
 * and passed with each transfer.
 */
package com.gartador.sip.ui.screen.call.transfer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;

import navigation.Router;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.network.dto.InternalNumber;
import com.gartador.sip.ui.common.BasePresenter;

import app.common.AccountLookup;

import app.transfer.TransferView;

import app.bluetooth.SystemMessage;

import app.contactsync.ContactSearchResult;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;



import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import io.reactivex.rxjava3.schedulers.Schedulers;

import settings.SettingsGateway;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import moxy.InjectViewState;

@InjectViewState
public final class TransferPresenter extends BasePresenter<TransferView> {

    @Inject
    public Router router;
    @Inject
    public ContactsDataSource dataSource;
    @Inject
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    @Inject
    public SystemMessage systemMessage;
    @Inject
    public SipServiceClient phoneClient;
    @Inject
    public SettingsGateway settingsGateway;

    /**
     * Holds the call id and the internal numbers given at creation; the numbers go into every list
     * update and the id names the call to transfer.
     */
    private final Params params;
    /**
     * Holds the last query text, echoed to the view with each number list and restored into the
     * search box on attach.
     */
    private String searchText = "";
    private ContactsFilter filter = ContactsFilter.ALL;
    private boolean enabled;

    /**
     * Each call to search emits one query here. switchMap drops an earlier query's lookup when a
     * newer query arrives, and applyResult takes the search text from the result itself, not from
     * the field.
     */
    private final PublishSubject<Pair<String, ContactsFilter>> searchSubject = PublishSubject.create();

    public TransferPresenter(Params params) {
        this.params = params;
        ZApp.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops the search stream and the initial load, so pending lookups
        // no longer deliver results to this presenter.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initUi();
        // mask 3: the default error and completion handlers are used
        DisposableKt.addTo(SubscribersKt.subscribeBy(searchSubject
                .switchMap(query -> dataSource.search((String) query.component1(), (ContactsFilter) query.component2()).toObservable()
                        .onErrorResumeNext(error -> {
                            // A failed lookup is logged and replaced by an empty stream, so only
                            // that query is lost; the outer stream stays alive and later search
                            // calls still get results.
                            logError(error);
                            return Observable.empty();
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), error -> { logError((Throwable) error); return Unit.INSTANCE; }, () -> Unit.INSTANCE, it -> {
                    applyResult((ContactSearchResult) it);
                    return Unit.INSTANCE;
                }), disposables);
        // Initial load with an empty query and the ALL filter fills the list before any search;
        // its results go through showNumbers with whatever searchText and filter are current.
        DisposableKt.addTo(SubscribersKt.subscribeBy(dataSource.search("", ContactsFilter.ALL),
                error -> {
                    logError((Throwable) error);
                    return Unit.INSTANCE;
                },
                it -> {
                    showNumbers(((ContactSearchResult) it).getContacts());
                    getViewState().setContactsFilter(filter);
                    return Unit.INSTANCE;
                }
        ), disposables);
        enabled = settingsGateway.isPreliminaryTalk();
        getViewState().setPreliminaryTalk(enabled);
    }

    private void applyResult(ContactSearchResult it) {
        // Takes the text from the result rather than the field, so the list and the text sent with
        // it match the query that produced them even if search was called again meanwhile.
        searchText = it.getSearch();
        showNumbers(it.getContacts());
        getViewState().setContactsFilter(filter);
    }

    private void logError(@Nullable Throwable error) {
        if (error != null)
            error.printStackTrace();
    }

    @Override
    public void attachView(TransferView view) {
        super.attachView(view);
        // Runs on every attach, including after the view is recreated, so the search box is
        // refilled with the last query.
        getViewState().setSearchText(searchText);
    }

    public void showNumbers(List found) {
        // Combines the fixed internal numbers from Params with the contacts found, plus the
        // current searchText.
        getViewState().loadNumbers(params.getNumbers(), found, searchText);
    }

    public void close() {
        router.exit();
    }

    public void search(@NonNull String searchText, @NonNull ContactsFilter filter) {
        this.searchText = searchText;
        this.filter = filter;
        searchSubject.onNext(new Pair<>(searchText, filter));
    }

    public void transferTo(@NonNull String number, @NonNull String displayName) {
        // The number is normalized by AccountLookup first, and enabled tells the service whether
        // to use preliminary talk.
        phoneClient.transferCall(params.getCallId(), AccountLookup.normalize(number), enabled);
        router.exit();
        systemMessage.show(R.string.transfer_call_success, displayName);
    }

    public void setEnabled(boolean enabled) {
        // Keeps the field, the stored setting and the view toggle in step, so the next transferTo
        // and the next first attach see the same value.
        this.enabled = enabled;
        settingsGateway.setPreliminaryTalk(enabled);
        getViewState().setPreliminaryTalk(enabled);
    }

    public static final class Params implements Parcelable {

        private final String callId;
        private final List<InternalNumber> numbers;

        public Params(@NonNull String callId, @NonNull List<InternalNumber> numbers) {
            this.callId = callId;
            this.numbers = numbers;
        }

        public String getCallId() {
            return callId;
        }

        public List<InternalNumber> getNumbers() {
            return numbers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Params)) {
                return false;
            }
            Params other = (Params) o;
            return Objects.equals(callId, other.callId) && Objects.equals(numbers, other.numbers);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal Params give equal hashes;
            // callId is used directly because the constructor requires it non-null.
            return callId.hashCode() * 31 + numbers.hashCode();
        }

        @Override
        public String toString() {
            return "Params(callId=" + callId + ", numbers=" + numbers + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(callId);
            // Size goes before the entries so createFromParcel knows how many records to read; for
            // two numbers the parcel holds callId, 2, then two InternalNumber records.
            dest.writeInt(numbers.size());
            for (InternalNumber number : numbers) {
                number.writeToParcel(dest, flags);
            }
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                String callId = in.readString();
                int size = in.readInt();
                List<InternalNumber> numbers = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    numbers.add(InternalNumber.CREATOR.createFromParcel(in));
                }
                return new Params(callId, numbers);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }
}
