/*
 * Shows a NowServingDetail in a sheet that fills the full width and 90% of the height: a close
 * button, then the title, prefix, farm name and farm description, then a round image loaded from a
 * URL. The system back gesture and the close button both call the same onClickClose callback, so
 * the caller decides how the sheet is dismissed. The content scrolls inside the padded surface, so
 * a long description does not push the image out of reach.
 */
package app.order.sheets

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.controls.CloseButton
import app.mapping.NowServingDetail
import app.theme.brandColors
import coil.compose.rememberAsyncImagePainter

object NowServingSheet {

    @Composable
    fun ShowNowServingSheet(
        model: NowServingDetail,
        onClickClose: () -> Unit
    ) {
        // While this composable is shown, a back press goes to onClickClose instead of the default
        // back navigation.
        BackHandler(onBack = onClickClose)

        // The background is applied before the padding in the modifier chain, so the 22dp inset is
        // drawn in the same colour.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.brandColors.nowServingBackground)
                .fillMaxHeight(0.9f)
                .padding(22.dp)
        ) {
            // rememberScrollState keeps the scroll position across recompositions. spacedBy adds
            // 4dp between children on top of their own padding, so the title ends up 16 + 4 = 20dp
            // above the prefix.
            Column( modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.brandColors.nowServingBackground),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Box( modifier = Modifier
                     .align(Alignment.Start)
                     .padding( bottom = 8.dp)
                ) {
                    CloseButton(tint = Color.White, onClick = onClickClose)
                }

                Text(
                    model.title,
                    color = MaterialTheme.brandColors.accent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                Text(
                    model.prefix,
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    )

                Text(
                    model.farmName,
                    color = MaterialTheme.brandColors.accent,
                    fontSize = 38.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                Text(
                    model.farmDescription,
                    color = Color.White,
                    fontSize = 19.sp
                )

                // Padding is applied first and aspectRatio(1f) makes the image square within the
                // remaining width. clip then cuts that square to a circle. ContentScale.Fit keeps
                // the whole picture visible, so a non-square image leaves empty space inside the
                // circle.
                Image(
                    painter      = rememberAsyncImagePainter(model.imageUrl),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier     = Modifier
                        .padding(horizontal = 28.dp, vertical = 18.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(CircleShape)
                )
            }
        }
    }
}
