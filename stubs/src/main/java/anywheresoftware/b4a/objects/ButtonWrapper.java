// Stands in for the B4A runtime library's ButtonWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
