package com.welvito.camera1080.editor.myphoto;

/**
 * Callbacks DialogConfirmDelete calls for Yes or No before dismissing itself.
 */
public interface IDialogDelete {
	public void OnYesClick();

	public void OnNoClieck();
}
