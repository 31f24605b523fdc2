package app.recents;

import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;

import kb.a_2;

// Assigns an injected dependency to a RecentsTabFragment field.
public abstract class FragmentFieldSetters {

    /**
     * Stores the a_2 instance in the fragment's disposables field, with no null check.
     */
    public static void setRouter(RecentsTabFragment instance, a_2 disposables) {
        instance.disposables = disposables;
    }

}
