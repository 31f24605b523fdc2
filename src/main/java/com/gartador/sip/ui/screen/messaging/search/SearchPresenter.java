/*
 * Drives a contact search screen. Each call to search pushes a text and filter pair into a
 * PublishSubject, which is switch-mapped to a data source query, and the results reach the view on
 * the Android main thread. The first view attach sets up the list, asks the view to request
 * permissions and starts that subscription. Separately, reload runs a one-off search with empty
 * text and the ALL filter. Every subscription joins one CompositeDisposable, which onDestroy
 * disposes, and the chat-opening methods navigate through the Router with an account looked up by
 * phone number.
 */
package com.gartador.sip.ui.screen.messaging.search;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.Router;

import app.common.AccountLookup;
import app.contactsync.ContactNumber;
import app.contactsync.ContactSearchResult;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import app.search.view.SearchView;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import moxy.InjectViewState;

@InjectViewState
public final class SearchPresenter extends BasePresenter<SearchView> {
    public Router router;
    /**
     * Not assigned in this class; fetchResults and performSearch call it, so it must be set before
     * either runs.
     */
    public ContactsDataSource dataSource;

    /**
     * Holds both the query stream subscription and any reload subscriptions; it must be non-null
     * by onFirstViewAttach and is disposed once in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * A PublishSubject delivers only to current subscribers, so a pair pushed by search before
     * subscribeToQueries runs in onFirstViewAttach is dropped, not buffered.
     */
    public final PublishSubject<Pair<String, ContactsFilter>> queries;
    public String searchText;
    /**
     * Last filter passed to search; showResults and showFirstResults send this field to the view,
     * not a filter carried with the result.
     */
    public ContactsFilter filter;

    @SuppressWarnings("unchecked")
    public SearchPresenter() {
        super();

        queries = PublishSubject.create();

        searchText = "";
        filter = ContactsFilter.ALL;

        ZApp.Companion.getAppComponent().injectSearchPresenter(this);
    }

    private final void showLoading() {
        getViewState().requestPermissions();
    }

    private final void fetchResults() {
        // Each reload adds another subscription to the shared disposables; a failure is only
        // logged, and a success goes to showFirstResults with an empty search string.
        DisposableKt.addTo(SubscribersKt.subscribeBy(getDataSource().search("", ContactsFilter.ALL),
                it -> {
                    onSearchError((Throwable) it);
                    return Unit.INSTANCE;
                },
                it -> {
                    showFirstResults((ContactSearchResult) it);
                    return Unit.INSTANCE;
                }), getDisposables());
    }

    private final Unit onSearchError(Throwable it) {
        logError(it);
        return Unit.INSTANCE;
    }

    private final Unit showFirstResults(ContactSearchResult it) {
        getViewState().loadContacts(it.getContacts(), "");
        getViewState().setContactsFilter(filter);
        return Unit.INSTANCE;
    }

    /**
     * A failed search is logged and turned into an empty Observable, so the error never reaches
     * switchMap. Without this, one failure would end the whole query stream and every later search
     * call would be ignored.
     */
    private final Observable<ContactSearchResult> performSearch(Pair<String, ContactsFilter> pair) {
        String search = pair.component1();
        ContactsFilter filter = pair.component2();
        return getDataSource().search(search, filter).toObservable()
                .onErrorResumeNext(e -> {
                    logError(e);
                    return Observable.empty();
                });
    }

    private final Unit showResults(ContactSearchResult result) {
        getViewState().loadContacts(result.getContacts(), result.getSearch());
        getViewState().setContactsFilter(filter);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private final void subscribeToQueries() {
        Observable<Pair<String, ContactsFilter>> stream = queries;
        Function1 mapper = pair -> performSearch((Pair<String, ContactsFilter>) pair);
        // switchMap drops the previous search once a new pair arrives. For example, if the user
        // types "a" and then "ab" before the "a" query finishes, only the "ab" results reach
        // showResults, so stale results can't overwrite newer ones.
        Observable mapped = stream.switchMap(o -> applyFunction(mapper, o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The error and complete handlers only end the stream quietly; each search result goes to
        // showResults on the main thread.
        DisposableKt.addTo(SubscribersKt.subscribeBy(mapped, it -> { logError((Throwable) it); return Unit.INSTANCE; }, () -> Unit.INSTANCE, it -> showResults((ContactSearchResult) it)), getDisposables());
    }

    private static Observable applyFunction(Function1 mapper, Object p0) {
        // Casts the mapper's untyped result back to Observable so it can serve as the switchMap
        // inner stream.
        return (Observable) mapper.invoke(p0);
    }

    private final void logError(Throwable e) {
        // Null-checked so the error callbacks can pass any Throwable through without further
        // guards.
        if (e != null) {
            e.printStackTrace();
        }
    }

    public final ContactsDataSource getDataSource() {
        return dataSource;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final Router getRouter() {
        return router;
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy so no pending search can push results to the view after
        // the presenter is gone.
        getDisposables().dispose();
        super.onDestroy();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().initList();
        showLoading();
        subscribeToQueries();
    }

    public final void reload() {
        fetchResults();
    }

    public final void search(String searchText, ContactsFilter filter) {
        // Both fields are stored before emitting so that showResults, which reads filter, sees the
        // filter of this query.
        this.searchText = searchText;
        this.filter = filter;

        queries.onNext(new Pair<>(searchText, filter));
    }

    public final void openChat(ContactNumber contactNumber) {
        // Opens the chat with an account resolved from the contact's number and an empty second
        // argument, the same as openChatByNumber does with a raw number.
        getRouter().navigateTo(ScreenRouter.INSTANCE.chatScreen(new ChatPresenter.ChatParams(AccountLookup.forNumber(contactNumber.getNumber()), "")));
    }

    public final void openChatByNumber(String number) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.chatScreen(new ChatPresenter.ChatParams(AccountLookup.forNumber(number), "")));
    }

}
