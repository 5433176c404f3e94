/*
 * Owns a single InstanceManager, created along with the registrar and never replaced.
 */
package components;

public class Registrar {
    public final InstanceManager instanceManager = new InstanceManager();
}
