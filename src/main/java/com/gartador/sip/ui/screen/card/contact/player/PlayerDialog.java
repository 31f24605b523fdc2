/*
 * Bottom sheet with playback controls for one call record, backed by PlayerDialogPresenter.
 * newInstance packs the call's name, number, id, direction and duration into the fragment
 * arguments, and the presenter is built from them. The presenter then drives the sheet through the
 * PlayerView methods: initView, updatePosition, updateReplayForward, updatePlayPause and
 * setLoadingVisible. The controls start hidden in onViewCreated and appear when initView runs;
 * button clicks and seek-bar moves go back to the presenter. The view binding exists only from
 * onCreateView to onDestroyView.
 */
package com.gartador.sip.ui.screen.card.contact.player;

import binding.MessageEntity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.resources.BuildVersion;

import dialog.BaseBottomSheetFragment;

import view.extensions.ViewUtils;

import app.call.DurationFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import moxy.presenter.InjectPresenter;

import app.player.view.PlayerView;

import com.gartador.sip.R;

public final class PlayerDialog extends BaseBottomSheetFragment implements PlayerView {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int SLOT_COUNT = 8;
    public MessageEntity binding;
    /**
     * False by default and true only between onStartTrackingTouch and onStopTrackingTouch. While
     * it is set, updatePosition updates the time text but leaves the thumb where the user holds
     * it.
     */
    public boolean isTracking;
    @InjectPresenter
    public PlayerDialogPresenter presenter;
    /**
     * Reads the arguments on the first getParams call and caches them. That first read must come
     * after setArguments, or requireArguments throws.
     */
    public final Lazy params$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            PlayerDialog playerDialog = PlayerDialog.this;
            return PlayerDialog.readParams(playerDialog);
        }
    });
    /**
     * onProgressChanged calls seekTo on every progress change, whether from the user or not. That
     * is why updatePosition detaches this listener around its own setProgress. On release, the
     * final progress is sent once more.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            PlayerDialog.this.getPresenter().seekTo(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            PlayerDialog.this.setTracking(true);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            PlayerDialog.this.setTracking(false);
            if (seekBar != null) {
                PlayerDialog.this.getPresenter().seekTo(seekBar.getProgress());
            }
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The three strings are null-checked at once. The params travel as one Parcelable under
         * "arg_params", the key readParams looks up, so the two keys must stay in step.
         */
        public final PlayerDialog newInstance(String displayName, String number, String uniqueId, boolean incoming, long duration) {
            Intrinsics.checkNotNullParameter(displayName, "displayName");
            Intrinsics.checkNotNullParameter(number, "number");
            Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
            Bundle bundle = new Bundle();
            PlayerDialogPresenter.PlayerParams playerParams = new PlayerDialogPresenter.PlayerParams(displayName, number, uniqueId, incoming, duration);
            bundle.putParcelable("arg_params", playerParams);
            PlayerDialog playerDialog = new PlayerDialog();
            playerDialog.setArguments(bundle);
            return playerDialog;
        }
    }

    /**
     * Android 13 and later use the typed getParcelable. Older versions read the value untyped and
     * turn a value of another type into null. In both cases a missing or wrong value fails at
     * checkNotNull instead of being returned as null.
     */
    public static final PlayerDialogPresenter.PlayerParams readParams(PlayerDialog playerDialog) {
        Bundle requireArguments = playerDialog.requireArguments();
        Intrinsics.checkNotNullExpressionValue(requireArguments, "requireArguments(...)");
        Parcelable parcelable;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            parcelable = requireArguments.getParcelable("arg_params", PlayerDialogPresenter.PlayerParams.class);
        } else {
            Parcelable stored = requireArguments.getParcelable("arg_params");
            parcelable = stored instanceof PlayerDialogPresenter.PlayerParams ? stored : null;
        }
        Intrinsics.checkNotNull(parcelable);
        return (PlayerDialogPresenter.PlayerParams) parcelable;
    }

    public final PlayerDialogPresenter.PlayerParams getParams() {
        return (PlayerDialogPresenter.PlayerParams) this.params$delegate.getValue();
    }

    /**
     * Throws if Moxy has not injected the presenter yet, so no listener may call this before
     * binding has happened.
     */
    public final PlayerDialogPresenter getPresenter() {
        PlayerDialogPresenter playerDialogPresenter = this.presenter;
        if (playerDialogPresenter != null) {
            return playerDialogPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void initView(long duration, String displayName, boolean incoming, long date) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        // The duration is cast to int and integer-divided by 1000 for the label, while the seek
        // bar max keeps the undivided value. For example, 65999 gives a label from 65 and a max of
        // 65999, so seek progress and updatePosition use the same unit.
        String formatDuration = DurationFormatter.INSTANCE.formatDuration(((int) duration) / 1000);
        getBinding().tvDuration.setText(formatDuration);
        getBinding().seekBar.setMax((int) duration);
        getBinding().tvDisplayname.setText(displayName);
        // The relative label is built from the call time at day granularity, counting local
        // calendar days, and the HH:mm time is formatted in
        // the default time zone.
        CharSequence relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), 86400000);
        String format = new SimpleDateFormat("HH:mm").format(new Date(date));
        getBinding().tvDate.setText(relativeTimeSpanString + ", " + format);
        getBinding().ivIcon.setImageResource(incoming ? R.drawable.ic_player_incoming_call : R.drawable.ic_player_outgoing_call);
        AppCompatSeekBar appCompatSeekBar = getBinding().seekBar;
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "seekBar");
        // Reveals each control that onViewCreated hid. The progress bar is left to
        // setLoadingVisible.
        ViewUtils.show(appCompatSeekBar);
        TextView textView = getBinding().tvDuration;
        Intrinsics.checkNotNullExpressionValue(textView, "tvDuration");
        ViewUtils.show(textView);
        TextView textView2 = getBinding().tvCurrentDuration;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvCurrentDuration");
        ViewUtils.show(textView2);
        ImageView imageView = getBinding().ivPlayPause;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPlayPause");
        ViewUtils.show(imageView);
        TextView textView3 = getBinding().tvDisplayname;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvDisplayname");
        ViewUtils.show(textView3);
        TextView textView4 = getBinding().tvDate;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvDate");
        ViewUtils.show(textView4);
        ImageView imageView2 = getBinding().ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivIcon");
        ViewUtils.show(imageView2);
        ImageView imageView3 = getBinding().ivReplay;
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivReplay");
        ViewUtils.show(imageView3);
        ImageView imageView4 = getBinding().ivForward;
        Intrinsics.checkNotNullExpressionValue(imageView4, "ivForward");
        ViewUtils.show(imageView4);
        // The three button listeners are set only here; calling initView again simply replaces
        // them.
        getBinding().ivPlayPause.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PlayerDialog.onPlayPauseClicked(PlayerDialog.this, view);
            }
        });
        getBinding().ivReplay.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PlayerDialog.onReplayClicked(PlayerDialog.this, view);
            }
        });
        getBinding().ivForward.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PlayerDialog.onForwardClicked(PlayerDialog.this, view);
            }
        });
        getBinding().seekBar.setOnSeekBarChangeListener(this.seekBarListener);
    }

    public static final void onPlayPauseClicked(PlayerDialog playerDialog, View view) {
        playerDialog.getPresenter().togglePlayPause();
    }

    public static final void onReplayClicked(PlayerDialog playerDialog, View view) {
        playerDialog.getPresenter().rewind();
    }

    public static final void onForwardClicked(PlayerDialog playerDialog, View view) {
        playerDialog.getPresenter().fastForward();
    }

    @Override
    public void updatePosition(long position) {
        TextView textView = getBinding().tvCurrentDuration;
        DurationFormatter instance = DurationFormatter.INSTANCE;
        // Uses the same int cast and integer division as the duration label, so a position of 1500
        // is formatted from 1.
        textView.setText(instance.formatDuration(((int) position) / 1000));
        // Skipped while the user drags, so the thumb is not pulled back under their finger. The
        // listener is removed around setProgress so this programmatic change does not reach
        // onProgressChanged and call seekTo again.
        if (!this.isTracking) {
            getBinding().seekBar.setOnSeekBarChangeListener(null);
            getBinding().seekBar.setProgress((int) position);
            getBinding().seekBar.setOnSeekBarChangeListener(this.seekBarListener);
        }
    }

    @Override
    public void updateReplayForward(long position, long duration) {
        // With position 0 of 65000, replay is disabled and forward enabled. At 65000, forward is
        // disabled. Any position in between enables both buttons.
        getBinding().ivReplay.setEnabled(position > 0);
        getBinding().ivForward.setEnabled(position < duration);
    }

    @Override
    public void updatePlayPause(boolean playing) {
        // While playing, the button shows the pause icon; otherwise it shows the play icon.
        if (playing) {
            getBinding().ivPlayPause.setImageResource(R.drawable.ic_player_pause);
        } else {
            getBinding().ivPlayPause.setImageResource(R.drawable.ic_player_play);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Toggles only the progress bar, which onViewCreated leaves visible, so loading can show
        // before initView reveals the controls.
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.setVisible(progressBar, visible);
    }

    @Override
    public ConstraintLayout onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        MessageEntity inflate = MessageEntity.inflate(layoutInflater, viewGroup, false);
        // The binding is stored for getBinding and cleared in onDestroyView, so every getBinding
        // call must fall between these two points.
        this.binding = inflate;
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; any later getBinding call throws.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppCompatSeekBar appCompatSeekBar = getBinding().seekBar;
        Intrinsics.checkNotNullExpressionValue(appCompatSeekBar, "seekBar");
        // The controls stay hidden until initView supplies the call data, so the progress bar is
        // the only view that can appear first.
        ViewUtils.hide(appCompatSeekBar);
        TextView textView = getBinding().tvDuration;
        Intrinsics.checkNotNullExpressionValue(textView, "tvDuration");
        ViewUtils.hide(textView);
        TextView textView2 = getBinding().tvCurrentDuration;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvCurrentDuration");
        ViewUtils.hide(textView2);
        ImageView imageView = getBinding().ivPlayPause;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPlayPause");
        ViewUtils.hide(imageView);
        TextView textView3 = getBinding().tvDisplayname;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvDisplayname");
        ViewUtils.hide(textView3);
        TextView textView4 = getBinding().tvDate;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvDate");
        ViewUtils.hide(textView4);
        ImageView imageView2 = getBinding().ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView2, "ivIcon");
        ViewUtils.hide(imageView2);
        ImageView imageView3 = getBinding().ivReplay;
        Intrinsics.checkNotNullExpressionValue(imageView3, "ivReplay");
        ViewUtils.hide(imageView3);
        ImageView imageView4 = getBinding().ivForward;
        Intrinsics.checkNotNullExpressionValue(imageView4, "ivForward");
        ViewUtils.hide(imageView4);
    }

    /**
     * Throws IllegalStateException outside the onCreateView to onDestroyView window rather than
     * returning null.
     */
    public final MessageEntity getBinding() {
        MessageEntity messageEntity = this.binding;
        if (messageEntity != null) {
            return messageEntity;
        }
        throw new IllegalStateException("view binding is not created");
    }

    /**
     * Called through the presenter binder. It reads params, so the dialog must come from
     * newInstance or carry matching arguments.
     */
    public final PlayerDialogPresenter createPresenter() {
        return new PlayerDialogPresenter(getParams());
    }

    public final void setTracking(boolean tracking) {
        this.isTracking = tracking;
    }

    @Override
    public void showError(String errorMessage) {
        // A null message becomes an empty toast. requireContext throws if the sheet is not
        // attached.
        android.widget.Toast.makeText(requireContext(), errorMessage == null ? "" : errorMessage, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The sheet shows one record; it has no empty state of its own. */
    @Override
    public void showEmptyState() {
    }
}
