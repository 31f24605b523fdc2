/*
 * Drives the screen that adds a participant to an ongoing call: it searches contacts, shows the
 * results, and adds a chosen number to the call named by Params. Input arrives through
 * updateSearch, which stores the text and filter and pushes them into the queries subject.
 * observeQueries, started from onFirstViewAttach, turns that stream into contact searches whose
 * results reach the view on the main thread. search runs a separate one-shot lookup with empty
 * text and the ALL filter. Every subscription joins the injected CompositeDisposable, which
 * onDestroy disposes.
 */
package com.gartador.sip.ui.screen.call.conference;

import io.reactivex.rxjava3.subjects.PublishSubject;

import navigation.Router;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.AccountLookup;
import app.bluetooth.SystemMessage;
import app.contactsync.ContactNumber;
import app.contactsync.ContactSearchResult;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.resources.ResourceProvider;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.common.BasePresenter;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import ui.call.conference.ConferenceView;
import ui.call.conference.ConferenceViewHelper;

@InjectViewState
public final class ConferenceSearchPresenter extends BasePresenter<ConferenceView> {

	/**
	 * Identifies the call that dialNumber adds participants to.
	 */
	public final Params params;

	@Inject
	public Router router;

	@Inject
	public ContactsDataSource dataSource;

	@Inject
	public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

	@Inject
	public SipServiceClient phoneClient;

	@Inject
	public ResourceProvider resourceHelper;

	@Inject
	public SystemMessage systemMessage;

	/**
	 * Carries search requests from updateSearch to the pipeline in observeQueries; as a
	 * PublishSubject it does not replay, so values pushed before that subscription exists are
	 * lost.
	 */
	public final PublishSubject<Pair<String, ContactsFilter>> queries;
	/**
	 * Latest text and filter given to updateSearch; filter is also what both result paths show as
	 * the selected filter.
	 */
	public String searchText;
	public ContactsFilter filter;

	public ConferenceSearchPresenter(
		Params params
	) {
		this.params = params;
		queries = PublishSubject.create();
		searchText = "";
		filter = ContactsFilter.ALL;
		// Fills the @Inject fields; the getters below throw if this has not set them.
		ZApp.Companion.getAppComponent().inject(this);
	}

	public final ContactsDataSource getDataSource() {
		ContactsDataSource dataSource = this.dataSource;
		if (dataSource != null)
			return dataSource;

		// This Kotlin intrinsic always throws UninitializedPropertyAccessException, so the return
		// below is never reached; the other getters follow the same pattern.
		Intrinsics.throwUninitializedPropertyAccessException("dataSource");
		return null;
	}

	public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
		io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
		if (disposables != null)
			return disposables;

		Intrinsics.throwUninitializedPropertyAccessException("disposables");
		return null;
	}

	public final SipServiceClient getPhoneClient() {
		SipServiceClient phoneClient = this.phoneClient;
		if (phoneClient != null)
			return phoneClient;

		Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
		return null;
	}

	public final ResourceProvider getResourceHelper() {
		ResourceProvider resourceHelper = this.resourceHelper;
		if (resourceHelper != null)
			return resourceHelper;

		Intrinsics.throwUninitializedPropertyAccessException("resourceHelper");
		return null;
	}

	public final Router getRouter() {
		Router router = this.router;
		if (router != null)
			return router;

		Intrinsics.throwUninitializedPropertyAccessException("router");
		return null;
	}

	public final SystemMessage getSystemMessage() {
		SystemMessage systemMessage = this.systemMessage;
		if (systemMessage != null)
			return systemMessage;

		Intrinsics.throwUninitializedPropertyAccessException("systemMessage");
		return null;
	}

	@Override
	public void onFirstViewAttach() {
		super.onFirstViewAttach();
		// The loading indicator and a cleared search box are set before the query stream is
		// subscribed.
		getViewState().showLoading();
		resetView();
		observeQueries();
	}

	/**
	 * distinctUntilChanged drops a query equal to the previous one (Pair compares both parts), so
	 * sending ("ann", ALL) twice in a row runs one search; switchMap cancels a running search when
	 * a new query arrives, so only the newest query's results are shown.
	 */
	public final void observeQueries() {
		// Each query is a (search text, filter) pair; only onNext is handled
		io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
		io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(
			queries
				.distinctUntilChanged()
				.switchMap(search -> {
					Pair<?, ?> query = (Pair<?, ?>) search;
					// Each search becomes an Observable so that switchMap can replace it when a
					// newer query comes in.
					return getDataSource().search(
						(String) query.component1(),
						(ContactsFilter) query.component2()
					).toObservable().onErrorResumeNext(error -> {
						// A failed search is logged and ends as an empty stream instead of an
						// error, so the outer subscription stays alive for later queries.
						printError(error);
						return io.reactivex.rxjava3.core.Observable.empty();
					});
				})
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
			error -> { printError((Throwable) error); return Unit.INSTANCE; },
			() -> Unit.INSTANCE,
			result -> {
				// Runs on the main thread because of the observeOn above.
				showFilteredResults((ContactSearchResult) result);
				return Unit.INSTANCE;
			}
		),
			getDisposables()
		);
	}

	@Override
	public void onDestroy() {
		// Cancels every subscription added to the composite, including the query pipeline; RxJava
		// disposes anything added to it afterwards at once.
		getDisposables().dispose();
		super.onDestroy();
	}

	public void search() {
		subscribeToSearch();
	}

	/**
	 * Unlike observeQueries, this lookup ignores searchText and filter, always searching with
	 * empty text and ALL, and its results go through showSearchResults.
	 */
	private void subscribeToSearch() {
		io.reactivex.rxjava3.kotlin.DisposableKt.addTo(
			io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(
				getDataSource().search("", ContactsFilter.ALL),
				error -> {
					printError((Throwable) error);
					return Unit.INSTANCE;
				},
				result -> {
					showSearchResults((ContactSearchResult) result);
					return Unit.INSTANCE;
				}
			),
			getDisposables()
		);
	}

	private void showSearchResults(ContactSearchResult result) {
		// The unfiltered list goes to ConferenceViewHelper, while filtered results go straight to
		// showContacts together with their search text.
		ConferenceViewHelper.onContactsFound(getViewState(), result.getContacts(), null, 2, null);
		getViewState().showContactsFilter(filter);
	}

	private void showFilteredResults(ContactSearchResult result) {
		getViewState().showContacts(result.getContacts(), result.getSearch());
		getViewState().showContactsFilter(filter);
	}

	public void updateSearch(String searchText, ContactsFilter filter) {
		this.searchText = searchText;
		this.filter = filter;
		// Example: updateSearch("bo", ALL) emits ("bo", ALL); repeating the same call is then
		// dropped by distinctUntilChanged.
		queries.onNext(new Pair<>(searchText, filter));
	}

	public void callContact(ContactNumber contactNumber) {
		dialNumber(contactNumber.getNumber());
	}

	public void callNumber(String number) {
		dialNumber(number);
	}

	/**
	 * callContact and callNumber both end here.
	 */
	public void dialNumber(String number) {
		// The number is added to the call named by params before the screen closes; SystemMessage
		// then shows the text of R.string.dialing_to, a space, and the number.
		getPhoneClient().addToConference(params.getCallId(), AccountLookup.forNumber(number));
		getRouter().exit();
		getSystemMessage().show(getResourceHelper().getString(R.string.dialing_to) + " " + number);
	}

	public void resetView() {
		getViewState().clearSearch();
	}

	public void goBack() {
		getRouter().exit();
	}

	/**
	 * Null throwables are ignored; any other prints its stack trace.
	 */
	private void printError(Throwable throwable) {
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}

	/**
	 * Parcelable screen argument holding only the call id; equality and hashing depend on callId
	 * alone.
	 */
	public static final class Params implements Parcelable {

		public static final Creator<Params> CREATOR = new ParamsCreator();

		public final String callId;

		public Params(
			String callId
		) {
			this.callId = callId;
		}

		public final String getCallId() {
			return callId;
		}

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
			return Intrinsics.areEqual(callId, other.callId);
		}

		@Override
		public int hashCode() {
			return callId.hashCode();
		}

		@Override
		public String toString() {
			return "Params(callId=" + callId + ")";
		}

		/**
		 * Writes only callId; ParamsCreator reads that one string back to rebuild Params.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(callId);
		}

		public static final class ParamsCreator implements Creator {

			public final Params createFromParcel(Parcel parcel) {
				return new Params(parcel.readString());
			}

			public final Params[] newArray(int size) {
				return new Params[size];
			}
		}
	}
}
