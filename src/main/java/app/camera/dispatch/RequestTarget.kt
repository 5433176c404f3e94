/*
 * Receiver of DispatchRequest objects, called by RequestDispatcher.dispatch.
 */
package app.camera.dispatch

interface RequestTarget {
    fun onRequest(request: DispatchRequest)
}
