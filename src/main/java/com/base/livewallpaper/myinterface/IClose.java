package com.base.livewallpaper.myinterface;

/**
 * Called once the work it was handed to, such as removing an entity, has finished.
 */
public interface IClose {
	public void onClose();
}
