// Stands in for the B4A runtime library's LabelWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
