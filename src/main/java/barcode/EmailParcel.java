/*
 * Mutable carrier for an email: an integer type code, address, subject and body.
 */
package barcode;

public class EmailParcel {
    public int type;
    public String address;
    public String subject;
    public String body;
}
