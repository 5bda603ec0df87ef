/*
 * Runs a three-step sign-in: phone number, one-time code, then name. The current step and the
 * entered phone number are remembered Compose state, and each step renders one page. Every page
 * gets a suspending submit callback and an onComplete callback. Completing a page advances the
 * step, a back action returns to an earlier step or calls onCancel, and the flow's onComplete
 * fires only after the name page completes.
 */
package authflow

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun AuthFlow(
    onCancel: () -> Unit,
    onComplete: () -> Unit
) {
    // Saved on the phone page's completion so the code page can show it, and remembered so it
    // survives recomposition.
    var phoneNumber by remember { mutableStateOf("") }
    var step by remember { mutableStateOf(AuthStep.PHONE_NUMBER) }
    // Read during composition because the Toast in the code callback needs a Context, and
    // LocalContext cannot be read inside a callback.
    val context = LocalContext.current

    when (step) {
        AuthStep.PHONE_NUMBER -> {
            PhoneNumberPage(
                onBack = { onCancel() },
                submitPhoneNumber = { phone ->
                    Log.e("AuthFlow", "TOOD: This: $phone")
                    delay(1.5.seconds)
                    true
                },
                onComplete = { phone ->
                    phoneNumber = phone
                    step = AuthStep.OTP
                }
            )
        }

        AuthStep.OTP -> {
            OtpPage(
                formattedPhoneNumber = phoneNumber,
                onBack = {
                    step = AuthStep.PHONE_NUMBER
                },
                submitOtp = { otp ->
                    delay(1.5.seconds)
                    OtpSubmitResult(otp == "123456")
                },
                onComplete = { result ->
                    if(result.isValid) {
                        step = AuthStep.NAME
                    }
                    else {
                        // A wrong code keeps the guest on this page to try again.
                        Toast.makeText(context, "Invalid code. Please try again.", Toast.LENGTH_LONG).show()
                    }
                }
            )
        }

        // Back here jumps to phone entry rather than the code page, and phoneNumber keeps its old
        // value until a new number completes.
        AuthStep.NAME -> {
            NamePage(
                onBack = {
                    step = AuthStep.PHONE_NUMBER
                },
                submitName = { firstName, lastName ->
                    Log.e("AuthFlow", "TODO: This: $firstName $lastName")
                    delay(0.8.seconds)
                    true
                },
                onComplete = { onComplete() }
            )
        }
    }
}
