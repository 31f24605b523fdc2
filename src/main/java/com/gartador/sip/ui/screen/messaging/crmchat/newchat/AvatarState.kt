package com.gartador.sip.ui.screen.messaging.crmchat.newchat

import android.graphics.Bitmap

/** What the group's picture shows while it is named: nothing yet, initials, a picked image or its stored picture. */
sealed class AvatarState {
    object Empty : AvatarState()
    data class Initials(val text: String) : AvatarState()
    data class Generated(val value: Bitmap) : AvatarState()
    data class Url(val url: String) : AvatarState()
}
