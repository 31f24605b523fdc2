package util

/** True for a string with some text in it. */
fun String?.isValid(): Boolean = !isNullOrEmpty()
