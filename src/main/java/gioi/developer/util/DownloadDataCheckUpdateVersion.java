/*
 * Background task that asks a server whether the installed app needs an update and, on the main
 * thread, shows a dialog if it does. doInBackground requests JSON from
 * Config.LINK_CHECK_UPDATE_VERSION with the package name appended as a query parameter.
 * onPostExecute compares the reply's versionCode with the installed one and reads isdie to force
 * the update. A null reply, or a reply missing any of versionCode, isdie or linkupdate, shows
 * nothing.
 */
package gioi.developer.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import gioi.developer.mylib.Config;
import gioi.developer.mylib.GetData;
import gioi.developer.mylib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDataCheckUpdateVersion extends AsyncTask<Void, Void, JSONObject> {
	public Context mContext;
	
	public DownloadDataCheckUpdateVersion (Context mContext) {
	   this.mContext = mContext;
	}
	
	@Override
	protected JSONObject doInBackground(Void... arg0) {
		// The package name is appended without encoding, and a null result from GetData is handled
		// in onPostExecute.
		return GetData.getData(Config.LINK_CHECK_UPDATE_VERSION + "?packageName=" + mContext.getPackageName());
	}

	@Override
	protected void onPostExecute(JSONObject data) {
		super.onPostExecute(data);
		if (data != null) {

			System.out.println("DownloadDataCheckUpdateVersion data = " + data.toString());

			try {
				// Each getter throws JSONException if its key is missing or has the wrong type,
				// which skips to the catch and shows no dialog.
				int versionCode = data.getInt("versionCode");
				int isdie = data.getInt("isdie");
				String linkupdate = data.getString("linkupdate");
				int version_old = UtilLib.getVersionCode(mContext, mContext.getPackageName());

				System.out.println("DownloadDataCheckUpdateVersion version = " + versionCode);
				System.out.println("DownloadDataCheckUpdateVersion version_old = " + version_old);
				System.out.println("DownloadDataCheckUpdateVersion isdie = " + isdie);
				System.out.println("DownloadDataCheckUpdateVersion linkupdate = " + linkupdate);

				// A version_old of -1 turns off the version comparison, leaving isdie == 1 as the
				// only trigger. Example: versionCode 12, version_old 10, isdie 0 gives an optional
				// dialog, while versionCode 10, version_old 10, isdie 1 gives a forced one.
				if ((versionCode > version_old && version_old != -1) || isdie == 1) {
					showDialogUpdate(versionCode,isdie,linkupdate);
				}
			} catch (JSONException e) {
				System.err.println("DownloadDataCheckUpdateVersion e = " + e.toString());
			}
		}
	}
	
	/**
	 * mContext must be an Activity, since the dialog needs its window.
	 */
	public void showDialogUpdate(final int versionCode, final int isdie,final String linkupdate) {
		// Builds a non-cancelable dialog whose Yes button opens linkupdate, or the app's own
		// details page when linkupdate is empty.
		String message = mContext.getResources().getString(R.string.mylib_message_update_app);
		String yes = mContext.getResources().getString(R.string.btn_yes_dialog);
		String no = mContext.getResources().getString(R.string.btn_no_dialog);
		
		AlertDialog.Builder mDialog = new AlertDialog.Builder(mContext);
		mDialog.setTitle(mContext.getResources().getString(R.string.mylib_title_dialogupdate));
		mDialog.setMessage(message);
		// With cancel off, Back cannot close the dialog, so a forced update leaves Yes as the only
		// way out.
		mDialog.setCancelable(false);
		mDialog.setPositiveButton(yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty linkupdate falls back to showDetailApp for this package.
				if (linkupdate.length() !=0) {
					UtilLib.actionView(mContext, linkupdate);
				} else {
					UtilLib.showDetailApp(mContext, mContext.getPackageName());
				}
				dialog.dismiss();
			}
		});
		// A forced update offers no way to decline
		if (isdie == 0) {
			mDialog.setNegativeButton(no, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

		mDialog.show();
		System.out.println("DownloadDataCheckUpdateVersion Showdialog");
	}
}
