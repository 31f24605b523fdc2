/*
 * Shows a player dialog in a fragment's child fragment manager under the tag "dialog_player",
 * first dismissing any dialog already held under that tag.
 */
package com.gartador.sip.ui.screen.card.contact.player;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class PlayerDialogLauncher {

	public void show(@NonNull Fragment fragment,
					 @NonNull String displayName,
					 @NonNull String number,
					 @NonNull String uniqueId,
					 boolean isIncoming,
					 long timestamp) {

		Fragment oldPlayerFragment = fragment.getChildFragmentManager().findFragmentByTag("dialog_player");

		if (oldPlayerFragment != null) {
			((PlayerDialog) oldPlayerFragment).dismiss();
		}

		// Nothing is shown while the fragment has no context.
		if (fragment.getContext() != null) {
			PlayerDialog.Companion
					.newInstance(displayName, number, uniqueId, isIncoming, timestamp)
					.show(fragment.getChildFragmentManager(), "dialog_player");
		}
	}
}
