package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One number an account can show as its caller ID: a direct number and its country. */
@Parcelize
data class CallerIdOption(val number: String, val caption: String) : Parcelable
