/*
 * Mutable carrier for an SMS payload: the message text and a phone number.
 */
package barcode;

public class SmsParcel {
    public String message;
    public String phoneNumber;
}
