/*
 * Shows a modal dialog for entering a multi-line comment whose text is owned by the caller. Each
 * edit goes out through onCommentTextChanged, and the field changes only when the new value comes
 * back as commentText. Add and Cancel just forward their clicks, so closing the dialog is left to
 * the caller.
 */
package ui.call.content

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun CommentDialog(
    commentText: String,
    onCommentTextChanged: (String) -> Unit,
    onCancel: () -> Unit,
    onAdd: () -> Unit
) {
    // Remembered so the same requester survives recomposition and stays linked to the text field
    // it is attached to below.
    val focusRequester = remember { FocusRequester() }

    // Overrides the theme colours with app resources only inside this dialog; the surrounding
    // screen keeps its own theme.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = colorResource(2131099711),
            primaryVariant = colorResource(2131099711),
            secondary = colorResource(2131099714),
            surface = colorResource(2131100536),
            onPrimary = colorResource(2131100555),
            onSecondary = colorResource(2131099684),
            onSurface = colorResource(2131099684)
        )
    ) {
        // Dismiss requests such as an outside tap or back press go to an empty handler, so the
        // dialog leaves only when the caller stops composing it.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = onAdd) {
                    // Add does not check the text; onAdd is called whatever commentText holds,
                    // including an empty string.
                    Text(text = "Add")
                }
            },
            dismissButton = {
                TextButton(onClick = onCancel) {
                    // Cancel only calls onCancel; commentText is not cleared here.
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Comment") },
            text = {
                OutlinedTextField(
                    value = commentText,
                    onValueChange = onCommentTextChanged,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .focusRequester(focusRequester),
                    label = { Text(text = "Comment") },
                    placeholder = { Text(text = "Enter a comment") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = colorResource(2131099720),
                        unfocusedBorderColor = colorResource(2131099720)
                    ),
                    visualTransformation = VisualTransformation.None,
                    minLines = 3
                )
                // Focus the comment field as soon as the dialog is shown. This runs in the dialog's
                // own composition, after the field has joined it; keyed on Unit, it runs once each
                // time the dialog enters composition, not on every keystroke.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        )
    }
}
