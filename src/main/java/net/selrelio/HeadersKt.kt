package net.selrelio

import n5.d_2
import okhttp3.Headers

fun List<d_2>.toHeaders(): Headers =
    Headers.Builder().apply {
        // add keeps repeated names as separate headers, in list order.
        this@toHeaders.forEach { add(it.a(), it.b()) }
    }.build()
