/*
 * Immutable label, text and flag triple; BarcodeSource returns it for both SMS and URL payloads.
 */
package textmodel;

public class LabeledText {
    public final String label;
    public final String text;
    public final boolean flag;

    public LabeledText(String label, String text, boolean flag) {
        this.label = label;
        this.text = text;
        this.flag = flag;
    }
}
