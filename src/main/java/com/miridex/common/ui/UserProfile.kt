/*
 * Renders a "signed in as" profile header: one row with a logo on the left and a column of three
 * text lines on the right. UserProfileDetails shows FleetLogo when it is given a Drawable, and
 * otherwise falls back to DefaultProfileLogo, a white rounded box holding a pin icon. The text
 * column shows a localized label, the full name and an optional subtitle. Their colours come from
 * the Material theme's primary and primaryVariant colours. Two preview functions render the header
 * with fixed sample values.
 */
package com.miridex.common.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.core.graphics.drawable.toBitmap

@Composable
fun DefaultProfileLogo() {
    // The box is 72 by 76 dp, and the Int passed to RoundedCornerShape is a percentage of the
    // shorter side: 36% of 72 dp gives corners of about 26 dp.
    Box(
        modifier =
            Modifier
                .width(72.dp)
                .height(76.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(36),
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image fills the same 72 by 76 dp area but is padded 16 dp on every side, so the icon
        // draws inside about 40 by 44 dp.
        Image(
            painter = painterResource(id = R.drawable.ic_pin_icon),
            contentDescription = "Companion Mobile Safety default logo",
            modifier =
                Modifier
                    .size(72.dp, 76.dp)
                    .padding(16.dp),
        )
    }
}

@Composable
fun FleetLogo(logoDrawable: Drawable) {
    // toBitmap rasterizes the drawable at its intrinsic size. The BitmapPainter then scales that
    // bitmap into the 90 dp square below, whatever the source dimensions.
    val fleetLogo = logoDrawable.toBitmap().asImageBitmap()
    val fleetLogoPainter = BitmapPainter(fleetLogo)

    Image(
        painter = fleetLogoPainter,
        contentDescription = "Companion Mobile Safety logo",
        modifier = Modifier.size(90.dp),
    )
}

@Composable
fun UserProfileDetails(
    firstName: String,
    lastName: String,
    subtitle: String?,
    drawable: Drawable?,
) {
    // Bottom alignment lines up the bottom of the logo with the bottom of the text column. Because
    // the fleet logo is 90 dp tall and the default box is 76 dp, the row height depends on which
    // branch runs.
    Row(
        modifier =
            Modifier.padding(
                horizontal = 20.dp,
                vertical = 20.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A null drawable is the only case that selects the default pin logo.
        if (drawable != null) {
            FleetLogo(logoDrawable = drawable)
        } else {
            DefaultProfileLogo()
        }

        Spacer(modifier = Modifier.width(20.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier,
        ) {
            Text(
                text = stringResource(R.string.signed_in_as),
                style =
                    TextStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontSize = 16.sp,
                    ),
            )
            // The names are joined with one space, so an empty lastName leaves a trailing space
            // after the first name.
            Text(
                text = "$firstName $lastName",
                style =
                    TextStyle(
                        color = MaterialTheme.colors.primary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
            // A null subtitle becomes an empty string, so the third Text is still composed rather
            // than left out.
            Text(
                text = subtitle ?: "",
                style =
                    TextStyle(
                        color = MaterialTheme.colors.primaryVariant,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        }
    }
}

/**
 * Passing a null drawable makes this preview render the DefaultProfileLogo branch with sample
 * text.
 */
@Preview
@Composable
fun UserProfilePreviewNoLogo() {
    UserProfileDetails(
        firstName = "Test",
        lastName = "User",
        subtitle = "JustForTest",
        drawable = null,
    )
}

@Preview
@Composable
fun UserProfilePreviewLogo() {
    UserProfileDetails(
        firstName = "Test",
        lastName = "User",
        subtitle = "JustForTest",
        drawable = null,
    )
}
