package views;

/**
 * Holds the controller that platform-view method calls are routed to.
 */
public class ViewsChannel {
    /** The engine's platform-view controller; null until the engine sets it. */
    public Object controller;
}
