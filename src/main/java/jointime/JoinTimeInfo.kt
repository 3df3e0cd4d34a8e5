package jointime

import java.io.Serializable

/**
 * The join-time block of a community activity, kept as the server sends it.
 */
class JoinTimeInfo : Serializable
