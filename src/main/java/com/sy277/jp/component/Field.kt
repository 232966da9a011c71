/*
 * Draws one single-line Material text field with a floating label on a white background. The
 * caller owns the text: each edit goes to onChange and shows only once the caller passes it back
 * as value. The number flag (true by default) asks for a numeric keyboard but does not filter what
 * is typed.
 */
package com.sy277.jp.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.sy277.jp.white

/**
 * A one-line form field with its label, digits only when number.
 */
@Composable
fun CardField(
    label: String,
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth(),
    number: Boolean = true,
) {
    // The inset is added after the caller's modifier, so a custom modifier such as a weight still
    // gets the 15 and 4 dp padding.
    TextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (number) KeyboardType.Number else KeyboardType.Text),
        colors = TextFieldDefaults.textFieldColors(backgroundColor = white),
        modifier = modifier.padding(horizontal = 15.dp, vertical = 4.dp),
    )
}
