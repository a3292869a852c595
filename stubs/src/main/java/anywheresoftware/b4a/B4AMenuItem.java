// Stands in for the B4A runtime library's B4AMenuItem, written from the calls of the two apps.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options menu item: its title, its icon or null, and the event that a click raises. */
public class B4AMenuItem {
    public final String title;
    public final Drawable drawable;
    public final String eventName;

    public B4AMenuItem(String title, Drawable drawable, String eventName) {
        this.title = title;
        this.drawable = drawable;
        this.eventName = eventName;
    }
}
