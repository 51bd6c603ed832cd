/*
 * Crops a bitmap in a CropImageView and hands the result to an ISaveCrop. Rotate and Crop act on
 * the view. Crop swaps in the cropped bitmap and reveals Undo and Save, which start hidden. Save,
 * when isSave is set, first writes the crop as a PNG into the photo folder and passes on its path;
 * a failed write shows a toast and keeps the dialog open.
 */
package com.welvito.camera1080.editor.myphoto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baselib.myconfig.ConfigScreen;
import com.edmodo.cropper.CropImageView;
import com.welvito.camera1080.editor.R;

import gioi.developer.util.UtilLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.util.StreamUtils;

public class DialogCropImage extends Dialog {

	Button btnUndo, btnSave;
	CropImageView cropImageView;
	/**
	 * croppedImage stays null until Crop is pressed; mBitmapOLD is the bitmap passed in.
	 */
	Bitmap croppedImage, mBitmapOLD;
	String filePath = "";
	Context context;

	public DialogCropImage(final Context context, Bitmap bitmap, final boolean isSave, final ISaveCrop mISaveCrop) {
		super(context);

		this.context = context;
		mBitmapOLD = bitmap;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cropimage);

		LinearLayout mylayout = (LinearLayout) findViewById(R.id.mylayout);
		mylayout.getLayoutParams().width = ConfigScreen.SCREENWIDTH;

		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setVisibility(View.GONE);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save does nothing until a crop exists and a callback was given.
				if (mISaveCrop != null && croppedImage != null) {

					if (isSave) {
						// The name joins the package name with the current time in milliseconds,
						// so saves made in different milliseconds do not collide.
						filePath = Config.PATH_FILE_ROOT + context.getPackageName() + System.currentTimeMillis() + ".png";
						if (!saveFileBitmap(croppedImage, filePath)) {
							UtilLib.showToast(context, "Can't save the photo!");
							return;
						}
					}

					mISaveCrop.onSave(croppedImage, filePath);
					DialogCropImage.this.dismiss();
				}

			}
		});

		btnUndo = (Button) findViewById(R.id.btnUndo);
		btnUndo.setVisibility(View.GONE);
		btnUndo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the bitmap that was passed in and hides Save and Undo, so a new crop is
				// needed before saving.
				cropImageView.setImageBitmap(mBitmapOLD);
				btnUndo.setVisibility(View.GONE);
				btnSave.setVisibility(View.GONE);
			}
		});

		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		Bitmap bitmapCrop = null;
		// The division runs first: a width of 1080 gives 270 * 3 = 810. A 1620x1215 bitmap is then
		// resized with height 1215 * 810 / 1620 = 607 (integer division) and width 810.
		int w = ConfigScreen.SCREENWIDTH / 4 * 3;
		if (bitmap.getWidth() > w) {
			bitmapCrop = UtilLib.getResizedBitmap(bitmap, bitmap.getHeight() * w / bitmap.getWidth(), w);
			cropImageView.setImageBitmap(bitmapCrop);
		} else {
			cropImageView.setImageBitmap(bitmap);
		}

		Button btnRotate = (Button) findViewById(R.id.btnRotate);
		btnRotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cropImageView.rotateImage(90);
			}
		});

		// Equal terms give a 1:1 ratio.
		cropImageView.setAspectRatio(10, 10);
		Button btnCrop = (Button) findViewById(R.id.btnCrop);
		btnCrop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pressing Crop again crops the already-cropped image now shown in the view.
				croppedImage = cropImageView.getCroppedImage();

				btnUndo.setVisibility(View.VISIBLE);
				btnSave.setVisibility(View.VISIBLE);

				cropImageView.setImageBitmap(croppedImage);
			}
		});
	}

	/**
	 * Returns a same-size ARGB bitmap that keeps only a circle of radius 100 px at the centre and
	 * is transparent elsewhere. For example, 400x300 keeps the circle around (200, 150).
	 */
	public Bitmap getCroppedBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, 100, paint);

		// SRC_IN keeps source pixels only where the circle was painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Writes the bitmap as PNG. PNG is lossless, so the quality value has no effect. If the stream
	 * cannot be opened, it returns false without writing.
	 */
	public boolean saveFileBitmap(Bitmap photo, String location) {
		FileOutputStream fos = null;
		File mFile = new File(location);
		// An IOException from createNewFile is only printed. Opening the FileOutputStream below
		// creates the file if it can and decides the result.
		if (!mFile.exists()) {
			try {
				mFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		try {
			fos = new FileOutputStream(location);
			photo.compress(Bitmap.CompressFormat.PNG, 100, fos);

		} catch (FileNotFoundException e) {
			return false;
		}
		// The stream is flushed and closed only after a successful open.
		StreamUtils.flushCloseStream(fos);
		return true;
	}

}
