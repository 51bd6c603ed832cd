package gioi.developer.mylib;

import android.view.View;

/**
 * Replaces or follows the more-apps dialogs' own handling of their Yes, No and Rate buttons.
 */
public interface ButtonMoreDialogClick {
	public void onclickYes(View v);

	public void onclickNo(View v);

	public void onclickRate(View v);
}
