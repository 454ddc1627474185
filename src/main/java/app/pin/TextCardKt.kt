/*
 * Shows a text in a full-width rounded card that can optionally be tapped. Whether onClick is null
 * decides both behaviors: with a callback the whole centered box becomes clickable and an edit
 * icon is pinned to its end, and without one the card only displays the text.
 */
package app.pin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.defaultElevation

@Composable
fun TextCard(text: String , onClick: (() -> Unit)? = null) {
    Card(Modifier.padding(16.dp, 0.dp, 16.dp, 12.dp).fillMaxWidth(),
         shape = RoundedCornerShape(8.dp),
        elevation = defaultElevation
    ) {
        Box(modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            contentAlignment = Alignment.Center) {
            // The text is black in light themes and white otherwise; the color comes from isLight,
            // not from the theme's content color.
            Text(text = text ,
              Modifier.padding(vertical = 16.dp , horizontal = 24.dp) ,
            color =  if (MaterialTheme.colors.isLight) Color.Black else Color.White)

            if (onClick != null)
            // Drawn only when a click handler exists, and aligned to the box's center end
            // regardless of where the text sits.
            Icon(painter = painterResource(id = R.drawable.card_icon_edit),
                contentDescription = "Edit Icon", modifier = Modifier.align(
                    Alignment.CenterEnd
                ).padding(end = 16.dp))
        }


    }
}
