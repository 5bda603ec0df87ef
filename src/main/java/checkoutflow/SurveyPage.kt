/*
 * Shows one survey question with a free-text answer field and two ways to finish, submit or skip.
 * Submitting sets a loading flag, waits for submitSurvey in the composition's coroutine scope,
 * then calls onComplete on success or shows a toast on failure. The flag clears after either
 * outcome. Skipping sends a null answer in a separate IO scope, does not wait for the result and
 * calls onComplete at once. submitSurvey turns the GraphQL mutation into a plain Boolean for both
 * paths.
 */
package checkoutflow

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.operations.GetCustomerViewModelQuery
import app.api.operations.PostSurveyResponseMutation
import app.auth.AuthClient
import app.theme.brandColors
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.controls.BackButton
import ui.controls.LoadingOverlay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveyPage(
    survey: GetCustomerViewModelQuery.Survey1,
    userId: String,
    onComplete: () -> Unit,
    onBack: () -> Unit,
) {
    // Holds the typed answer across recompositions. A blank value such as "   " keeps the submit
    // button disabled.
    var text by remember { mutableStateOf("") }
    // This scope is tied to the composition, so leaving the page cancels a pending submission.
    // Because submitSurvey rethrows the cancellation, no toast or flag reset runs afterwards.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Drives the overlay, the back handler and the submit button's label all at once.
    var isLoading by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Back navigation is ignored while a submission is in progress
    BackHandler {
        if (!isLoading) {
            onBack()
        }
    }

    LoadingOverlay(isLoading)

    Box(modifier = Modifier.padding(22.dp)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                BackButton(onBack = onBack)
            }
            Divider(modifier = Modifier.padding(3.dp).padding(bottom = 8.dp))
            // weight(1f) gives the scrolling question area all leftover height, which keeps the
            // buttons pinned below it.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(survey.prompt, fontSize = 24.sp)
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = { survey.placeholder?.let { Text(it) } },
                    modifier = Modifier.fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        cursorColor = MaterialTheme.brandColors.accent,
                        focusedIndicatorColor = MaterialTheme.brandColors.accent,
                        focusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.15f),
                        unfocusedContainerColor = MaterialTheme.brandColors.accent.copy(alpha = 0.1f),
                        focusedLabelColor = MaterialTheme.brandColors.accent,
                    ),
                )
            }
            // The flag is set and focus is cleared before the launch, so the keyboard closes and
            // the overlay appears immediately.
            Button(onClick = {
                isLoading = true
                focusManager.clearFocus()
                scope.launch {
                    // The answer is trimmed before sending, so "  yes " goes out as "yes".
                    val submittedSuccess = submitSurvey(
                        userId = userId,
                        surveyId = survey.id,
                        response = text.trim(),
                    )
                    if (submittedSuccess) {
                        onComplete()
                    } else {
                        Toast.makeText(context, "Couldn't submit answer. Please try again.", Toast.LENGTH_LONG).show();
                    }
                    // The flag reset runs after both outcomes, including after onComplete has
                    // already been called.
                    isLoading = false
                }
            }, enabled = text.isNotBlank(), modifier = Modifier.fillMaxWidth().padding(top = 12.dp), colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.brandColors.accent)) {
                // The label switches to a progress text while the request runs.
                Text(
                    if (isLoading) "Submitting..." else survey.submitTitle,
                    color = MaterialTheme.brandColors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Skip does not await the request. Its Boolean result is discarded, so a failure is
            // only logged.
            TextButton(onClick = {
                // NOTE: we'll submit this without blocking the UI
                CoroutineScope(Dispatchers.IO).launch {
                    // A null response becomes an absent optional, so the mutation is sent without
                    // an answer value.
                    submitSurvey(
                        userId = userId,
                        surveyId = survey.id,
                        response = null,
                    )
                }
                onComplete()
            }, modifier = Modifier.fillMaxWidth()) {
                // Falls back to a fixed label when the survey gives no skip title.
                Text(survey.skipTitle ?: "Skip", fontSize = 16.sp, color = MaterialTheme.brandColors.alternateText)
            }
        }
    }
}

// Sends the survey answer; returns false if the request fails, and is cancelled with its caller
private suspend fun submitSurvey(userId: String, surveyId: String, response: String?): Boolean {
    // Any exception from building or executing the mutation, but a cancellation, is logged and
    // becomes false, so callers only see success or failure.
    return try {
        // presentIfNotNull maps null to Absent and any other string to Present.
        val mutation = PostSurveyResponseMutation(
            userId = userId,
            surveyId = surveyId,
            response = Optional.presentIfNotNull(response),
        )
        // dataAssertNoErrors throws when the response carries GraphQL errors or no data, so those
        // cases also end as false.
        AuthClient.instance().mutation(mutation).execute().dataAssertNoErrors
        true
    } catch (e: Exception) {
        // Rethrowing keeps coroutine cancellation working. Without it, a cancelled submit would
        // return false and show the failure toast.
        if (e is CancellationException) throw e
        // Uses toString when the exception has no message, so the log line is never empty.
        Log.e("SurveyPage", e.message ?: e.toString())
        false
    }
}
