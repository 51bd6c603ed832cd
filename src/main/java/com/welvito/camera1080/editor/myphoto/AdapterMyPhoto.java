/*
 * Backs the My Photo grid with the files in Config.PATH_FILE_ROOT. They are listed once, when the
 * adapter is built, so a new adapter is needed to see changes on disk. Each cell is a square
 * thumbnail loaded through Universal Image Loader and cropped to its centre. A tap opens
 * DialogSave. A long press enters selection mode, where taps toggle a tick and the path in
 * listFileDelete, and the activity's trash icon follows whether a selection exists.
 */
package com.welvito.camera1080.editor.myphoto;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.welvito.camera1080.editor.MainActivity;
import com.welvito.camera1080.editor.R;

import gioi.developer.util.UtilLib;

import java.io.File;
import java.util.ArrayList;

public class AdapterMyPhoto extends BaseAdapter {

	MainActivity mMainActivity;
	/**
	 * Side of each square cell, a third of the screen width; for example, 1080 gives 360 px.
	 */
	int pW;

	DisplayImageOptions defaultOptions = null;
	ImageLoader imageLoader = ImageLoader.getInstance();

	File[] mFileList = null;

	/**
	 * Depends on the constructor having made mFileList non-null.
	 */
	@Override
	public int getCount() {
		return mFileList.length;
	}

	/**
	 * No item objects or ids are exposed; cells are built straight from mFileList by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	public AdapterMyPhoto(MainActivity mMainActivity) {
		this.mMainActivity = mMainActivity;
		// Thumbnails are cached in memory and on disc. The shared ImageLoader is initialised with
		// these defaults each time an adapter is built.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mMainActivity).defaultDisplayImageOptions(defaultOptions).build();
		imageLoader.init(config);

		pW = ConfigScreen.SCREENWIDTH / 3;

		File mFile = new File(Config.PATH_FILE_ROOT);
		Log.e("", "mFile = " + mFile.getAbsolutePath());
		// Files appear in the order listFiles returns them, which carries no sorting guarantee.
		mFileList = mFile.listFiles();
		// listFiles() returns null when the folder does not exist yet
		if (mFileList == null) {
			mFileList = new File[0];
		}

		Log.e("", "mFileList.leght == " + mFileList.length);

		if (mFileList.length == 0) {
			UtilLib.showToast(mMainActivity, "My Photo is empty!");
		}

	}

	/**
	 * True while in selection mode: a long press sets it, and onClickItem clears it when the
	 * selection becomes empty.
	 */
	boolean isActionDelete = false;

	/**
	 * Paths of ticked cells in the order they were ticked; MainActivity deletes these when the
	 * trash is confirmed.
	 */
	ArrayList<String> listFileDelete = new ArrayList<String>();

	public ArrayList<String> getListFileDelete() {
		return listFileDelete;
	}

	ArrayList<View> listView = new ArrayList<View>();

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View mView;
		// The grid's view argument is not used. A cell is taken from listView when it holds one at
		// this position; otherwise a new cell is inflated and wired below.
		if (position >= listView.size()) {
			mView = null;
		} else {
			mView = listView.get(position);
		}

		if (mView == null) {
			mView = View.inflate(mMainActivity, R.layout.item_image_myphoto, null);
			final ViewHolder mViewHolder = new ViewHolder();
			mViewHolder.image = (ImageView) mView.findViewById(R.id.image);
			mViewHolder.image.getLayoutParams().height = pW;
			mViewHolder.image.getLayoutParams().width = pW;
			// This tick's visibility is the cell's selected state, and both listeners capture it.
			final ImageView imageTick = (ImageView) mView.findViewById(R.id.image_tick);

			mView.setTag(mViewHolder);

			ImageLoadingListener imageLoaderListener = new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					// crop the loaded image to a centered square
					Bitmap mBitmap = null;
					// A 1600x1200 image gives cutW = 200 and keeps the 1200x1200 square starting
					// at x = 200. A portrait 1200x1600 image gives cutH = 200 instead, and a
					// square one gives a cut of 0.
					if (loadedImage.getWidth() > loadedImage.getHeight()) {
						int cutW = (loadedImage.getWidth() - loadedImage.getHeight()) / 2;
						mBitmap = Bitmap.createBitmap(loadedImage, cutW, 0, loadedImage.getHeight(), loadedImage.getHeight());
					} else {
						int cutH = (loadedImage.getHeight() - loadedImage.getWidth()) / 2;
						mBitmap = Bitmap.createBitmap(loadedImage, 0, cutH, loadedImage.getWidth(), loadedImage.getWidth());
					}

					mViewHolder.image.setImageBitmap(mBitmap);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			};

			// Each cell's path is fixed when the cell is built and is captured by its listeners.
			final String linkFile = mFileList[position].getAbsolutePath();
			imageLoader.displayImage("file:///" + linkFile, mViewHolder.image, imageLoaderListener);
			mViewHolder.image.setTag(linkFile);

			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("", "-------- linkFile = " + linkFile);
					// In selection mode a tap only toggles selection and never opens the dialog.
					if (isActionDelete) {
						onClickItem(imageTick, linkFile);
						return;
					}

					DialogSave mDialogSave = new DialogSave(mMainActivity, linkFile, "SHOW");
					mDialogSave.show();
				}
			});
			// A long press starts selecting cells for the trash.
			mView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning true consumes the long press, so the click listener does not also
					// fire for it.
					isActionDelete = true;
					onClickItem(imageTick, linkFile);
					return true;
				}
			});
		}

		return mView;
	}

	/**
	 * Toggles the tick and the path together, so the two stay in step. For example, a long press
	 * on A gives [A] and shows the trash; tapping A again empties the list, leaves selection mode
	 * and hides the trash.
	 */
	public void onClickItem(ImageView imageTick, String linkFile) {
		if (imageTick.getVisibility() == View.VISIBLE) {
			imageTick.setVisibility(View.GONE);
			listFileDelete.remove(linkFile);
		} else {
			imageTick.setVisibility(View.VISIBLE);
			listFileDelete.add(linkFile);
		}

		if (listFileDelete.size() == 0) {
			isActionDelete = false;
		}
		mMainActivity.setVisiableTrash(isActionDelete ? View.VISIBLE : View.GONE);

	}

	public File[] getmFileList() {
		return mFileList;
	}

	/**
	 * Replaces the list the trash deletes from; the tick views are left as they are.
	 */
	public void setListFileDelete(ArrayList<String> listFileDelete) {
		this.listFileDelete = listFileDelete;
	}

	/**
	 * Replaces the array that getCount and getView read.
	 */
	public void setmFileList(File[] mFileList) {
		this.mFileList = mFileList;
	}

	private class ViewHolder {
		ImageView image;
	}

}
