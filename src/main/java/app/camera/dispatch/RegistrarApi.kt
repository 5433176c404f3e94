/*
 * Wraps a Registrar and gives Java callers direct field access to it.
 */
package app.camera.dispatch

import components.Registrar

class RegistrarApi(@JvmField val registrar: Registrar)
