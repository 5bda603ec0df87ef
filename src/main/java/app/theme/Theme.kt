/*
 * Supplies the brand palette to Compose. BrandTheme picks a palette, paints the system bars with
 * it, provides it through a static composition local and wraps its content in MaterialTheme with
 * the palette's Material scheme. Composables under it read the brand-only colors through
 * MaterialTheme.brandColors, which returns the nearest provided palette.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Static local: providing a new value recomposes the whole subtree. The LightColors default serves
 * reads made outside BrandTheme.
 */
private val LocalBrandColors = staticCompositionLocalOf { LightColors }

/**
 * The Material scheme sets only onPrimary, secondary and background; every other scheme role keeps
 * the lightColorScheme default. The remaining fields are brand roles that the Material scheme has
 * no slot for, read through brandColors.
 */
val LightColors = BrandColors(
    material = lightColorScheme(
        onPrimary = Color(0xDE000000),
        secondary = Color(0xFFA9C1B1),
        background = Color(0xFFECF4C3),
    ),


    prominent = Color(0xFF0D4F1F),
    accent = Color(0xFFBEFF57),
    alternateText = Color(0xFF8C8D90),
    block = Color(0xFF5DB753),
    disabled = Color(0xFF8C8D90),
    highlight = Color(0xFFDDCDFA),
    inverted = Color(0xFFFFFFFF),
    shadow = Color(0xFFDDE8B3),
    primaryText = Color(0xFF1F1F1F),
    nowServingBackground = Color(0xFF7B4681)
)


// The dark theme uses the light colors as well
private val DarkColors = LightColors

/**
 * Readable only inside a composition; gives the colors from the nearest BrandTheme, or the light
 * default.
 */
val MaterialTheme.brandColors: BrandColors
    @Composable get() = LocalBrandColors.current

@Composable
fun BrandTheme(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit
) {
    val colors = if (darkTheme) DarkColors else LightColors

    // rememberSystemUiController keeps one controller across recompositions of this call, so the
    // call below reuses it rather than building a new one each time.
    val systemUiController = rememberSystemUiController();

    // Runs on every recomposition; materialBackground resolves to the scheme background, so the
    // system bars share it.
    systemUiController.setSystemBarsColor(colors.materialBackground)
    // The palette is provided outside MaterialTheme, so content sees both the brand colors and the
    // Material scheme taken from the same palette.
    CompositionLocalProvider(LocalBrandColors provides colors) {
        MaterialTheme(colors.material, content = content)
    }

}
