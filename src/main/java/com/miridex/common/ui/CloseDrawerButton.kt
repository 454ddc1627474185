/*
 * Draws a full-width row with one close icon button at its top-left that calls the given onClick
 * when tapped.
 */
package com.miridex.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miridex.common.R

@Composable
fun CloseDrawerButton(
    onClick: () -> Unit
) {
    // The row fills the width but holds only the button, so the button stays pinned to the start
    // edge and the top regardless of screen width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ){
        // The 20 dp top padding comes after the transparent background in the modifier chain, so
        // it pushes the button down from the top of the row.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
                .padding(top = 20.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(13.dp, 13.dp)
                )
            }
        )
    }
}
