/*
 * Shows two help pages in a view pager with one tab per page. Moxy fills presenter through
 * createPresenter, and the presenter then calls setupViews. That method gives the pager a
 * PagesAdapter and ties the TabLayout to the pager, so each tab takes its title from getPageTitle
 * and switching tabs switches pages.
 */
package com.gartador.sip.ui.screen.login.look;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gartador.sip.R;
import com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookFragment;
import com.gartador.sip.ui.screen.login.look.qr.LoginLookQrFragment;
import com.google.android.material.tabs.TabLayout;

import dialog.LayoutFragment;

import logintabs.LoginLookTabsView;

import moxy.presenter.InjectPresenter;

/**
 * The help pages in tabs: where to find the login, and where to find the QR code.
 */
public final class LoginLookTabsFragment extends LayoutFragment implements LoginLookTabsView {

    @InjectPresenter
    public LoginLookTabsPresenter presenter;

    /**
     * Takes no arguments, so nothing from the fragment's arguments reaches the presenter.
     */
    public LoginLookTabsPresenter createPresenter() {
        return new LoginLookTabsPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.login_look_tabs;
    }

    /**
     * Called once, from the presenter's first view attach.
     */
    @Override
    public void setupViews() {
        ViewPager pager = requireView().findViewById(R.id.pager);
        TabLayout tabs = requireView().findViewById(R.id.tabs);
        pager.setAdapter(new PagesAdapter());
        // The tabs are built from the pager's adapter, one per page, each titled by getPageTitle.
        tabs.setupWithViewPager(pager);
    }

    public final class PagesAdapter extends FragmentPagerAdapter {
        public PagesAdapter() {
            // The pages are added through the child fragment manager, so they belong to this
            // fragment. With this behaviour only the page on screen is resumed.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Must match getItem and getPageTitle, which map position 0 to the login help and any
            // other position to the QR help.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment on each call; FragmentPagerAdapter calls this only when no
            // fragment is already attached for the position.
            return position == 0 ? new LoginWhereToLookFragment() : new LoginLookQrFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.login_where_to_look : R.string.login_look_qr_tab);
        }
    }
}
