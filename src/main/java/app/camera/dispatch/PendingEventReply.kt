/*
 * Wraps one ResultCallback, which Java code reads directly as a public field.
 */
package app.camera.dispatch

import callbacks.ResultCallback

class PendingEventReply(@JvmField val callback: ResultCallback)
