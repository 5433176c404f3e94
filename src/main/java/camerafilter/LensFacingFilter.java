/*
 * Value object keyed on one lens-facing int. Two filters are equal exactly when those ints match,
 * and the int itself is the hash, so equal filters hash alike.
 */
package camerafilter;

public class LensFacingFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LensFacingFilter && ((LensFacingFilter) other).lensFacing == lensFacing;
    }

    @Override
    public int hashCode() {
        return lensFacing;
    }
}
