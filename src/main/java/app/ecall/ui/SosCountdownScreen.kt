/*
 * Draws the SOS countdown page as one Box whose children stack in order: a top row with two icons
 * and the SOS button, a middle column sized from screenHeight, a column with the route heading,
 * the formatted end time and the trip name, and a bottom row stating whether the emergency call is
 * active. Data flows one way: the caller supplies the end time, trip name and autoFlowAutoInit
 * flag, and the only event leaving the screen is onSosClick. Text comes from string resources and
 * DateUtils, and colours come from MaterialTheme.colors.
 */
package app.ecall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.utils.DateUtils
import java.util.Locale

/**
 * Countdown layout: top icons with the action button, the progress area,
 * the trip info column and the call status row at the bottom.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun SosCountdownScreen(
    screenHeight: Int, onSosClick: () -> Unit,
    progress: Float, progressState: kotlin.jvm.internal.Ref.LongRef?, endTimeState: kotlin.jvm.internal.Ref.LongRef?,
    gradientColorState: androidx.compose.ui.graphics.SolidColor?,
    arcRadius: Float, arcOffsetX: Float, arcOffsetY: Float,
    endTime: Long, tripName: String, autoFlowAutoInit: Boolean,
) {
    // The Context is read once here because DateUtils.timerEndTimeToString needs a plain Context
    // rather than a composable resource lookup.
    val ctx = LocalContext.current
    // Children without their own align sit at the top-left, and later children are drawn over
    // earlier ones where they overlap; with no size modifier the Box wraps its largest child.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The top row fills the width and is inset 16dp from the top and start edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both images are 48dp and sit at the top-left of this 48dp box, so ic_phone is
            // painted over ic_info.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterVertically),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = "", modifier = Modifier.size(48.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_phone),
                    contentDescription = "", modifier = Modifier.size(48.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )
            }
            // This inner row fills the remaining width, and Arrangement.End pushes the button to
            // the right edge, 4dp from it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 4.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Taps are forwarded to onSosClick, so the caller decides what the button starts.
                IconButton(onClick = onSosClick, content = {})
            }
        }
        // screenHeight is integer-halved before it becomes dp: 731 gives 365.dp. Because the
        // padding comes first, that height applies inside the padding, so the column takes 49 +
        // 365 + 32 = 446dp. Its width is inset 20dp on each side.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 49.dp, end = 20.dp, bottom = 32.dp)
                .fillMaxWidth()
                .height((screenHeight / 2).dp)
                .align(Alignment.Center)
                .drawBehind {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "")
        }
        // The 96dp top padding places this column below the top row, which ends at 16 + 48 = 64dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 96.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The dealer icon is tinted with the secondary colour, while the other icons use
            // primary.
            Image(
                painter = painterResource(id = R.drawable.ic_dealer),
                contentDescription = "",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary),
            )
            Text(
                text = stringResource(id = R.string.route_detail_text),
                style = TextStyle(color = MaterialTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            )
            // The end time in milliseconds is passed unchanged, and its wording comes entirely
            // from DateUtils.
            Text(
                text = DateUtils.timerEndTimeToString(ctx, endTime),
                style = TextStyle(color = MaterialTheme.colors.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Normal),
            )
            // The trip name is wrapped in an AnnotatedString with no styled spans, and 6dp of
            // vertical padding separates it from the time above.
            Text(
                text = AnnotatedString(tripName),
                modifier = Modifier.padding(vertical = 6.dp),
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold),
            )
        }
        // The status row is aligned to the bottom-left of the Box, so its position follows the
        // Box's height.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label joins the call string, a space and either the active or the deactive
            // string. Only that second part is upper-cased, using the default locale: a true flag
            // gives "<emergency_call> <EMERGENCY_ACTIVE>".
            val lbl = if (autoFlowAutoInit) stringResource(id = R.string.emergency_call) + " " + stringResource(id = R.string.emergency_active).uppercase(Locale.getDefault())
            else stringResource(id = R.string.emergency_call) + " " + stringResource(id = R.string.emergency_deactive).uppercase(Locale.getDefault())
            // clip comes before background, so the surface-coloured background also gets the 10
            // percent rounded corners.
            Image(
                painter = painterResource(id = R.drawable.ic_call),
                contentDescription = "",
                modifier = Modifier
                    .clip(RoundedCornerShape(10))
                    .background(MaterialTheme.colors.surface, RectangleShape),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
            )
            // Inside a Row this 15dp square works as a horizontal gap between the icon and the
            // label.
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = lbl,
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(fontSize = 15.sp),
            )
        }
    }
}
