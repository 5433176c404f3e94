/*
 * Mutable carrier for a bookmark: a title and its URL string.
 */
package barcode;

public class UrlBookmarkParcel {
    public String title;
    public String url;
}
