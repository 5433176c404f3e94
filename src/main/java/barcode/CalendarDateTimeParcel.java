/*
 * Mutable carrier for one calendar date-time, kept only as its raw string.
 */
package barcode;

public class CalendarDateTimeParcel {
    public String rawValue;
}
