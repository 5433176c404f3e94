/*
 * Marker type for requests that RequestDispatcher hands to a RequestTarget.
 */
package app.camera.dispatch

interface DispatchRequest
