// Stands in for the B4A runtime library's B4AActivity, written from the calls of the two apps.
package anywheresoftware.b4a;

/** An activity that keeps the menu items that its subs add. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
