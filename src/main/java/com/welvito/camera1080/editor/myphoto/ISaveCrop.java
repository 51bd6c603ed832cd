package com.welvito.camera1080.editor.myphoto;

import android.graphics.Bitmap;

/**
 * Receives the cropped bitmap and file path when DialogCropImage's Save succeeds.
 */
public interface ISaveCrop {
	public void onSave(Bitmap mBitmap, String filePath);
}
