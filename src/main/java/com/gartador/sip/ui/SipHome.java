package com.gartador.sip.ui;

import kotlin.Unit;
import app.rating.RatingDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.account.gateway.AccountRepository;
import app.binding.BottomNavPagerBinding;
import app.callsync.CallLogSync;
import app.messaging2.ApiGateway;
import app.ui.base.NavigatorActivity;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.screen.tab.contacts.ContactsTabFragment;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;
import com.gartador.sip.ui.screen.tab.messaging.MessagingTabFragment;
import com.gartador.sip.ui.screen.tab.recents.RecentsTabFragment;
import com.gartador.sip.ui.screen.tab.settings.SettingsTabFragment;
import com.github.terrakok.cicerone.Command;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.Replace;

import home.SipHomeView;

import moxy.presenter.InjectPresenter;

/**
 * The home screen: five tabs (contacts, recents, dialpad, messaging, settings) in a pager under a
 * bottom bar. The presenter sends the user to login or the start flow when needed; once it has
 * found an account, the tabs show. Its router replaces a tab screen to switch pages, by key.
 */
public final class SipHome extends NavigatorActivity implements SipHomeView {

    /**
     * The tab screens' keys, in the presenter's tab order.
     */
    public static final String[] TAB_KEYS = {
            ScreenRouter.ContactsTabScreen.TAB_CONTACTS_SCREEN,
            ScreenRouter.RecentTabScreen.TAB_RECENT_SCREEN,
            ScreenRouter.DialpadTabScreen.TAB_DIALPAD_SCREEN,
            ScreenRouter.MessagingTabScreen.TAB_MESSAGING_SCREEN,
            ScreenRouter.SettingsTabScreen.TAB_SETTINGS_SCREEN
    };

    public static final int[] TAB_ITEMS = {R.id.tab_contacts, R.id.tab_recents, R.id.tab_dialpad, R.id.tab_messaging, R.id.tab_settings};

    @InjectPresenter
    public SipHomePresenter presenter;

    public AccountRepository accountRepository;
    public ApiGateway apiGateway;
    public CallLogSync rateAppManager;
    public app.call2.MissedCallNotifier missedCallNotifier;
    public deeplink.TelephonyAdapter appEvents;

    public BottomNavPagerBinding binding;

    /**
     * The first tab shown: without the contacts tab, every tab moves one place down.
     */
    public int firstTab;

    public SipHomePresenter createPresenter() {
        return new SipHomePresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_nav_pager;
    }

    @Override
    public int getContainerId() {
        return R.id.viewPager;
    }

    @Override
    public View getCustomView() {
        binding = BottomNavPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZApp.Companion.getAppComponent().inject(this);
        firstTab = getResources().getBoolean(R.bool.contacts_tab_enabled) ? 0 : 1;
        binding.bottomNavigation.inflateMenu(R.menu.home_tabs);
        if (firstTab > 0) {
            binding.bottomNavigation.getMenu().removeItem(R.id.tab_contacts);
        }
        binding.viewPager.setAdapter(new TabsAdapter());
        // Opens on the dialpad, so the pages beside it are the ones made first.
        binding.viewPager.setCurrentItem(2 - firstTab, false);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            presenter.selectTab(tabOfItem(item.getItemId()));
            return true;
        });
        // Hidden until the presenter has found an account.
        binding.getRoot().setVisibility(View.INVISIBLE);
        if (savedInstanceState == null) {
            presenter.processAccountLink(getIntent().getData());
        }
    }

    /** Back from the start screens before any account was shown: the presenter loads them now. */
    @Override
    public void onRestart() {
        super.onRestart();
        presenter.processAccountLink(getIntent().getData());
    }

    /**
     * Tab screens are pages of this screen; every other command goes to the activity navigator.
     */
    @Override
    public Navigator createNavigator() {
        Navigator activityNavigator = super.createNavigator();
        return commands -> {
            for (Command command : commands) {
                if (command instanceof Replace && showPage(((Replace) command).getScreen().getScreenKey())) {
                    continue;
                }
                activityNavigator.applyCommands(new Command[]{command});
            }
        };
    }

    public final boolean showPage(String key) {
        for (int page = 0; page < TAB_KEYS.length - firstTab; page++) {
            if (TAB_KEYS[page + firstTab].equals(key)) {
                binding.viewPager.setCurrentItem(page, false);
                return true;
            }
        }
        return false;
    }

    public final int tabOfItem(int itemId) {
        for (int tab = 0; tab < TAB_ITEMS.length - firstTab; tab++) {
            if (TAB_ITEMS[tab + firstTab] == itemId) {
                return tab;
            }
        }
        return -1;
    }

    @Override
    public void setSelectedTab(int tabId) {
        if (tabId >= 0 && tabId + firstTab < TAB_ITEMS.length) {
            binding.bottomNavigation.selectItem(TAB_ITEMS[tabId + firstTab], false);
        }
    }

    @Override
    public void onAccountsLoaded() {
        binding.getRoot().setVisibility(View.VISIBLE);
        presenter.selectTab(presenter.adjustTabIndex(2));
    }

    /**
     * Called when the rate prompt is due: shows it as the dialpad's secret code does; available
     * tells the prompt which store to send the user to. Feedback text opens a new message.
     */
    @Override
    public void showHcmAvailable(boolean available) {
        RatingDialog.showRatingDialog$default(RatingDialog.INSTANCE, this, available, accountRepository, apiGateway, getSettingsGateway(),
                text -> {
                    getRouter().navigateTo(ScreenRouter.INSTANCE.messagingTextScreen((String) text));
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE, null, null, null, 896, null);
    }

    @Override
    public void onSearchModeChanged(boolean enabled) {
        binding.viewPager.lock(enabled);
        binding.bottomNavigation.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * One page a tab; a tab whose fragment is not in this build shows an empty page.
     */
    public final class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter() {
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return TAB_KEYS.length - firstTab;
        }

        @Override
        public Fragment getItem(int position) {
            if (ScreenRouter.DialpadTabScreen.TAB_DIALPAD_SCREEN.equals(TAB_KEYS[position + firstTab])) {
                return new DialpadTabFragment();
            }
            if (ScreenRouter.RecentTabScreen.TAB_RECENT_SCREEN.equals(TAB_KEYS[position + firstTab])) {
                return new RecentsTabFragment();
            }
            if (ScreenRouter.ContactsTabScreen.TAB_CONTACTS_SCREEN.equals(TAB_KEYS[position + firstTab])) {
                return new ContactsTabFragment();
            }
            if (ScreenRouter.SettingsTabScreen.TAB_SETTINGS_SCREEN.equals(TAB_KEYS[position + firstTab])) {
                return new SettingsTabFragment();
            }
            if (ScreenRouter.MessagingTabScreen.TAB_MESSAGING_SCREEN.equals(TAB_KEYS[position + firstTab])) {
                return new MessagingTabFragment();
            }
            return new Fragment();
        }
    }
}
