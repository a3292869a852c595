// Stands in for the B4A AdMob library's AdViewWrapper. Ads are not rebuilt: a plain grey box with
// the word "Ad" shows where the ad goes.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public void Initialize(BA ba, String eventName, String adUnitId) {
        TextView box = new TextView(ba.context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        setObject(box);
    }

    /** There is no ad network: the box stays as it is. */
    public void LoadAd() {
    }
}
