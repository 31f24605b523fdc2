/*
 * Static helpers that write dependencies straight into a SearchPresenter's fields; each method
 * assigns one field: the contacts data source, the disposables container, or the router.
 */
package app.search.view;

import com.gartador.sip.ui.screen.messaging.search.SearchPresenter;



import app.contactsync.ContactsDataSource;

import navigation.Router;

public abstract class SearchPresenterInjector {

    public static void injectSearchState(SearchPresenter presenter, ContactsDataSource dataSource) {
        presenter.dataSource = dataSource;
    }

    public static void injectNavigator(SearchPresenter presenter, io.reactivex.rxjava3.disposables.CompositeDisposable disposables) {
        presenter.disposables = disposables;
    }

    public static void injectRepository(SearchPresenter presenter, Router router) {
        presenter.router = router;
    }
}
