package widget

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.gartador.sip.R

/** The app's spinner: a material circular indicator in the accent colour. */
@Composable
fun CircularProgressIndicator(modifier: Modifier) {
    CircularProgressIndicator(modifier = modifier.size(24.dp), color = colorResource(R.color.call_accent), strokeWidth = androidx.compose.ui.unit.Dp(2f))
}
