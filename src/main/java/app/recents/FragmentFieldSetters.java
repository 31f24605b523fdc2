package app.recents;

import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

// Assigns an injected dependency to a RecentsTabFragment field.
public abstract class FragmentFieldSetters {

    /**
     * Stores the CompositeDisposable instance in the fragment's disposables field, with no null check.
     */
    public static void injectRxSchedulers(RecentsTabFragment instance, CompositeDisposable disposables) {
        instance.disposables = disposables;
    }

}
