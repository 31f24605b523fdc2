/*
 * Declares the calls a presenter makes to draw the contact card: the edit menu, the first screen,
 * the card and recent-calls contents with blocking info, and opening the player for a call.
 * Loading, error and empty-state calls are inherited from BaseView.
 */
package com.gartador.sip.ui.screen.card.contact;

import app.ui.base.BaseView;

import android.net.Uri;

import app.calllog.CallLogRecord;
import app.calllog.ContactCard;
import app.result.CollapsedCallsState;

public interface ContactCardView extends BaseView {
    void createEditMenu(boolean contactEditable);

    void initUi(String number, Uri photo);

    void initViews();

    void showPlayer(String name, String number, String uniqueId, boolean incoming, long duration);

    void updateCard(ContactCard contactCard, CollapsedCallsState recentCard, int direction, boolean contactEditable, CallLogRecord callLogRecord, ContactCardPresenter.BlockingInfo blockingInfo);

    void updateRecentCard(CollapsedCallsState recentCard, int direction, ContactCardPresenter.BlockingInfo blockingInfo);
}
