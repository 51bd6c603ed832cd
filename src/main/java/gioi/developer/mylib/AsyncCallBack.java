package gioi.developer.mylib;

public class AsyncCallBack implements IAsyncLoaderCallBack {

	Object object;

	public AsyncCallBack(Object object){
		this.object = object;
	}

	/**
	 * Called after the background work has finished.
	 */
	@Override
	public void onComplete() {

	}

	/**
	 * Work to do in background. 
	 */
	@Override
	public void workToDo() {

	}

	/**
	 * Called when the task is cancelled.
	 */
	@Override
	public void onCancelled() {

	}

	/**
	 * Called when the task is cancelled, with the task's result.
	 */
	@Override
	public void onCancelled(boolean isSet) {

	}


}
