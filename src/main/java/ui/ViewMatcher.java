/*
 * Tests whether a View is an instance of any of the implementer's chosen types.
 */
package ui;

import android.view.View;

public interface ViewMatcher {
    boolean isInstanceOfAny(View view);
}
