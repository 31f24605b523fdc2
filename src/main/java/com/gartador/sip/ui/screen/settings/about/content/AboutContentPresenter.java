/*
 * On the first view attach, builds the privacy policy and license text by inserting the device
 * name into a localized format string, then sends it to the view through Moxy's view state.
 * resourceHelper isn't assigned in this class, so it must be set before that first attach.
 */
package com.gartador.sip.ui.screen.settings.about.content;

import aboutcontent.AboutContentView;

import app.resources.ResourceProvider;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.ui.common.BasePresenter;

import moxy.InjectViewState;

@InjectViewState
public final class AboutContentPresenter extends BasePresenter<AboutContentView> {

    public ResourceProvider resourceHelper;

    public AboutContentPresenter() {
        super();

        ZApp.Companion.getAppComponent().injectAboutContentPresenter(this);
    }

    public final ResourceProvider getResourceHelper() {
        return resourceHelper;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The device name is the only format argument given, so the resource string receives this
        // value wherever it uses its argument.
        String s = getResourceHelper().getDeviceName();
        String content = getResourceHelper().getFormattedString(
                R.string.common_data_privacy_policy_and_license_content, s);

        // Passing the text through the view state rather than a view reference lets Moxy hand the
        // command to the view it manages.
        getViewState().showText(content);
    }

}
