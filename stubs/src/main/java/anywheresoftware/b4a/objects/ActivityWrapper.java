// Stands in for the B4A runtime library's ActivityWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.util.HashMap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** The activity's own layout. */
public class ActivityWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void AddMenuItem(String title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName));
    }

    public void RemoveAllViews() {
        ba.vg.removeAllViews();
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    /**
     * Adds the views of res/layout/<name>.xml to the activity, binds each view with an id to the
     * activity's field _<id>, wires the event named by its tag and runs the designer script
     * LS_<name> with the activity's size.
     */
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        Resources res = ba.context.getResources();
        // In this stub the layout comes from an Android layout resource named by layoutFile,
        // unlike B4A, where LoadLayout reads a layout file made in the B4A designer. If no
        // resource has that name, getIdentifier gives 0 and the inflate throws.
        ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context)
                .inflate(res.getIdentifier(layoutFile, "layout", ba.context.getPackageName()), null);
        HashMap<String, ViewWrapper<?>> views = new HashMap<String, ViewWrapper<?>>();
        bind(ba, root, views);
        while (root.getChildCount() > 0) {
            View child = root.getChildAt(0);
            root.removeViewAt(0);
            ba.vg.addView(child);
        }
        Class.forName(ba.packageName + ".designerscripts.LS_" + layoutFile)
                .getMethod("LS_general", HashMap.class, int.class, int.class, float.class)
                .invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), BALayout.getDeviceScale());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(final BA ba, ViewGroup group, HashMap<String, ViewWrapper<?>> views) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view.getId() != View.NO_ID) {
                String name = ba.context.getResources().getResourceEntryName(view.getId());
                ViewWrapper wrapper;
                try {
                    Field field = ba.activity.getClass().getField("_" + name);
                    wrapper = (ViewWrapper) field.get(ba.activity);
                } catch (NoSuchFieldException e) {
                    wrapper = new ViewWrapper<View>();
                }
                wrapper.setObject(view);
                views.put(name, wrapper);
            }
            if (view.getTag() instanceof String) {
                final String event = ((String) view.getTag()).toLowerCase(BA.cul);
                if (view instanceof CompoundButton) {
                    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton button, boolean checked) {
                            ba.raiseEvent(button, event + "_checkedchange", checked);
                        }
                    });
                } else {
                    view.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ba.raiseEvent(v, event + "_click");
                        }
                    });
                }
            }
            if (view instanceof ViewGroup)
                bind(ba, (ViewGroup) view, views);
        }
    }
}
