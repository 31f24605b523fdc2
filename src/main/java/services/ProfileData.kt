package services

import app.call.CallerId
import model.CallerIdOption

/** The caller ID numbers an account can choose from and the one it shows now. */
class CallerIdChoice(val options: List<CallerIdOption>, val selected: String)

/**
 * What the server keeps for an account beyond its credentials: its call forwarding and its caller
 * ID choice (null when the account has no direct numbers to choose from).
 */
class ProfileData(val callForwarding: CallerId?, val callerIds: CallerIdChoice?)
