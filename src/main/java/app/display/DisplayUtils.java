package app.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * A null context or a missing window service returns the metrics unfilled, so callers get a
     * value back instead of an exception.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        if (context != null) {
            WindowManager localWindowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (localWindowManager != null) {
                localWindowManager.getDefaultDisplay().getMetrics(
                        localDisplayMetrics);
            }
        }
        return localDisplayMetrics;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.heightPixels;
    }


    public static float dpToPx(Context context, int dp) {

        DisplayMetrics displayMetrics = getDisplayMetrics(context);

        // The result is not rounded. For example, 16 dp at density 2.0 gives 32.0 px.
        float px = dp * displayMetrics.density;

        return px;

    }

}
