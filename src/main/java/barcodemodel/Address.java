/*
 * Address with a type code and its lines; the lines array is stored uncopied.
 */
package barcodemodel;

public class Address {
    public final int type;
    public final String[] addressLines;

    public Address(int type, String[] addressLines) {
        this.type = type;
        this.addressLines = addressLines;
    }
}
