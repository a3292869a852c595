// Stands in for the B4A runtime library's EditTextWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
}
