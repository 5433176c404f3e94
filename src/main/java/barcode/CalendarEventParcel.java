/*
 * Mutable carrier for a calendar event's text fields, with start and end each held as a
 * CalendarDateTimeParcel.
 */
package barcode;

public class CalendarEventParcel {
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public CalendarDateTimeParcel start;
    public CalendarDateTimeParcel end;
}
