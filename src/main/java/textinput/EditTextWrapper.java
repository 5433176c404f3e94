/*
 * Holds one EditText widget as a final field.
 */
package textinput;

import android.widget.EditText;

public class EditTextWrapper {
    public final EditText editText;

    public EditTextWrapper(EditText editText) {
        this.editText = editText;
    }
}
