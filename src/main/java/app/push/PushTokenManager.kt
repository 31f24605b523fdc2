package app.push

/**
 * Which push services the device has: the API gateway picks the huawei/ paths when only HMS is there.
 */
interface PushTokenManager {
    fun isHmsAvailable(): Boolean

    fun isGmsAvailable(): Boolean
}
