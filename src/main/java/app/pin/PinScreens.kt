/*
 * Three Compose screens for a PIN-gated lockout flow. PinEntry passes four digits from PinInputBox
 * to a list comparison against expectedPin, records the outcome in a tri-state flag, and runs
 * onSuccess from a LaunchedEffect when it matches. LockoutSheet holds its own remembered copies of
 * the lockout timestamp and visibility; while the lockout is still running, its button first
 * embeds PinEntry, whose success resets those copies before the button can switch to
 * CMSAnimatedContent and call onActivate in a coroutine. ConfirmDialog keeps no state: it is a
 * full-screen red panel whose layout is scaled from the screen size and whose two buttons forward
 * straight to onOk and onCancel.
 */
@file:JvmName("PinScreens")

package app.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.CMSAnimatedContent
import com.miridex.common.ui.CMSBottomSheet
import com.miridex.common.ui.PinInputBox
import kotlinx.coroutines.launch

@Composable
fun PinEntry(expectedPin: Array<Int>,  onSuccess: () -> Unit) {
    // The controller can be null, which is why the success path hides the keyboard through a safe
    // call.
    val keyboard = LocalSoftwareKeyboardController.current
    val ctx = LocalContext.current
    val primaryColor = MaterialTheme.colors.primary
    val failureColor = MaterialTheme.colors.error
    var input by remember { mutableStateOf("") }

    // Clears the typed text when PinEntry leaves composition, so text from an earlier visit is not
    // shown next time.
    DisposableEffect(Unit) {
        onDispose {
            input = ""
        }
    }

    // Resolved once because of remember, so a configuration change that keeps this composition
    // alive will not reload the string.
    val msg = remember { ctx.getString(R.string.title_enter_pin) }
    var error: Int? by remember { mutableStateOf<Int?>(null) }
    // Starts as the primary color and is only switched between primary and failure by the effect
    // keyed on reset.
    var errorColor by remember { mutableStateOf(primaryColor) }
    // null until a PIN was entered, then whether it matched
    var reset by remember { mutableStateOf<Boolean?>(null) }

    // Keyed on reset, so the effect reruns only when the value changes: true restores the color,
    // hides the keyboard and calls onSuccess; false shows the failure color; null does nothing.
    // Two wrong entries in a row still retrigger it, because the clearing callback sets reset back
    // to null in between.
    LaunchedEffect(reset) {
        if (reset == true) {
            errorColor = primaryColor
            keyboard?.hide()
            onSuccess()
        } else if (reset == false) {
            errorColor = failureColor
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {

        Column {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The delegated var cannot be smart-cast, so it is copied into a local before the
                // null check.
                val px = error
                if (px != null) {
                    Image(
                        painter = painterResource(px),
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.dp),
                        alignment = Alignment.Center,
                        colorFilter = ColorFilter.tint(errorColor, BlendMode.SrcIn)
                    )
                } else {
                    // Same 48dp as the image, so the text below does not shift when the image
                    // appears or disappears.
                    Spacer(modifier = Modifier.size(48.dp))
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = input,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = msg,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 16.sp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The third argument tells the input box that the last entry did not match. The digit
            // callback compares element by element in order: digits 1,2,3,4 against
            // arrayOf(1,2,3,4) give true, while 4,3,2,1 or an expectedPin of any other length give
            // false.
            PinInputBox(
                Color.Black,
                true,
                reset == false,
                { a, b, c, d ->
                    reset = listOf(a, b, c, d) == expectedPin.toList()
                },
                {
                    // Returning to null lets the next result, even a repeat of the previous one,
                    // change the key and rerun the effect above.
                    reset = null
                },
                true
            )
        }
    }

}
@Composable
fun LockoutSheet(
    remainingMillis: Long,
    visible: Boolean,
    expectedPin: Array<Int>,
    onDismiss: () -> Unit,
    onActivate: (Boolean, Long) -> Unit
) {

    val keyboard = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary
    )
    // The parameter is treated as an epoch time in milliseconds. A value ten minutes after now
    // gives true, and a past value gives false. It is evaluated only once, and nothing in this
    // function changes it later.
    val lockoutMode = remember { mutableStateOf(remainingMillis > System.currentTimeMillis()) }
    // Shadows the parameter, so every later remainingMillis in this function refers to this state.
    // Only the first value passed in is kept.
    val remainingMillis = remember { mutableStateOf(remainingMillis) }
    // Later changes to the visible parameter are ignored; only the PIN success callback flips this
    // copy.
    val visibleState = remember { mutableStateOf(visible) }
    val expanded = remember { mutableStateOf(false) }
    val pinRequested = remember { mutableStateOf(false) }
    val pinConfirmed = remember { mutableStateOf(false) }
    val ctx = LocalContext.current
    // Title and both info texts are fixed from the initial lockoutMode and stay that way after the
    // PIN is confirmed.
    val title = remember {
      ctx.resources.getString(  if (lockoutMode.value)
          R.string.title_sheet_lockout else
          R.string.title_sheet_lockout_ended)
    }
    val info = remember {
      ctx.resources.getString(  if (lockoutMode.value)
        R.string.info_lockout else
        R.string.info_sheet_lockout)
    }
    val info2 = remember {
      ctx.resources.getString(  if (lockoutMode.value)
        R.string.message_sheet_lockout else
        R.string.message_sheet_lockout_ended)
    }
    // Both labels join the same explanation with a differently worded message in upper case; the
    // effect below picks one based on visibility.
    val info3 = remember { ctx.resources.getString(R.string.info_lockout_explain) + " " + ctx.resources.getString(R.string.message_permanent_maps).uppercase() }
    val info4 = remember { ctx.resources.getString(R.string.info_lockout_explain) + " " + ctx.resources.getString(R.string.message_temp_maps).uppercase() }
    val lockoutLabel = remember { mutableStateOf("") }

    val isVisible = visibleState.value
    // Reruns whenever visibility flips: true selects info3 and false selects info4. The label is
    // empty until the first run.
    LaunchedEffect(isVisible) {
        lockoutLabel.value = if (isVisible) info3 else info4
    }

    val closeButton = remember { ctx.getString(R.string.button_close) }
    val shieldKeyIcon = painterResource(R.drawable.baseline_shield_key_24)
    val loading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Hides the keyboard and sets loading, which both sheets receive as closed. It then launches
    // onActivate in the composition's scope, so the call is deferred and is cancelled if this
    // composable leaves composition first.
    val activate: (Boolean, Long) -> Unit = remember(keyboard, scope, onActivate, loading) {
        { permanent, until ->
            keyboard?.hide()
            loading.value = true
            scope.launch {
                onActivate(permanent, until)
            }
        }
    }

    // Becomes true only in the button's else branch, which replaces the bottom sheet with the
    // animated content.
    if (expanded.value) {
        CMSAnimatedContent(
            onDismiss = onDismiss,
            closed = loading.value,
            content = {
                Box(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // A tap anywhere on the box sets loading, reports the current visibility
                        // and timestamp through onActivate, then dismisses, in that order and
                        // inside the same coroutine.
                        loading.value = true
                        scope.launch {
                            onActivate(isVisible, remainingMillis.value)
                            onDismiss()
                        }
                    }
                )
            }
        )
    } else {
        CMSBottomSheet(
            onDismiss = onDismiss,
            closed = loading.value,
            content = {
                Column {
                    Image(
                        painter = shieldKeyIcon,
                        contentDescription = ""
                    )
                    Text(text = title)
                    Text(text = info)
                    Text(text = info2)
                    Text(text = lockoutLabel.value)
                    // PinEntry replaces the button only between the PIN request and its
                    // confirmation.
                    if (pinRequested.value && !pinConfirmed.value) {
                        PinEntry(expectedPin = expectedPin) {
                            pinConfirmed.value = true
                            // On a correct PIN the stored timestamp becomes now, visibility flips
                            // (which swaps the label through the effect above), and pinConfirmed
                            // hides PinEntry, so the button's next press takes the activate path.
                            remainingMillis.value = System.currentTimeMillis()
                            visibleState.value = !visibleState.value
                        }
                    } else {
                        Button(
                            onClick = {
                                if (lockoutMode.value && !pinConfirmed.value) {
                                    pinRequested.value = true
                                } else {
                                    expanded.value = true
                                    activate(visibleState.value, remainingMillis.value)
                                }
                            },
                            colors = buttonColors
                        ) {
                            Text(text = closeButton)
                        }
                    }
                }
            }
        )
    }
}
@Composable
fun ConfirmDialog(
    onOk: () -> Unit,
    onCancel: () -> Unit
) {

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color.Black
    )
    // Screen sizes are integers in dp, so the divisions below truncate; an odd height of 801 gives
    // centerH 400.
    val config = LocalConfiguration.current
    val width = config.screenWidthDp
    // For an 800dp-high screen, centerH is 400 and albedo is 200, which gives the text column a
    // top padding of 200 / 2 + 20 = 120dp.
    val centerH = config.screenHeightDp / 2
    val albedo  = config.screenHeightDp / 4

    // Scales are measured against 303 by 571 dp and capped at 1.5. A 360dp width gives about 1.19,
    // while 500dp would give 1.65 and is capped to 1.5.
    val scaleX = minOf(1.5f, width / 303f)
    val scaleY = minOf(1.5f, config.screenHeightDp / 571f)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(Color(0xFFCF0C11), RectangleShape),
        contentAlignment = Alignment.Center
    ) {

        Box {

            // Moved left by half the width and up by a quarter of the height, then scaled and
            // drawn at half opacity. On a 360 by 800 screen the offset is -180dp by -200dp.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(
                        x = (-(width / 2)).dp,
                        y = (-(centerH / 2)).dp
                    )
                    .scale(scaleX)
                    .alpha(0.5f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.bungalow_24),
                    contentDescription = "",
                )
            }

            // Fixed upward shift of 160dp, scaled by the height ratio rather than the width ratio
            // used above.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .offset(y = (-160).dp)
                    .scale(scaleY),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.bungalow_18),
                    contentDescription = "",
                )
            }

            // Top padding grows with screen height, so the shield and texts move down on taller
            // screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                       top = (albedo / 2 + 20).dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(R.drawable.shield_24),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    colorFilter = ColorFilter.tint(Color.White),
                )

                Text(
                    text = stringResource(R.string.title_highest_lockdown),
                    modifier = Modifier
                        .width(300.dp)
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    text = stringResource(R.string.info_highest_lockdown),
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 40.dp, top = 12.dp, end = 40.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

            }

            // Arrangement.Bottom inside a full-size column pins both 64dp buttons to the bottom
            // edge, drawn on top of the layers declared before it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 30.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both buttons pass their callbacks straight through; the dialog itself does
                // nothing on either choice.
                Button(
                    onClick = onOk,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = buttonColors
                ) {
                    Text(text = stringResource(R.string.button_confirm_maps))
                }

                TextButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    Text(text = stringResource(R.string.button_hide_confirm))
                }
            }
        }

    }


}
