/*
 * Receives InstanceManager's release notice and logs the freed identifier at debug level under the
 * InstanceManager tag.
 */
package app.camera.dispatch

import util.LogWriter

class RegistrarCallback(@JvmField val api: RegistrarApi) {

    fun onReleased(identifier: Long) {
        LogWriter.debug("InstanceManager", "Released instance $identifier")
    }
}
