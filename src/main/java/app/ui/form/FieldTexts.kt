package app.ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles

/** The label at the start of a form field's row. */
@Composable
fun fieldTitle(title: String) {
    Text(text = title, style = TextStyles.textListItemNormal(), modifier = Modifier.padding(end = 16.dp))
}

/** A field's text while it is not being edited, or its hint in a lighter tone when the text is empty. */
@Composable
fun fieldValueText(text: String, hint: String?) {
    if (text.isEmpty()) {
        Text(text = hint.orEmpty(), style = TextStyles.textListItemNormalNonBold().copy(color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)))
    } else {
        Text(text = text, style = TextStyles.textListItemNormalNonBold())
    }
}
