/*
 * Mutable carrier for an address: a type code plus its text lines.
 */
package barcode;

public class AddressParcel {
    public int type;
    public String[] addressLines;
}
