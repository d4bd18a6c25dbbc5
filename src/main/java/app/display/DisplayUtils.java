/*
 * Reads the default display's metrics through the window service and derives screen width, height
 * and a dp-to-pixel value from them. It fetches fresh metrics on every call.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // With a null context or no window service, the new DisplayMetrics comes back with its
        // default field values, so no exception is thrown.
        if (context != null) {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(
                        displayMetrics);
            }
        }
        return displayMetrics;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }


    public static float dpToPx(Context context, int dp) {

        // The value is scaled by density and not rounded, e.g. 16 dp at density 2.0 gives 32.0 px.
        return dp * getDisplayMetrics(context).density;

    }

}
