// Stands in for the B4A runtime library's ServiceHelper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

import android.app.Service;

/**
 * B4A's helper for a service's notifications and foreground state. The apps' service uses
 * neither, so it only keeps its service.
 */
public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }
}
