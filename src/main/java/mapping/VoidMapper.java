/*
 * One-argument mapping from Object to Object.
 */
package mapping;

public interface VoidMapper {
    Object map(Object input);
}
