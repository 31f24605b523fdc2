/*
 * Composables for each slot of the call screen: text lines, avatar, price, logo, three rows of
 * call controls, the after-call row, the ringing answer pad and the decline button. The text
 * pieces share LineText, which fixes colour, centring, side padding and a single line, and varies
 * only the size and weight. Control rows take ControlConfig values (checked and enabled state plus
 * a toggle callback) or ControlConfigClicked values (enabled state plus a click callback). They
 * lay these out as fixed-width ToggleControl or ClickControl columns spread evenly across the row.
 */
package ui.call.content

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.gartador.sip.R
import com.gartador.sip.network.reply.GetDstInfoReply
import com.gartador.sip.ui.common.widget.glowpad.GlowPadView

/* The pieces CallComponent places in CallLayout, one composable a slot. */

@Composable
fun ConferenceIndicator(modifier: Modifier = Modifier) {
    Text(text = stringResource(R.string.call_conference), modifier = modifier, color = colorResource(R.color.call_text))
}

@Composable
fun Avatar(avatar: Uri?, isCrmContact: Boolean?, modifier: Modifier = Modifier) {
    // A null isCrmContact gives the plain avatar, the same as false.
    val icon = if (isCrmContact == true) R.drawable.call_avatar_crm else R.drawable.call_avatar
    // The box and the icon are both 96dp, so the clip makes the whole icon round.
    // Color.Unspecified leaves the drawable untinted.
    Box(modifier = modifier.size(96.dp).clip(CircleShape)) {
        resourceIcon(icon, Modifier.size(96.dp), Color.Unspecified, avatar?.toString())
    }
}

@Composable
fun StatusText(text: String, modifier: Modifier = Modifier) {
    LineText(text, modifier, 16, FontWeight.Normal)
}

@Composable
fun ContactFirstLineText(text: String, modifier: Modifier = Modifier) {
    // The name line is the largest text, 24sp bold, against 14 to 16sp for the other lines.
    LineText(text, modifier, 24, FontWeight.Bold)
}

@Composable
fun ContactSecondLineText(text: String, modifier: Modifier = Modifier) {
    LineText(text, modifier, 16, FontWeight.Normal)
}

@Composable
fun AccountText(text: String, modifier: Modifier = Modifier) {
    LineText(text, modifier, 14, FontWeight.Normal)
}

@Composable
fun EndDuration(text: String, modifier: Modifier = Modifier) {
    LineText(text, modifier, 14, FontWeight.Normal)
}

/** The rate to the far end; an incoming call costs the caller, so it shows none. */
@Composable
fun CallPrice(dstInfo: GetDstInfoReply?, incoming: Boolean, modifier: Modifier = Modifier) {
    // The two rate strings are looked up only for an outgoing call that has destination info;
    // otherwise the line shows empty text.
    val text = if (dstInfo == null || incoming) "" else dstInfo.formatRate(stringResource(R.string.call_rate_sec), stringResource(R.string.call_rate_min))
    LineText(text, modifier, 14, FontWeight.Normal)
}

@Composable
fun SmallLogo(modifier: Modifier = Modifier) {
    resourceIcon(R.drawable.call_logo, modifier.size(48.dp), Color.Unspecified, null)
}

/** mute, speaker, hold */
@Composable
fun FirstControlRow(modifier: Modifier = Modifier, first: ControlConfig, second: ControlConfig, third: ControlConfig) {
    // SpaceEvenly spreads the three 88dp controls with equal gaps between them and at both ends.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ToggleControl(stringResource(R.string.call_mute), first)
        ToggleControl(stringResource(R.string.call_speaker), second)
        ToggleControl(stringResource(R.string.call_hold), third)
    }
}

/** add a party, keypad, transfer */
@Composable
fun SecondControlRow(modifier: Modifier = Modifier, first: ControlConfigClicked, second: ControlConfigClicked, third: ControlConfigClicked) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ClickControl(stringResource(R.string.call_add_party), first)
        ClickControl(stringResource(R.string.call_keypad), second)
        ClickControl(stringResource(R.string.call_transfer), third)
    }
}

/** Bluetooth headset */
@Composable
fun ThirdControlRow(modifier: Modifier = Modifier, bluetooth: ControlConfig) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // With only one child, SpaceEvenly centres the Bluetooth control in the row.
        ToggleControl(stringResource(R.string.call_bluetooth), bluetooth)
    }
}

/** After the call: message, call again, and add contact or add comment. */
@Composable
fun SecondControlAlternative(modifier: Modifier = Modifier, message: ControlConfigClicked, callAgain: ControlConfigClicked, addContact: ControlConfigClicked?, addComment: ControlConfigClicked?) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        ClickControl(stringResource(R.string.call_message), message)
        ClickControl(stringResource(R.string.call_again), callAgain)
        // A null config leaves its control out, and SpaceEvenly spreads the rest: three controls
        // when one of the two is given, four when both are.
        if (addContact != null) ClickControl(stringResource(R.string.call_add_contact), addContact)
        if (addComment != null) ClickControl(stringResource(R.string.call_add_comment), addComment)
    }
}

/** The answer widget of a ringing call: drag right to answer (true), left to decline (false). */
@Composable
fun GlowPad(modifier: Modifier = Modifier, onTrigger: (Boolean) -> Unit) {
    // factory builds the GlowPadView once. update sets the trigger listener after creation and
    // again when this composable is recomposed with a changed onTrigger.
    AndroidView(
        factory = { context -> GlowPadView(context) },
        modifier = modifier.fillMaxWidth().height(240.dp),
        update = { view -> view.setOnTriggerListener(GlowPadTriggerListener(onTrigger)) }
    )
}

@Composable
fun DeclineButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clip comes before background and clickable, so the red fill and the press ripple both take
    // the circle shape.
    Box(
        modifier = modifier.size(64.dp).clip(CircleShape).background(colorResource(R.color.call_decline)).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The end-call icon is tinted white and centred at half the button's 64dp size.
        resourceIcon(R.drawable.call_end, Modifier.size(32.dp), Color.White, null)
    }
}

@Composable
private fun LineText(text: String, modifier: Modifier, size: Int, weight: FontWeight) {
    // With maxLines = 1, longer text is cut to a single line. The 16dp side padding keeps centred
    // text off the slot edges.
    Text(text = text, modifier = modifier.padding(horizontal = 16.dp), color = colorResource(R.color.call_text), fontSize = size.sp,
        fontWeight = weight, textAlign = TextAlign.Center, maxLines = 1)
}

@Composable
private fun ToggleControl(label: String, config: ControlConfig) {
    // toggleable passes the negated value, so a tap on a checked control calls onChecked(false).
    // When enabled is false, taps do nothing.
    Column(
        modifier = Modifier.width(88.dp).toggleable(value = config.checked, enabled = config.enabled, onValueChange = { config.onChecked.invoke(it) }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle shows the toggle state: the accent colour when checked, the plain control
        // colour otherwise.
        Box(modifier = Modifier.size(56.dp).clip(CircleShape).background(colorResource(if (config.checked) R.color.call_accent else R.color.call_control)))
        // A disabled control keeps its circle colour, and only its label switches to the disabled
        // colour.
        Text(text = label, color = colorResource(if (config.enabled) R.color.call_text else R.color.call_text_disabled), fontSize = 12.sp)
    }
}

@Composable
private fun ClickControl(label: String, config: ControlConfigClicked) {
    // Disabled controls ignore taps. The circle colour never changes, so the label colour alone
    // shows that a control is disabled.
    Column(
        modifier = Modifier.width(88.dp).clickable(enabled = config.enabled, onClick = { config.onClicked.invoke() }),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(56.dp).clip(CircleShape).background(colorResource(R.color.call_control)))
        Text(text = label, color = colorResource(if (config.enabled) R.color.call_text else R.color.call_text_disabled), fontSize = 12.sp)
    }
}
