/*
 * Single-action interface; applyScreenFlash takes no arguments and returns nothing.
 */
package flash;

public interface ScreenFlashTrigger {
    void applyScreenFlash();
}
