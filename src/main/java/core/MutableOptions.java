/*
 * String-keyed option map; StreamUpdateCallback reads its stream-update tag from here.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public class MutableOptions {
    public final Map<String, Object> values = new HashMap<>();
}
