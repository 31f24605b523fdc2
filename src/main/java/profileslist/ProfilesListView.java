package profileslist;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;

import kotlin.Pair;

import moxy.MvpView;

/**
 * The accounts list: each account with whether it is registered.
 */
public interface ProfilesListView extends MvpView {
    void setupToolbar();

    void showProfiles(List<Pair<AccountRecord, Boolean>> profiles);
}
