/*
 * Hosts the My Photo grid fragment and a trash icon, and gives the dialogs helpers for loading,
 * background work, reloading and editing. UI work goes through one Handler: showLoading,
 * hideLoading and doBackGround each post an IHandler through handlerDoWork, and these run in the
 * order they were posted. A multi-delete goes from a trash tap to a confirm dialog to
 * deleteListFile. Loading is shown, the files are deleted in the background callback, and then the
 * grid reloads, the trash hides and loading is dismissed.
 */
package com.welvito.camera1080.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvito.camera1080.editor.myphoto.Config;
import com.welvito.camera1080.editor.myphoto.DialogConfirmDelete;
import com.welvito.camera1080.editor.myphoto.FragmentMyPhoto;
import com.welvito.camera1080.editor.myphoto.IDialogDelete;

import gioi.developer.mylib.AsyncCallBack;
import gioi.developer.mylib.AsyncTaskLoader;
import gioi.developer.mylib.IDoBackGround;
import gioi.developer.mylib.IHandler;
import gioi.developer.util.UtilActivity;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends ActionBarActivity {
	LinearLayout layoutListMenuLeft;
	AsyncTaskLoader asyncTaskLoader;
	ProgressDialog mProgressDialog;
	ImageView image_trash;
	FragmentMyPhoto mFragmentMyPhoto;

	/**
	 * A Handler built without a Looper binds to the thread that constructs the activity, which is
	 * the main thread. Every IHandler posted here therefore runs on the UI thread, one at a time,
	 * in posting order.
	 */
	final Handler mIHandlerHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			((IHandler) message.obj).doWork();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_main_myphoto);
		// Creates the photo folder before the fragment's adapter lists it; mkdirs just returns
		// false when the folder already exists.
		new File(Config.PATH_FILE_ROOT).mkdirs();
		// On recreation this new instance is replaced by the restored fragment in the else branch.
		mFragmentMyPhoto = new FragmentMyPhoto(this);
		// On recreation the fragment manager restores the fragment, so it is added only on first
		// creation and the restored one is used after that.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentMyPhoto).commit();
		} else {
			mFragmentMyPhoto = (FragmentMyPhoto) getSupportFragmentManager().findFragmentById(R.id.container);
		}

		// The adapter and deleteListFile show and hide this icon through setVisiableTrash as a
		// selection starts or ends.
		image_trash = (ImageView) findViewById(R.id.image_trash);
		image_trash.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(MainActivity.this, new IDialogDelete() {
					@Override
					public void OnYesClick() {
						// The list is read from the fragment's current adapter, the one whose
						// cells were ticked.
						deleteListFile(mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
					}

					@Override
					public void OnNoClieck() {
					}
				});
				mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete all image is select?");
				mDialogConfirmDelete.show();
			}
		});

	}

	/**
	 * Paths whose file is already gone are skipped, and the result of each delete() is ignored. On
	 * completion the reload builds a new adapter whose selection list starts empty, which is why
	 * the trash is hidden too.
	 */
	public void deleteListFile(final ArrayList<String> listFileDelete) {
		// showLoading is queued on the same handler before doBackGround queues the loader start,
		// so the dialog is up before the work begins.
		showLoading();
		doBackGround(new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {
				for (String path : listFileDelete) {
					File mFile = new File(path);
					if (mFile.exists()) {
						mFile.delete();
					}
				}
			}

			@Override
			public void onComplelted() {
				reloadMyPhoto();
				setVisiableTrash(View.GONE);
				hideLoading();
			}
		});

	}

	/**
	 * Detaching and re-attaching the fragment makes it create a new view and adapter, which
	 * rescans the folder after deletes.
	 */
	public void reloadMyPhoto() {
		getSupportFragmentManager().beginTransaction().detach(mFragmentMyPhoto).attach(mFragmentMyPhoto).commit();
	}

	/**
	 * Any dialog already showing is dismissed first, so mProgressDialog holds the only loading
	 * dialog. It cannot be cancelled by the user; only hideLoading or onDestroy dismisses it.
	 */
	public void showLoading() {
		handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				mProgressDialog = new ProgressDialog(MainActivity.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
		});
	}

	public void hideLoading() {
		handlerDoWork(new IHandler() {
			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * The IHandler rides in the message's obj with what 0, and handleMessage casts it back and
	 * calls doWork.
	 */
	public void handlerDoWork(IHandler iHandler) {
		Message message = mIHandlerHandler.obtainMessage(0, iHandler);
		mIHandlerHandler.sendMessage(message);
	}

	/**
	 * Creating and starting the loader is itself posted, so it runs on the handler's thread after
	 * earlier posted work. The callback maps workToDo to onDoBackGround, passing the cancel flag
	 * of the loader held in asyncTaskLoader, and maps onComplete to onComplelted. Each call
	 * replaces asyncTaskLoader.
	 */
	public void doBackGround(final IDoBackGround mIDoBackGround) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {

				asyncTaskLoader = new AsyncTaskLoader();
				asyncTaskLoader.execute(new AsyncCallBack(mIDoBackGround) {
					@Override
					public void onCancelled() {
						super.onCancelled();
					}

					@Override
					public void onCancelled(boolean cancelled) {
						super.onCancelled(cancelled);
					}

					@Override
					public void onComplete() {
						super.onComplete();

						mIDoBackGround.onComplelted();
					}

					@Override
					public void workToDo() {
						super.workToDo();

						mIDoBackGround.onDoBackGround(asyncTaskLoader.isCancelled());
					}

				});
			}
		});
	}

	/**
	 * Hands the photo to the device's image editor.
	 */
	public void openAviaryEditor(String path) {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog that is still showing when the activity is torn down.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public void setVisiableTrash(int visibility) {
		image_trash.setVisibility(visibility);
	}
}
