package fetch

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.request.Options
import okio.buffer
import okio.source

internal class AndroidResourceFetcher(private val uri: Uri, private val options: Options) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // Required. android.resource:// URIs have the package name as the authority.
        val packageName = uri.authority?.takeUnless { it.isBlank() } ?: throwInvalidResourceUri(uri)

        // Required. The resource ID is read from the path of the URI.
        val resId = uri.pathSegments.firstOrNull()?.toIntOrNull() ?: throwInvalidResourceUri(uri)

        val context = options.context
        // The app's own package uses its context resources. Any other package goes through
        // PackageManager, which throws NameNotFoundException if that package is not installed.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Determine the MIME type from the file URL.
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed, so typedValue.string holds the final
        // file path.
        resources.getValue(resId, typedValue, true)
        // Keeps everything from the last slash onward, e.g. "res/drawable/icon.png" becomes
        // "/icon.png".
        val path = typedValue.string.substring(typedValue.string.lastIndexOf('/'))
        val mimeType = k5.i_2.j(MimeTypeMap.getSingleton(), path)

        // XML resources are loaded as drawables.
        return if (mimeType == "text/xml") {
            val drawable = if (packageName == context.packageName) {
                k5.d_2.a(context, resId)
            } else {
                k5.d_2.d(context, resources, resId)
            }
            val isVectorDrawable = k5.i_2.u(drawable)
            // When isVectorDrawable is true, the drawable is rendered to a bitmap using the
            // requested config, size and scale, so the result is marked sampled. Otherwise the
            // drawable is returned unchanged.
            DrawableResult(
                drawable = if (isVectorDrawable) {
                    BitmapDrawable(
                        context.resources,
                        k5.k_2.a.a(
                            drawable,
                            options.config,
                            options.size,
                            options.scale,
                            options.allowInexactSize
                        )
                    )
                } else {
                    drawable
                },
                isSampled = isVectorDrawable,
                dataSource = DataSource.DISK
            )
        } else {
            // openRawResource fills rawValue, and its density is passed along in ResourceMetadata.
            val rawValue = TypedValue()
            val source = resources.openRawResource(resId, rawValue).source().buffer()
            SourceResult(
                source = ImageSource(
                    source,
                    context,
                    ResourceMetadata(packageName, resId, rawValue.density)
                ),
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    /** Throw a [IllegalStateException] indicating that [uri] is invalid. */
    private fun throwInvalidResourceUri(uri: Uri): Nothing {
        // error() throws IllegalStateException.
        error("Invalid android.resource URI: $uri")
    }

    companion object {
    }

    class Factory : Fetcher.Factory<Uri> {

        private fun Uri.isAndroidResource() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE

        /**
         * Returns null for any scheme other than android.resource, declining the URI.
         */
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (!data.isAndroidResource()) return null
            return AndroidResourceFetcher(data, options)
        }
    }
}
