/*
 * Converts a long duration into an Object chosen by the implementer.
 */
package timing;

public interface DurationConverter {
    Object convert(long duration);
}
