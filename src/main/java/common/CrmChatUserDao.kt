package common

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.OpenableColumns

/** Names of the sound files the user picks: the ringtone's title, else the file's display name. */
object CrmChatUserDao {
    @JvmStatic
    fun getDisplayName(uri: Uri, context: Context): String {
        runCatching { RingtoneManager.getRingtone(context, uri)?.getTitle(context) }.getOrNull()?.let { return it }
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) return cursor.getString(0)
            }
        }
        return uri.lastPathSegment ?: uri.toString()
    }
}
