/*
 * Keeps the ordered codec list for the codecs content screen and sends every change to the phone
 * client. The first attach queries the client, and the callback refills the list and shows it.
 * toggleCodec and moveCodec edit the list in place, update the view, then send the whole list
 * through setCodecs.
 */
package com.gartador.sip.ui.screen.settings.codecs.content;

import codecscontent.CodecsView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.ui.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import model.Codec;

@InjectViewState
public final class CodecsContentPresenter extends BasePresenter<CodecsView> {
    public SipServiceClient phoneClient;
    /**
     * Empty until the query callback fills it; calling moveCodec before then throws
     * IndexOutOfBoundsException.
     */
    public List codecs = new ArrayList();

    public CodecsContentPresenter() {
        ZApp.Companion.getAppComponent().injectCodecsContentPresenter(this);
    }

    public static final Unit handleCodecsLoaded(CodecsContentPresenter this$0, List it) {
        // A null list throws NullPointerException here. An empty list clears codecs and shows an
        // empty list.
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.codecs.clear();
        this$0.codecs.addAll(it);
        // The view is handed the presenter's own list, not a copy.
        this$0.getViewState().showCodecs(this$0.codecs);
        return Unit.INSTANCE;
    }

    public final void toggleCodec(Codec codec) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        // Flips the flag on the object passed in; the change reaches the phone client only if that
        // object is an element of codecs.
        codec.setEnabled(!codec.isEnabled());
        getViewState().refreshCodecs();
        getPhoneClient().setCodecs(this.codecs);
    }

    public final SipServiceClient getPhoneClient() {
        SipServiceClient sipServiceClient = this.phoneClient;
        if (sipServiceClient != null) {
            return sipServiceClient;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phoneClient");
        return null;
    }

    public final void moveCodec(int from, int to) {
        // copy of the codec with all fields left as they are
        Codec codec = Codec.copy$default((Codec) this.codecs.get(from), null, null, (short) 0, false, 15, null);
        this.codecs.remove(from);
        // Here to indexes the list after the removal. For [A, B, C], moveCodec(0, 2) removes A to
        // give [B, C], then inserts the copy at 2, giving [B, C, A].
        this.codecs.add(to, codec);
        getViewState().showCodecMoved(from, to);
        getPhoneClient().setCodecs(this.codecs);
    }

        /**
         * Called once the presenter is attached to a view for the first time.
         */
        @Override
        public void onFirstViewAttach()
        {
            super.onFirstViewAttach();
            getViewState().setupViews();
            // setupViews is queued before the query, so it reaches the view ahead of the
            // showCodecs that the callback issues.
            getPhoneClient().queryCodecs((it) -> handleCodecsLoaded(this, (List) it));
        }
}
