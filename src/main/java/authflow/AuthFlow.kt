package authflow

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun AuthFlow(
    onCancel: () -> Unit,
    onComplete: () -> Unit
) {
    var phoneNumber by remember { mutableStateOf("") }
    var step by remember { mutableStateOf(AuthStep.PHONE_NUMBER) }

    when (step) {
        AuthStep.PHONE_NUMBER -> {
            PhoneNumberPage(
                onCancel = { onCancel() },
                onForm = { phone ->
                    Log.e("AuthFlow", "TOOD: This: $phone")
                    delay(1.5.seconds)
                    true
                },
                onOtpSent = { phone ->
                    phoneNumber = phone
                    step = AuthStep.OTP
                }
            )
        }

        AuthStep.OTP -> {
            OtpPage(
                phoneNumber = phoneNumber,
                onCancel = {
                    step = AuthStep.PHONE_NUMBER
                },
                onForm = { otp ->
                    delay(1.5.seconds)
                    OtpResult(otp == "123456")
                },
                onValidOtp = { result ->
                    if(result.isValid) {
                        step = AuthStep.NAME
                    }
                    else {
                        onComplete()
                    }
                }
            )
        }

        AuthStep.NAME -> {
            NamePage(
                onCancel = {
                    step = AuthStep.PHONE_NUMBER
                },
                onForm = { firstName, lastName ->
                    Log.e("AuthFlow", "TODO: This: $firstName $lastName")
                    delay(0.8.seconds)
                    true
                },
                onComplete = { onComplete() }
            )
        }
    }
}
