/*
 * Packs many unrelated callback interfaces into one class that stores a target object and an
 * integer type code. Each interface method casts target to the class that its code expects and
 * forwards the work to it. A target of the wrong class throws at the cast. onComplete hands a
 * future completer to its owner and returns a debug tag. handleChannelMessage and handleCall turn
 * channel replies and thrown errors into error reports or reply lists. The rest pass values,
 * listeners or images through to the target.
 */
package app.camera.dispatch

import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import audio.AudioSource
import callbacks.ResultCallback
import callbacks.ResultListener
import capture.AsyncTransform
import capture.CaptureException
import capture.CaptureListener
import capture.ListenerAttacher
import channel.CallHandler
import channel.ReplyListener
import common.CaptureProcessor
import common.Helpers
import common.ReplySink
import concurrent.FutureResult
import core.CameraStore
import core.ImageAvailableListener
import core.ImageReaderSource
import core.StreamUpdateSession
import flash.ScreenFlashTrigger
import function.Transform
import future.CompleterResolver
import future.FutureCompleter
import jobs.CompletionRunnable
import mapping.VoidMapper
import platform.HostApi
import platform.HostApiError
import request.CaptureFailure
import request.ProcessingRequest
import runnables.TaggedRunnable
import screenflash.FlashController
import surface.SettableResult
import surface.SurfaceOutputHandle
import task.SuccessListener
import timing.DurationConverter
import ui.ViewMatcher
import util.ExecutorProvider
import util.LogWriter
import video.CaptureOwner
import video.ListenerHolder
import video.StreamUpdateCallback
import work.FetchOperation
import work.FutureMapper
import work.SwitchRunnable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback implementation; [type] selects how [target] is interpreted
 * by each callback method.
 */
class DispatchingCallback(
    @JvmField val target: Any?,
    @JvmField val type: Int
) :
CallHandler,
ReplyListener,
ImageAvailableListener,
CompleterResolver,
SuccessListener,
ViewMatcher,
ListenerAttacher,
ScreenFlashTrigger,
Transform,
AsyncTransform {

    /**
     * Keeps the session as target with type code 27, so onComplete takes the stream-update branch
     * for instances built this way.
     */
    constructor(
        delegate: CaptureOwner,
        callback: StreamUpdateSession,
    ) : this(callback, 27)

    /**
     * Ignores type and always uses the target's mapper; the result is cast to FutureResult, so a
     * mapper returning anything else throws here.
     */
    override fun apply(input: Any?): FutureResult =
        (target as FutureMapper).map(input) as FutureResult

    /**
     * Returns a string tag describing the pending operation. Each branch also gives the completer
     * to its target, either by storing it for later resolution or by scheduling a runnable that
     * receives it.
     */
    override fun onComplete(completer: FutureCompleter): Any? = when (type) {
        9 -> with(target as CameraStore) {
            // The assignment is made while holding the store's own lock, so code that reads
            // deinitCompleter under that lock sees the stored completer.
            synchronized(lock) {
                deinitCompleter = completer
                "CameraRepository-deinit"
            }
        }
        10 -> with(target as FetchOperation) {
            // The completion work is queued on the shared dispatcher, not run inline. The tag
            // embeds the uptime at scheduling: an uptime of 123456 ms gives a suffix of
            // [fetch@123456].
            ExecutorProvider.dispatcher().execute(
                TaggedRunnable(27, this, completer)
            )
            "$this [fetch@${SystemClock.uptimeMillis()}]"
        }
        20 -> with(target as SettableResult) {
            // Stored for later; the tag includes this result's hashCode so separate futures can be
            // told apart in logs.
            futureCompleter = completer
            "SettableFuture hashCode: ${hashCode()}"
        }
        21 -> with(target as SurfaceOutputHandle) {
            // The close completer is kept on the handle so the handle can resolve it later.
            closeCompleter = completer
            "SurfaceOutputImpl close future complete"
        }
        27 -> with(target as StreamUpdateSession) {
            // Records the completer's hash under the stream-update key. The returned tag uses the
            // same hash in hex, so a hash of 6699 gives the tag suffix [0x1a2b].
            videoCapture.options.values.put(
                "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode()
            )
            // One AtomicBoolean, starting false, is passed to both the callback and the cancel
            // task, so the two share a single state.
            val isArmed = AtomicBoolean(false)
            val streamUpdateCallback = StreamUpdateCallback(isArmed, completer, this)
            val cancelTask = SwitchRunnable(isArmed, this, streamUpdateCallback, 13)
            val executor = ExecutorProvider.primaryExecutor()
            val cancellationFuture = completer.cancellationFuture
            // The cancel task is attached only when the completer exposes a cancellation future;
            // when it is null, no cancel listener is registered.
            if (cancellationFuture != null) {
                cancellationFuture.addListener(cancelTask, executor)
            }
            // The callback is added after the cancel listener has been wired to the same flag.
            videoCapture.addCallback(streamUpdateCallback)
            String.format(
                "%s[0x%x]",
                "androidx.camera.video.VideoCapture.streamUpdate",
                completer.hashCode()
            )
        }

        else -> with(target as AudioSource) {
            // Any type not matched above is treated as an audio release; completion runs on the
            // audio source's own executor.
            executor.execute(
                CompletionRunnable(25, this, completer)
            )
            "AudioSource-release"
        }
    }

    /**
     * Type 25 maps through VoidMapper. Every other type converts a duration, so input must then be
     * a non-null Long or the cast throws.
     */
    override fun transform(input: Any?): Any? = when (type) {
        25 -> (target as VoidMapper).map(input) as Void?
        else -> (target as DurationConverter).convert(input as Long)
    }

    /**
     * Overwrites the holder's listener; passing null leaves the holder with no listener.
     */
    override fun attachListener(listener: CaptureListener?) {
        (target as ListenerHolder).listener = listener
    }

    /**
     * A List reply with more than one element is an error laid out as code, message and details. A
     * List of size 0 or 1 counts as success and reports nothing. Any non-List reply, null
     * included, means the channel could not be reached. Types 0 to 2 read a PendingReply, and all
     * others read a PendingEventReply.
     */
    override fun handleChannelMessage(reply: Any?) {
        when (type) {
            0 -> {
                val callback = (target as PendingReply).callback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Helpers.reportError(
                            ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?),
                            "VideoOutput", callback
                        )
                    }
                } else {
                    Helpers.reportChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                        "", "VideoOutput", callback
                    )
                }
            }
            1 -> {
                val callback = (target as PendingReply).callback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Helpers.reportError(
                            ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?),
                            "VideoRecordEvent", callback
                        )
                    }
                } else {
                    Helpers.reportChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                        "", "VideoRecordEvent", callback
                    )
                }
            }
            2 -> {
                val callback = (target as PendingReply).callback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Helpers.reportError(
                            ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?),
                            "VideoRecordEventFinalize", callback
                        )
                    }
                } else {
                    Helpers.reportChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                        "", "VideoRecordEventFinalize", callback
                    )
                }
            }
            // Type 3 is not matched here, so it falls to the else branch and is reported as
            // ZoomState.
            4 -> {
                val callback = (target as PendingEventReply).callback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Helpers.reportError(
                            ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?),
                            "VideoRecordEventStart", callback
                        )
                    }
                } else {
                    Helpers.reportChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                        "", "VideoRecordEventStart", callback
                    )
                }
            }
            else -> {
                val callback = (target as PendingEventReply).callback
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        Helpers.reportError(
                            ChannelError(reply[0] as String, reply[1] as String, reply[2] as String?),
                            "ZoomState", callback
                        )
                    }
                } else {
                    Helpers.reportChannelError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                        "", "ZoomState", callback
                    )
                }
            }
        }
    }

    /**
     * Type 12 passes the listener and value to a static helper; every other type delivers straight
     * to onResult.
     */
    override fun deliver(value: Any?) {
        when (type) {
            12 -> CredentialProviderPlayServicesImpl.`$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg`(
                target as ResultListener, value
            )
            else -> (target as ResultCallback).onResult(value)
        }
    }

    fun forwardRequest(request: DispatchRequest) {
        // Unwraps two levels: this target is another DispatchingCallback, and its own target is
        // the RequestTarget.
        RequestDispatcher.dispatch(request, (target as DispatchingCallback).target as RequestTarget)
    }

    override fun applyScreenFlash() {
        with(target as FlashController) {
            // Held on the controller's LOCK so the null check and completePending see the same
            // pending listener.
            synchronized(LOCK) {
                if (pendingListener == null) {
                    LogWriter.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
                }
                // Runs even when no listener is pending; the warning is only logged.
                completePending()
            }
        }
    }

    /**
     * Returns true at the first class whose isInstance accepts the view. It returns false for an
     * empty array, and also for a null view, since isInstance(null) is false.
     */
    override fun isInstanceOfAny(view: View?): Boolean {
        val classes = target as Array<Class<*>>
        for (i in classes.indices) {
            if (classes[i].isInstance(view)) return true
        }
        return false
    }

    override fun onImageAvailable(reader: ImageReaderSource) {
        val processor = target as CaptureProcessor
        try {
            // The current request is read only after the image is acquired, and only for the debug
            // log.
            val image = reader.acquireLatestImage()
            val request = processor.currentRequest as ProcessingRequest?
            LogWriter.debug(
                "CaptureNode",
                "OnImageAvailableListener: mCurrentRequest ID = ${request?.requestId}, image.isNull = ${image == null}"
            )
            if (image != null) {
                // An available image goes to the processor, and nothing else runs.
                processor.onImageReceived(image)
                return
            }
            // Re-read before failing. If there is no image and no current request, nothing is
            // reported.
            val pending = processor.currentRequest as ProcessingRequest?
            if (pending != null) {
                // Failures use code 2 and carry the request's ID, so the processor can match the
                // failure to that request.
                val failure = CaptureException(2, "Failed to acquire latest image", null)
                processor.onCaptureFailure(CaptureFailure(pending.requestId, failure))
                return
            }
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is caught here. It is reported like a missing image but
            // with the exception as cause, and any other exception propagates.
            val request = processor.currentRequest as ProcessingRequest?
            if (request != null) {
                val failure = CaptureException(2, "Failed to acquire latest image", e)
                processor.onCaptureFailure(CaptureFailure(request.requestId, failure))
            }
        }
    }

    /**
     * Replies are always a list. Success is a one-element list with the result, or with null for
     * type 3. Failure is a three-element list of code, message and details.
     */
    override fun handleCall(message: Any?, reply: ReplySink) {
        when (type) {
            3 -> {
                val api = target as RegistrarApi
                // The message must be a List whose first element is a Long identifier; anything
                // else throws outside the try.
                val identifier = (message as List<*>)[0] as Long
                val list: List<Any?> = try {
                    api.registrar.instanceManager.release(identifier, RegistrarCallback(api))
                    listOf(null)
                } catch (e: Throwable) {
                    // ChannelError keeps its own code, message and details. Any other throwable is
                    // described by its simple class name, toString, and its cause with the stack
                    // trace.
                    if (e is ChannelError) {
                        listOf(e.code, e.errorMessage, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                        )
                    }
                }
                reply.send(list)
            }
            else -> {
                // Every type other than 3 runs the host API query and replies with its result.
                val api = target as HostApi
                var list = ArrayList<Any?>()
                try {
                    list.add(api.query())
                } catch (e: Throwable) {
                    // A new list replaces the success list, so the error reply holds exactly its
                    // three entries.
                    list = ArrayList(3)
                    if (e is HostApiError) {
                        list.add(e.code)
                        list.add(e.message)
                        list.add(e.details)
                    } else {
                        list.add(e.javaClass.simpleName)
                        list.add(e.toString())
                        list.add("Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
                    }
                }
                reply.send(list)
            }
        }
    }
}
