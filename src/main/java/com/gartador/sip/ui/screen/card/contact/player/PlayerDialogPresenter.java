/*
 * Plays a call recording in a dialog. On first view attach it finds the account by number, fetches
 * the recording link for the call's unique id, and streams the link through one lazily created
 * MediaPlayer. User actions and player callbacks all go through refreshPlayState, seekTo and
 * updateProgress, which push play state and position to the view. A ticker is scheduled 500 ms
 * ahead while playing and cancelled otherwise, and its listener reports position. SIP call starts
 * and non-idle GSM states pause playback. The listeners added in onFirstViewAttach are removed,
 * and the player released, in onDestroy.
 */
package com.gartador.sip.ui.screen.card.contact.player;

import app.account.gateway.AccountRepository;
import app.messaging2.ApiGateway;
import app.sip.call.PhoneCallRef;
import app.bluetooth.GsmUtil;
import app.player.view.PlayerView;
import app.rating.DelayedAction;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetCallRecordLinkReply;
import com.gartador.sip.ui.common.BasePresenter;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import timber.log.Timber;

@InjectViewState
public final class PlayerDialogPresenter extends BasePresenter<PlayerView>
		implements SipServiceClient.CallStateListener {

	/**
	 * The injected fields are filled by the inject call in the constructor, before any lifecycle
	 * method reads them.
	 */
	@Inject
	public Context context;

	@Inject
	public SipServiceClient phoneClient;

	@Inject
	public ApiGateway apiGateway;

	@Inject
	public AccountRepository accountGateway;

	@Inject
	public GsmUtil gsmUtil;

	@NonNull
	private final PlayerParams params;

	/**
	 * Built on the first getPlayer call, so every player call in this class acts on the same
	 * instance.
	 */
	private final Lazy<MediaPlayer> playerLazy = LazyKt.lazy(() ->
			new MediaPlayer());

	@NonNull
	private final DelayedAction ticker;

	/**
	 * Set by the first prepared callback so that the track setup runs only once.
	 */
	private boolean ready;

	/**
	 * Kept in a field so that onDestroy removes the same function object that onFirstViewAttach
	 * added.
	 */
	private final Function1<Integer, Unit> gsmStateListener = state -> {
		pauseOnGsmState(state);
		return Unit.INSTANCE;
	};

	public PlayerDialogPresenter(@NonNull PlayerParams params) {
		this.params = params;
		ticker = new DelayedAction(new Handler(Looper.getMainLooper()));
		ZApp.Companion.getAppComponent().inject(this);
	}

	@Override
	public void onFirstViewAttach() {
		super.onFirstViewAttach();
		// The loading indicator stays until the first prepared callback hides it or an error
		// dismisses the dialog.
		getViewState().setLoadingVisible(true);

		final Function1<AccountRecord, SingleSource<? extends GetCallRecordLinkReply>> getDetails = account ->
				getApiGateway().getCallRecordLink(account, params.getUniqueId());

		// A failure in either the account lookup or the link request dismisses the dialog through
		// handleError. On success the link goes to startPlayback.
		SubscribersKt.subscribeBy(
				getAccountGateway()
						.findByNumber(params.getNumber())
						.flatMap(account -> getDetails.invoke((AccountRecord) account)),
				throwable -> {
					handleError(throwable);
					return Unit.INSTANCE;
				},
				replay -> {
					startPlayback(((GetCallRecordLinkReply) replay).getData().getLink());
					return Unit.INSTANCE;
				}
		);
		getPhoneClient().addCallStateListener(this);
		getGsmUtil().addListener(gsmStateListener);
	}

	/**
	 * Shared failure path for the network chain and setDataSource.
	 */
	private void handleError(@NonNull Throwable throwable) {
		throwable.printStackTrace();
		getViewState().dismiss();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The ticker is cancelled along with the release so that no later tick reads position from
		// the released player.
		getPlayer().release();
		ticker.cancel();
		getPhoneClient().removeCallStateListener(this);
		getGsmUtil().removeListener(gsmStateListener);
	}

	@Override
	public void onCallEvent(@NonNull PhoneCallRef phoneCallRef) {
		// Only the start of a SIP call, incoming or outgoing, pauses a playing track. Other
		// states, or a player that is already paused, change nothing.
		if ((phoneCallRef.getState() == CallState.INCOMING_INIT
				|| phoneCallRef.getState() == CallState.OUTGOING_INIT) && getPlayer().isPlaying()) {
			getPlayer().pause();
			refreshPlayState();
		}
	}

	public void seekTo(long timeMs) {
		// MediaPlayer.seekTo takes int milliseconds. The view position is updated at once instead
		// of waiting for a tick.
		getPlayer().seekTo((int) timeMs);
		getViewState().updatePosition(timeMs);
		updateProgress();
	}

	/**
	 * The ticker runs only while playing. After that the play/pause control and the progress are
	 * refreshed.
	 */
	private void refreshPlayState() {
		if (getPlayer().isPlaying()) {
			ticker.schedule(500);
		} else {
			ticker.cancel();
		}
		getViewState().updatePlayPause(getPlayer().isPlaying());
		updateProgress();
	}

	public void updateProgress() {
		getViewState().updateReplayForward(getPlayer().getCurrentPosition(), getPlayer().getDuration());
	}

	public void fastForward() {
		// Example: at 55,000 ms of a 60,000 ms track the target 65,000 passes the duration, so
		// playback pauses and jumps to 0. At 40,000 ms it goes to 50,000.
		long time = getPlayer().getCurrentPosition() + 10_000;
		if (time > getPlayer().getDuration()) {
			getPlayer().pause();
			time = 0;
		}
		seekTo(time);
	}

	public void rewind() {
		long time = getPlayer().getCurrentPosition() - 10_000;
		// Clamped at the start, so from 4,000 ms the target of -6,000 becomes 0.
		if (time < 0)
			time = 0;
		seekTo(time);
	}

	public void togglePlayPause() {
		if (getPlayer().isPlaying())
			getPlayer().pause();
		else
			getPlayer().start();

		// Refreshing after the toggle makes the ticker and the control follow the new state.
		refreshPlayState();
	}

	public void pauseOnGsmState(int state) {
		// Any non-idle telephony state, ringing or off-hook, pauses a playing track. Nothing here
		// resumes it afterwards.
		if (state != TelephonyManager.CALL_STATE_IDLE && getPlayer().isPlaying()) {
			getPlayer().pause();
			refreshPlayState();
		}
	}

	private void showTrack(long totalTime, @NonNull String displayName, boolean isIncoming, long timestamp) {
		getViewState().initView(totalTime, displayName, isIncoming, timestamp);
	}

	public void startPlayback(@NonNull String link) {
		Timber.Forest.i("initPlayer: " + params.getUniqueId() + " " + link);
		// A bad link or an unreadable source stops here through handleError, before any listener
		// is set or preparation starts.
		try {
			getPlayer().setDataSource(getContext(), Uri.parse(link));
		} catch (java.io.IOException | RuntimeException e) {
			handleError(e);
			return;
		}
		// Usage 2 is voice communication.
		getPlayer().setAudioAttributes(
				new AudioAttributes.Builder()
						.setUsage(2)
						.build()
		);
		getPlayer().setLooping(false);

		// First time the track is ready: show its info and reset to the start
		getPlayer().setOnPreparedListener(mediaPlayer -> {
			if (!ready) {
				ready = true;
				getViewState().setLoadingVisible(false);
				showTrack(getPlayer().getDuration(), getParams().getDisplayName(), getParams().isIncoming(), getParams().getTimestamp());
				refreshPlayState();
				// Seeking to 0 also pushes position 0 to the view together with the initial
				// progress.
				seekTo(0);
			}
		});
		// After playback ends, the position goes back to the start and the control shows paused,
		// ready to replay.
		getPlayer().setOnCompletionListener(mediaPlayer -> {
			getPlayer().pause();
			refreshPlayState();
			seekTo(0);
		});
		getPlayer().setOnErrorListener((mediaPlayer, what, extra) -> {
			Timber.Forest.i("error: " + what + " " + extra);
			getViewState().dismiss();
			// Returning true marks the error as handled, so MediaPlayer does not also call the
			// completion listener.
			return true;
		});
		// Preparation is asynchronous, and the prepared listener above performs the first view
		// update.
		getPlayer().prepareAsync();
		// Each tick reports the current position and progress to the view.
		ticker.setListener(() -> {
			getViewState().updatePosition(getPlayer().getCurrentPosition());
			updateProgress();
			return Unit.INSTANCE;
		});
	}

	@NonNull
	public Context getContext() {
		return context;
	}

	@NonNull
	public PlayerParams getParams() {
		return params;
	}

	@NonNull
	private MediaPlayer getPlayer() {
		return playerLazy.getValue();
	}

	@NonNull
	public SipServiceClient getPhoneClient() {
		return phoneClient;
	}

	@NonNull
	public ApiGateway getApiGateway() {
		return apiGateway;
	}

	@NonNull
	public AccountRepository getAccountGateway() {
		return accountGateway;
	}

	@NonNull
	public GsmUtil getGsmUtil() {
		return gsmUtil;
	}

	/**
	 * Parcelable bundle of the call details that the dialog shows and uses to fetch the recording.
	 * equals and hashCode both cover all five fields.
	 */
	public static final class PlayerParams implements Parcelable {
		@NonNull
		private final String displayName;
		@NonNull
		private final String number;
		@NonNull
		private final String uniqueId;
		private final boolean incoming;
		private final long timestamp;

		public PlayerParams(@NonNull String displayName, @NonNull String number, @NonNull String uniqueId, boolean incoming, long timestamp) {
			this.displayName = displayName;
			this.number = number;
			this.uniqueId = uniqueId;
			this.incoming = incoming;
			this.timestamp = timestamp;
		}

		@NonNull
		public String getDisplayName() {
			return displayName;
		}

		@NonNull
		public String getNumber() {
			return number;
		}

		@NonNull
		public String getUniqueId() {
			return uniqueId;
		}

		public boolean isIncoming() {
			return incoming;
		}

		public long getTimestamp() {
			return timestamp;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NonNull Parcel dest, int flags) {
			// Write order must match the read order in createFromParcel. The boolean is written as
			// the int 1 or 0.
			dest.writeString(displayName);
			dest.writeString(number);
			dest.writeString(uniqueId);
			dest.writeInt(incoming ? 1 : 0);
			dest.writeLong(timestamp);
		}

		public static final Creator<PlayerParams> CREATOR = new Creator<PlayerParams>() {
			@Override
			public PlayerParams createFromParcel(Parcel source) {
				// Java evaluates the arguments left to right, so the reads follow the written
				// field order.
				return new PlayerParams(source.readString(), source.readString(), source.readString(),
						source.readInt() != 0, source.readLong());
			}

			@Override
			public PlayerParams[] newArray(int size) {
				return new PlayerParams[size];
			}
		};

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof PlayerParams))
				return false;
			PlayerParams other = (PlayerParams) o;
			if (!displayName.equals(other.displayName))
				return false;
			if (!number.equals(other.number))
				return false;
			if (!uniqueId.equals(other.uniqueId))
				return false;
			if (incoming != other.incoming)
				return false;
			return timestamp == other.timestamp;
		}

		@Override
		public int hashCode() {
			// Combines the same five fields that equals compares using the multiplier 31, so equal
			// params give equal hashes.
			int result = displayName.hashCode();
			result = 31 * result + number.hashCode();
			result = 31 * result + uniqueId.hashCode();
			result = 31 * result + Boolean.hashCode(incoming);
			result = 31 * result + Long.hashCode(timestamp);
			return result;
		}

		@Override
		public String toString() {
			return "Params(displayName=" + displayName + ", number=" + number + ", uniqueId=" + uniqueId
					+ ", isIncoming=" + incoming + ", timestamp=" + timestamp + ")";
		}
	}
}
