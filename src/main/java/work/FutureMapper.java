/*
 * A single-method callback that maps one untyped input object to an untyped output.
 */
package work;

public interface FutureMapper {
    Object map(Object input);
}
