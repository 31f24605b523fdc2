package com.gartador.sip.ui.screen.messaging.search;

import reactive.DisposableExtensions;
import reactive.RxSingles;

import schedulers.IoSchedulers;

import subjects.QuerySubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.Router;

import app.common.AccountLookup;
import app.contactsync.ContactNumber;
import app.contactsync.ContactSearchResult;
import app.contactsync.ContactsDataSource;
import app.contactsync.ContactsFilter;
import contacts.CrmChatMessageDaoImpl;
import app.search.view.SearchView;
import searchview.SearchViewStateHelper;

import com.gartador.sip.ZApp;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.common.BasePresenter;
import com.gartador.sip.ui.screen.messaging.chat.ChatPresenter;

import streams.QueryStream;
import streams.ResultSingle;

import mainthread.MainSchedulers;

import disposal.DisposableGroup;

import moxy.InjectViewState;

@InjectViewState
public final class SearchPresenter extends BasePresenter<SearchView> {
    public Router router;
    public ContactsDataSource dataSource;

    public DisposableGroup disposables;
    public final QuerySubject<Pair<String, ContactsFilter>> queries;
    public String searchText;
    public ContactsFilter filter;

    /**
     * Fields start as an empty query with the ALL filter. Router, dataSource and disposables stay
     * null until the injection below runs.
     */
    @SuppressWarnings("unchecked")
    public SearchPresenter() {
        super();

        queries = QuerySubject.create();

        searchText = "";
        filter = ContactsFilter.ALL;

        ZApp.Companion.getAppComponent().injectSearchPresenter(this);
    }

    private final void showLoading() {
        getViewState().requestPermissions();
    }

    /**
     * Loads the default contact list. Errors are only logged, and the subscription joins
     * disposables so it ends with that group.
     */
    private final void fetchResults() {
        DisposableExtensions.addTo(RxSingles.subscribeSingle(CrmChatMessageDaoImpl.loadDefault(getDataSource(), null, null, 3, null),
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

    /**
     * Uses the stored filter, which search() may have changed since the load started.
     */
    private final Unit showFirstResults(ContactSearchResult it) {
        SearchViewStateHelper.loadContacts(getViewState(), it.getContacts(), null, 2, null);
        getViewState().setContactsFilter(filter);
        return Unit.INSTANCE;
    }

    /**
     * Searches with the filter carried in the pair, not the filter field; this local shadows it.
     */
    private final ResultSingle<ContactSearchResult> performSearch(Pair<String, ContactsFilter> pair) {
        String search = pair.component1();
        ContactsFilter filter = pair.component2();
        return getDataSource().search(search, filter).toObservable();
    }

    /**
     * The list shows the result's own search text, but the filter passed on is the latest one
     * stored by search().
     */
    private final Unit showResults(ContactSearchResult result) {
        getViewState().loadContacts(result.getContacts(), result.getSearch());
        getViewState().setContactsFilter(filter);
        return Unit.INSTANCE;
    }

    /**
     * Each query is turned into one search. The work runs on the io scheduler and results are
     * delivered on the main thread.
     */
    @SuppressWarnings("unchecked")
    private final void subscribeToQueries() {
        QueryStream<Pair<String, ContactsFilter>> stream = queries.asStream();
        Function1 mapper = pair -> performSearch((Pair<String, ContactsFilter>) pair);
        QueryStream mapped = stream.flatMapSource(o -> applyFunction(mapper, o))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread());

        RxSingles.subscribeObservable(mapped, null, null, it -> showResults((ContactSearchResult) it), 3, null);
    }

    private static ResultSingle applyFunction(Function1 mapper, Object p0) {
        return (ResultSingle) mapper.invoke(p0);
    }

    private final void logError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    public final ContactsDataSource getDataSource() {
        return dataSource;
    }

    public final DisposableGroup getDisposables() {
        return disposables;
    }

    public final Router getRouter() {
        return router;
    }

    /**
     * The list is initialised before the query subscription, so incoming results find it ready.
     */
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

    /**
     * Fields are stored before the query is emitted, so showResults reads this filter when the
     * results arrive.
     */
    public final void search(String searchText, ContactsFilter filter) {
        this.searchText = searchText;
        this.filter = filter;

        queries.onNext(new Pair<>(searchText, filter));
    }

    public final void openChat(ContactNumber contactNumber) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.chatScreen(new ChatPresenter.ChatParams(AccountLookup.forNumber(contactNumber.getNumber()), null, 2, null)));
    }

    public final void openChatByNumber(String number) {
        getRouter().navigateTo(ScreenRouter.INSTANCE.chatScreen(new ChatPresenter.ChatParams(AccountLookup.forNumber(number), null, 2, null)));
    }

}
