/*
 * Unchecked exception holding a channel error code and optional details; errorMessage is also the
 * exception message.
 */
package app.camera.dispatch

class ChannelError(
    @JvmField val code: String,
    @JvmField val errorMessage: String,
    @JvmField val details: String?
) : RuntimeException(errorMessage)
