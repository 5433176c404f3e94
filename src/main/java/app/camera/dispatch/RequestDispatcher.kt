/*
 * Singleton that hands each request to its target synchronously, on the calling thread.
 */
package app.camera.dispatch

object RequestDispatcher {
    fun dispatch(request: DispatchRequest, target: RequestTarget) {
        target.onRequest(request)
    }
}
