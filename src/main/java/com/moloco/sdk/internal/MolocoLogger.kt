/*
 * Forwards debug messages unchanged to Android's Log.d under the caller's tag.
 */
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
