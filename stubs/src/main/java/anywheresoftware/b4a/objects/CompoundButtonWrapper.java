// Stands in for the B4A runtime library's CompoundButtonWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import android.widget.RadioButton;

public class CompoundButtonWrapper {
    public static class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
    }
}
