/*
 * Generic one-argument function from Object to Object.
 */
package function;

public interface Transform {
    Object transform(Object input);
}
