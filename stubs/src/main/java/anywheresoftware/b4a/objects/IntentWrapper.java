// Stands in for the B4A runtime library's IntentWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An intent for the action, with the uri as its data unless the uri is empty. */
    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action);
        if (uri.length() > 0)
            intent.setData(Uri.parse(uri));
        setObject(intent);
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }
}
