/*
 * Holds what both downloaders share: the download contract, a connection opener, a body copier
 * that throws on a non-2xx status or a short body, and downloadInto. downloadInto catches every
 * exception the write lambda lets out and turns it into a DownloadResult, so callers get a value
 * rather than an exception.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloader.DownloadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL

internal interface MediaDownloader2 {
    suspend fun download(url: String, file: File): MediaDownloader.DownloadResult?
}

internal class HttpStatusException(val code: Int) : IOException("HTTP $code")

internal fun openConnection(url: String) = URL(url).openConnection() as HttpURLConnection

// Copies the body into out and returns its length; throws on an error status or a short body.
internal fun HttpURLConnection.copyBodyTo(out: OutputStream): Long {
    if (responseCode !in 200..299) throw HttpStatusException(responseCode)
    val length = inputStream.use { it.copyTo(out) }
    // contentLengthLong is -1 without a Content-Length header, so a body of unknown size passes.
    // Reading 600 bytes of 1000 declared throws EOFException, which is reported as Corrupted.
    if (length < contentLengthLong) throw EOFException("$length of $contentLengthLong bytes")
    return length
}

// Runs the blocking write on the IO dispatcher and maps its outcome to a result.
internal suspend fun downloadInto(file: File, write: () -> Unit): DownloadResult =
    try {
        withContext(Dispatchers.IO) { write() }
        DownloadResult.Success(file)
    } catch (e: Exception) {
        // Cases are tried in order, and HttpStatusException, SocketTimeoutException, EOFException
        // and MalformedURLException are all IOExceptions, so the IOException case must stay after
        // them or they would become NetworkError. Cancellation comes back as Canceled instead of
        // being rethrown.
        when (e) {
            is CancellationException -> DownloadResult.Canceled
            is HttpStatusException -> when (e.code) {
                401 -> DownloadResult.Unauthorized
                403 -> DownloadResult.Forbidden
                404 -> DownloadResult.NotFound
                410 -> DownloadResult.Expired
                in 500..599 -> DownloadResult.ServerError
                else -> DownloadResult.UnknownFailure
            }
            is MalformedURLException -> DownloadResult.InvalidUrl
            is SocketTimeoutException -> DownloadResult.Timeout
            is EOFException -> DownloadResult.Corrupted
            is IOException -> DownloadResult.NetworkError
            else -> DownloadResult.UnknownFailure
        }
    }
