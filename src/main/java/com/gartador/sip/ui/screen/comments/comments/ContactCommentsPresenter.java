/*
 * Shows and extends the CRM comment feed of one contact. Both flows start from the contact id
 * parsed from the lookup key, fetch that CRM customer, parse its URI into an account number, look
 * up the matching local account, and call the API with that account's number and password; loading
 * lists the feed, while submitting adds an entry and then reloads. Every subscription goes into
 * one CompositeDisposable that onDestroy disposes, and the view's loading indicator is turned on
 * at subscribe and off when each chain ends. onFirstViewAttach picks which flow runs first.
 */
package com.gartador.sip.ui.screen.comments.comments;

import kotlin.collections.CollectionsKt;

import app.account.gateway.AccountRepository;

import app.messaging2.ApiGateway;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.CrmCustomersFeedAddReply;
import com.gartador.sip.network.reply.CrmCustomersFeedListReply;
import com.gartador.sip.ui.common.BasePresenter;

import contactcommentsview.ContactCommentsView;

import app.contactsync.ContactExtensionsKt;

import app.crm.CrmCustomerRecord;
import app.crm.CrmRepository;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.common.AccountLookup;

import moxy.InjectViewState;

@InjectViewState
public final class ContactCommentsPresenter extends BasePresenter<ContactCommentsView> {

    /**
     * The three gateways are filled by injection in the constructor and read through getters that
     * throw when a field is still unset.
     */
    @Inject
    public ApiGateway apiGateway;
    @Inject
    public AccountRepository accountGateway;
    @Inject
    public CrmRepository crmCustomerGateway;

    /**
     * Holds every load and submit subscription so onDestroy can cancel them together; once
     * disposed, any subscription added later is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final Params params;

    /**
     * Rejects a null params with Kotlin's null check before storing it, then requests field
     * injection from the application component.
     */
    public ContactCommentsPresenter(Params params) {
        super();
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;

        ZApp.Companion.getAppComponent().inject(this);
    }

    /**
     * Runs the feed load: customer by contact id, then account, then feed list. getCustomerById
     * yields a Maybe, and toSingle turns an empty result, meaning no CRM customer for the contact,
     * into a NoSuchElementException that reaches onLoadFailed. The indicator goes on at subscribe
     * and off in doFinally, which runs on success, error or disposal.
     */
    private void loadComments() {
        long contactId = ContactExtensionsKt.parseContactId(this.params.getLookUpKey());
        Maybe customerMaybe = this.getCrmCustomerGateway().getCustomerById(contactId);
        Single feedSingle = customerMaybe.flatMapSingle((customer) -> loadFeedForCustomer(this, contactId, (CrmCustomerRecord) customer)).toSingle().doOnSubscribe((disposable) -> onLoadStarted(this, (Disposable) disposable)).doFinally(() -> onLoadFinished(this));
        disposables.add(SubscribersKt.subscribeBy(feedSingle, (error) -> onLoadFailed(this, error), (feed) -> onFeedLoaded(this, (CrmCustomersFeedListReply) feed)));
    }

    /**
     * Maps a customer to its account by parsing the customer's URI into a number, then chains the
     * feed request for that account; an error in either step ends the chain in onLoadFailed.
     */
    public static final SingleSource loadFeedForCustomer(ContactCommentsPresenter presenter, long contactId, CrmCustomerRecord customer) {
        Intrinsics.checkNotNullParameter(customer, "customer");
        return presenter.getAccountGateway().findByNumber(AccountLookup.parse(customer.getUriString()).getNumber()).flatMap((accountRecord) -> requestFeedList(presenter, contactId, (AccountRecord) accountRecord));
    }

    /**
     * Sends the account's number and password with the contact id as a decimal string, so id 42
     * becomes "42".
     */
    public static final SingleSource requestFeedList(ContactCommentsPresenter presenter, long contactId, AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");
        return presenter.getApiGateway().listCustomerFeed(account.getNumber(), account.getPassword(), String.valueOf(contactId));
    }

    /**
     * Runs on subscription, before any request starts, so the indicator shows for the whole chain.
     */
    public static final Unit onLoadStarted(ContactCommentsPresenter presenter, Disposable disposable) {
        presenter.getViewState().setLoadingVisible(true);
        return Unit.INSTANCE;
    }

    public static final void onLoadFinished(ContactCommentsPresenter presenter) {
        presenter.getViewState().setLoadingVisible(false);
    }

    /**
     * Shows the error's message; an error whose message is null shows nothing, though doFinally
     * still hides the indicator.
     */
    public static final Unit onLoadFailed(ContactCommentsPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String msg = error.getMessage();
        if (msg != null) {

            presenter.getViewState().showError(msg);
        }

        return Unit.INSTANCE;
    }

    /**
     * Passes every feed item except the first to the view; a feed with zero or one item shows an
     * empty list, since drop does not fail on a short list.
     */
    public static final Unit onFeedLoaded(ContactCommentsPresenter presenter, CrmCustomersFeedListReply feed) {
        presenter.getViewState().showComments(CollectionsKt.drop(feed.getItems(), 1));
        return Unit.INSTANCE;
    }

    /**
     * Same customer-to-account lookup as loadFeedForCustomer but stops at the account, so
     * submitComment can chain addComment itself.
     */
    public static final SingleSource getAccountForCustomer(ContactCommentsPresenter presenter, CrmCustomerRecord customer) {
        Intrinsics.checkNotNullParameter(customer, "customer");
        return presenter.getAccountGateway().findByNumber(AccountLookup.parse(customer.getUriString()).getNumber());
    }

    /**
     * Posts commentText under the contact id as a string, sending the account's number and
     * password with it.
     */
    public static final SingleSource addComment(ContactCommentsPresenter presenter, long contactId, String commentText, AccountRecord account) {
        Intrinsics.checkNotNullParameter(account, "account");

        return presenter.getApiGateway().addCustomerFeed(account.getNumber(), account.getPassword(), String.valueOf(contactId), commentText);
    }

    /**
     * Same rule as onLoadFailed: a null message shows no error.
     */
    public static final Unit onSubmitFailed(ContactCommentsPresenter presenter, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String msg = error.getMessage();
        if (msg != null) {

            presenter.getViewState().showError(msg);
        }

        return Unit.INSTANCE;
    }

    /**
     * Reloads the whole feed after a successful add so the new entry appears; the reply itself is
     * not read.
     */
    public static final Unit onCommentAdded(ContactCommentsPresenter presenter, CrmCustomersFeedAddReply reply) {
        presenter.loadComments();
        return Unit.INSTANCE;
    }

    /**
     * Called from doFinally of the submit chain on success, error or disposal.
     */
    public static final void onSubmitFinished(ContactCommentsPresenter presenter) {
        presenter.getViewState().setLoadingVisible(false);
    }

    public static final Unit onSubmitStarted(ContactCommentsPresenter presenter, Disposable disposable) {
        presenter.getViewState().setLoadingVisible(true);
       return Unit.INSTANCE;
    }

    /**
     * Throws UninitializedPropertyAccessException when injection left the field unset; the other
     * two getters follow the same rule.
     */
    public final ApiGateway getApiGateway() {
        ApiGateway gateway = this.apiGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
        }

        return gateway;
    }

    public final AccountRepository getAccountGateway() {
        AccountRepository gateway = this.accountGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountGateway");
        }

        return gateway;
    }

    public final CrmRepository getCrmCustomerGateway() {
        CrmRepository gateway = this.crmCustomerGateway;
        if (gateway == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crmCustomerGateway");
        }

        return gateway;
    }

    /**
     * Re-runs loadComments from the start, including the customer and account lookups.
     */
    public final void retry() {
        loadComments();
    }

    /**
     * Disposes the collected subscriptions before the base cleanup, cancelling any load or submit
     * still in flight.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * initViews runs before either flow, so the view is set up before the indicator or any results
     * change it.
     */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        this.getViewState().initViews();
        // A comment handed over in the params is posted first; the feed is reloaded once it is added.
        if (this.params.getCommentText().length() > 0) {
            this.submitComment(this.params.getCommentText());
        } else {
            loadComments();
        }

    }

    /**
     * Posts message for this screen's contact: customer, then account through
     * getAccountForCustomer, then addComment. An empty Maybe becomes a NoSuchElementException from
     * toSingle and is reported by onSubmitFailed; on success onCommentAdded reloads the feed.
     * message may be empty here, because only onFirstViewAttach checks its length.
     */
    public final void submitComment(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        long contactId = ContactExtensionsKt.parseContactId(this.params.getLookUpKey());
        Maybe userMaybe = this.getCrmCustomerGateway().getCustomerById(contactId);
        Single feedSingle = userMaybe.flatMapSingle((customer) -> getAccountForCustomer(this, (CrmCustomerRecord) customer)).toSingle().flatMap((accountRecord) -> addComment(this, contactId, message, (AccountRecord) accountRecord)).doOnSubscribe((disposable) -> onSubmitStarted(this, (Disposable) disposable)).doFinally(() -> onSubmitFinished(this));
        disposables.add(SubscribersKt.subscribeBy(feedSingle, (error) -> onSubmitFailed(this, error), (reply) -> onCommentAdded(this, (CrmCustomersFeedAddReply) reply)));
    }

    /**
     * Holds two non-null strings, written to a Parcel as lookUpKey then commentText and read back
     * in that order; a non-empty commentText makes onFirstViewAttach post it.
     */
    public static final class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new ParamsCreator();

        public final String lookUpKey;
        public final String commentText;

        public final String getLookUpKey() {
            return this.lookUpKey;
        }

        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.lookUpKey);
            dest.writeString(this.commentText);
        }

        /**
         * Hash is lookUpKey.hashCode() * 31 + commentText.hashCode(); key "b" (98) with text "a"
         * (97) gives 3135.
         */
        @Override
        public int hashCode() {
            int result = this.lookUpKey.hashCode();
            result = result * 31 + this.commentText.hashCode();
            return result;
        }

        /**
         * Equal to another Params only when both strings match by value, which keeps it consistent
         * with hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Params)) {
                return false;
            } else {
                Params that = (Params)other;
                if (!Intrinsics.areEqual(this.lookUpKey, that.lookUpKey)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(this.commentText, that.commentText)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }

        /**
         * Prints both fields, for example Params(lookUpKey=k, commentText=).
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Params(");
            builder.append("lookUpKey").append('=').append(this.lookUpKey).append(',').append(' ');
            builder.append("commentText").append('=').append(this.commentText).append(')');
            return builder.toString();
        }

        /**
         * Null for either string throws before any field is assigned.
         */
        public Params(String lookUpKey, String commentText) {
            super();
            Intrinsics.checkNotNullParameter(lookUpKey, "lookUpKey");
            Intrinsics.checkNotNullParameter(commentText, "commentText");
            this.lookUpKey = lookUpKey;
            this.commentText = commentText;
        }

        /**
         * Reads the two strings in write order and builds Params through the checked constructor.
         */
        public static final class ParamsCreator implements Parcelable.Creator<Params> {
            @Override
            public Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Params(parcel.readString(), parcel.readString());
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        }
    }
}
