/*
 * Yes/No confirmation dialog that reports the choice to an IDialogDelete. The caller sets its
 * texts with setTitleAndMessage before showing it.
 */
package com.welvito.camera1080.editor.myphoto;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvito.camera1080.editor.R;

public class DialogConfirmDelete extends Dialog implements android.view.View.OnClickListener {
	IDialogDelete mIDialogDelete;

	public DialogConfirmDelete(Context context, IDialogDelete mDelete) {
		super(context);
		mIDialogDelete = mDelete;

		// The window feature has to be requested before setContentView adds the content.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_delete);

		Button btnYes = (Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);

		Button btnNo = (Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The callback runs before dismiss, for both buttons; clicks from any other view are
		// ignored.
		switch (v.getId()) {
		case R.id.btnYes:
			mIDialogDelete.OnYesClick();
			dismiss();
			break;
		case R.id.btnNo:
			mIDialogDelete.OnNoClieck();
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Works at any time after construction, because the constructor has already set the content
	 * view.
	 */
	public void setTitleAndMessage(String strTitle, String strContent) {
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(strTitle);
		TextView txtContent = (TextView) findViewById(R.id.txtMessage);
		txtContent.setText(strContent);
	}
}
