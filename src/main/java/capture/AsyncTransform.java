/*
 * Maps an input object to a FutureResult instead of a direct value.
 */
package capture;

import concurrent.FutureResult;

public interface AsyncTransform {
    FutureResult apply(Object input);
}
