/*
 * Draws a drawable resource through Compose's Icon, with the size, tint and description chosen by
 * the caller. The size defaults to 24dp.
 */
package ui.call.content

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A drawable resource drawn as a tinted icon. */
@Composable
@JvmName("resourceIcon")
fun resourceIcon(id: Int, modifier: Modifier = Modifier.size(24.dp), tint: Color, contentDescription: String? = null) {
    // painterResource loads the drawable, and a tint of Color.Unspecified keeps its own colours.
    Icon(painter = painterResource(id), contentDescription = contentDescription, modifier = modifier, tint = tint)
}
