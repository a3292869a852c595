// Stands in for the B4A runtime library's AbsObjectWrapper, written from the calls of the two apps.
package anywheresoftware.b4a.objects;

/** Holds the Android object that a B4A type wraps. */
public class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
