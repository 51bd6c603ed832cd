package gioi.developer.util;

import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class UtilActivity {
	/**
	 * A window without a title bar, requested through AppCompat; call before setContentView.
	 */
	public static void requestWindowFeature(AppCompatActivity activity) {
		activity.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
