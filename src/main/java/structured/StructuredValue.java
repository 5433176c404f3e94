/*
 * Generic value for three structured payloads; each constructor stores its seven arguments as a
 * fixed-size list. BarcodeSource returns it for contact info and calendar events, and the name
 * form nests inside the contact form as its first entry.
 */
package structured;

import app.handlers.MultiHandler;

import java.util.Arrays;
import java.util.List;

/** A person's name, a contact or a calendar event, its parts kept in constructor order. */
public class StructuredValue {
    public final List<Object> values;

    public StructuredValue(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        // Parts are read by index; for example, values.get(3) is the first name and values.get(5)
        // is the last name.
        this.values = Arrays.asList(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }

    /**
     * Index 0 holds the nested name value; indexes 3 to 6 hold the phone, email, URL and address
     * lists.
     */
    public StructuredValue(StructuredValue name, String organization, String title, List phones, List emails, List urls, List addresses) {
        this.values = Arrays.asList(name, organization, title, phones, emails, urls, addresses);
    }

    public StructuredValue(String summary, String description, String location, String organizer, String status, MultiHandler start, MultiHandler end) {
        this.values = Arrays.asList(summary, description, location, organizer, status, start, end);
    }
}
