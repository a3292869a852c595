// Stands in for the B4A runtime library's PanelWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<BALayout> {
}
