/*
 * Mutable carrier for a contact: a structured name, organization and title, plus arrays of phones,
 * emails, URLs and addresses.
 */
package barcode;

public class ContactInfoParcel {
    public PersonNameParcel name;
    public String organization;
    public String title;
    public PhoneParcel[] phones;
    public EmailParcel[] emails;
    public String[] urls;
    public AddressParcel[] addresses;
}
