/*
 * Mutable carrier for a phone number and its integer type code.
 */
package barcode;

public class PhoneParcel {
    public String number;
    public int type;
}
