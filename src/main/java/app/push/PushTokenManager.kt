package app.push

/**
 * Which push services the device has (the API gateway picks the huawei/ paths when only HMS is there),
 * and the push token from them.
 */
interface PushTokenManager {
    fun isHmsAvailable(): Boolean

    fun isGmsAvailable(): Boolean

    /** Delivers the device's push token (FCM, else HMS, else the stub) to the callback. */
    fun obtainToken(lambda: Function1<PushToken, Unit>)
}
