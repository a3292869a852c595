// Stands in for the B4A runtime library's Msgbox, written from the calls of the two apps.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

/**
 * Modal dialogs: show waits in a nested message loop until the dialog closes, as B4A's Msgbox
 * does, so the sub that asked goes on with the answer.
 */
public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<AlertDialog> showing = new ArrayList<AlertDialog>();

    /** Returns DialogResponse.POSITIVE, NEGATIVE or CANCEL; an empty text leaves its button out. */
    public static int show(BA ba, String message, String title, String positive, String cancel, String negative,
            Bitmap icon) {
        final int[] result = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, answer);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        AlertDialog dialog = builder.create();
        showing.add(dialog);
        dialog.show();
        try {
            waitUntilClosed(dialog);
        } finally {
            showing.remove(dialog);
        }
        return result[0];
    }

    /** Closes the dialogs that are showing; called with true when the activity pauses. */
    public static void dismiss(boolean activityPausing) {
        isDismissing = true;
        for (AlertDialog dialog : new ArrayList<AlertDialog>(showing))
            dialog.dismiss();
    }

    private static void waitUntilClosed(AlertDialog dialog) {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (dialog.isShowing()) {
                Message message = (Message) next.invoke(queue);
                if (message == null)
                    return;
                message.getTarget().dispatchMessage(message);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
