// Stands in for the B4A runtime library's DialogResponse, written from the calls of the two apps.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

/** The answers of Msgbox2: its positive, cancel and negative buttons. */
public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
    public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
