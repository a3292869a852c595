// Stands in for de.amberhome's AHLocale library, written from the calls of selronia.thief.
package de.amberhome;

import java.util.Locale;

import anywheresoftware.b4a.BA;

/** The device's locale. */
public class AHLocale {
    private Locale locale;

    public void Initialize() {
        locale = BA.applicationContext.getResources().getConfiguration().getLocales().get(0);
    }

    public String getLanguage() {
        return locale.getLanguage();
    }
}
