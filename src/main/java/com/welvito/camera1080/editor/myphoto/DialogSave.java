/*
 * Shows one photo file with buttons to crop, edit, share, delete or set it as the live wallpaper.
 * The file is decoded once in the constructor and shrunk to fit three quarters of the screen
 * width. Crop passes that bitmap to DialogCropImage with isSave set, and its save opens a new
 * DialogSave in "SHARE" mode on the saved file. Every action dismisses this dialog, and deletion
 * runs through MainActivity's loading and background helpers.
 */
package com.welvito.camera1080.editor.myphoto;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.welvito.camera1080.editor.MainActivity;
import com.welvito.camera1080.editor.R;
import com.welvito.camera1080.editor.livewallpaper.MainLiveWallpaperService;

import gioi.developer.mylib.IDoBackGround;
import gioi.developer.mylib.SharePref;
import gioi.developer.util.UtilLib;

import java.io.File;

public class DialogSave extends Dialog implements android.view.View.OnClickListener {

	MainActivity mMainActivity;
	Bitmap mBitmap;
	String pathImageSave;

	/**
	 * MODE_STR becomes the title. "SHOW", passed by AdapterMyPhoto, hides the save-path line,
	 * while "SHARE" from the crop chain keeps it.
	 */
	public DialogSave(MainActivity mMainActivity, String pathImage, String MODE_STR) {
		super(mMainActivity);

		this.mMainActivity = mMainActivity;
		mBitmap = null;
		pathImageSave = pathImage;

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_save);

		RelativeLayout btnShare = (RelativeLayout) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		RelativeLayout btnCrop = (RelativeLayout) findViewById(R.id.btnCrop);
		btnCrop.setOnClickListener(this);

		RelativeLayout btnEdit = (RelativeLayout) findViewById(R.id.btnEdit);
		btnEdit.setOnClickListener(this);

		Button btnSetLiveWallpaper = (Button) findViewById(R.id.btnSetLiveWallpaper);
		btnSetLiveWallpaper.setOnClickListener(this);

		RelativeLayout btnDelete = (RelativeLayout) findViewById(R.id.btnDelete);
		btnDelete.setOnClickListener(this);

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(MODE_STR);
		
		TextView txtPathSave = (TextView) findViewById(R.id.txtPathSave);
		txtPathSave.setText("Save photo: \"" + pathImage + "\"");
		if (MODE_STR.equals("SHOW")) {
			txtPathSave.setVisibility(View.GONE);
		}

		ImageView imgPhotoSave = (ImageView) findViewById(R.id.imgPhotoSave);
		File mFileSave = new File(pathImage);
		if (mFileSave.exists()) {
			// decodeFile gives null for a file that is not an image, and mBitmap also stays null
			// when the file is missing. Crop checks for this.
			mBitmap = BitmapFactory.decodeFile(mFileSave.getAbsolutePath());

			// For a width of 1080, a 1620x1080 bitmap becomes 810x540: Wnew = 810 and Hnew = 810 *
			// 1080 / 1620.
			if (mBitmap != null && mBitmap.getWidth() > ConfigScreen.SCREENWIDTH / 4 * 3) {
				int Wnew = ConfigScreen.SCREENWIDTH / 4 * 3;
				int Hnew = Wnew * mBitmap.getHeight() / mBitmap.getWidth();
				mBitmap = UtilLib.getResizedBitmap(mBitmap, Hnew, Wnew);
			}

			imgPhotoSave.setImageBitmap(mBitmap);
		}

		Log.e("", "-------- pathImageSave = " + pathImageSave);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnCrop:
			if (mBitmap == null) {
				UtilLib.showToast(mMainActivity, "This file is not a photo!");
				dismiss();
				break;
			}
			// The crop receives the already shrunk bitmap, not the full file.
			DialogCropImage mDialogCropImage = new DialogCropImage(mMainActivity, mBitmap, true, new ISaveCrop() {

				@Override
				public void onSave(Bitmap mBitmap, String filePath) {
					DialogSave mDialogSave = new DialogSave(mMainActivity, filePath, "SHARE");
					mDialogSave.show();
				}
			});
			mDialogCropImage.show();

			// The crop callback still works after this dismiss, because it uses only the captured
			// mMainActivity.
			dismiss();
			break;

		case R.id.btnEdit:
			mMainActivity.openAviaryEditor(pathImageSave);
			dismiss();
			break;

		case R.id.btnShare:
			// The share text is built from the app's package name.
			UtilLib.shareImageAndText(mMainActivity, pathImageSave, mMainActivity.getPackageName(), "Photo create by https://play.google.com/store/apps/details?id=" + mMainActivity.getPackageName());
			dismiss();
			break;

		case R.id.btnDelete:
			DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(mMainActivity, new IDialogDelete() {

				@Override
				public void OnYesClick() {
					// Runs after this dialog was dismissed; deleteFile needs only mMainActivity
					// and the path.
					deleteFile(pathImageSave);
				}

				@Override
				public void OnNoClieck() {
				}
			});
			mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete all image is select?");
			mDialogConfirmDelete.show();

			dismiss();
			break;

		case R.id.btnSetLiveWallpaper:
			// The path is stored under "keyBg" in SharePref before the chooser for
			// MainLiveWallpaperService opens.
			new SharePref(mMainActivity).set("keyBg", pathImageSave);
			Log.e("", "-------- pathImageSave MainLiveWallpaperService = " + pathImageSave);
			UtilLib.nextChoseLiveWallpaper(mMainActivity, MainLiveWallpaperService.class);
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Deletion runs off the UI thread through MainActivity. Loading is shown before the work
	 * starts and hidden on completion, when My Photo also reloads its grid; the result of delete()
	 * is ignored.
	 */
	public void deleteFile(final String filepath) {
		mMainActivity.showLoading();
		mMainActivity.doBackGround(new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {
				File mFile = new File(filepath);
				mFile.delete();
			}

			@Override
			public void onComplelted() {
				mMainActivity.reloadMyPhoto();
				mMainActivity.hideLoading();
			}
		});

	}

}
