package gioi.developer.mylib;

import android.os.AsyncTask;

/**
 * Runs the given callbacks in the background and forwards the task's events to them.
 */
public class AsyncTaskLoader extends AsyncTask<AsyncCallBack, Integer, Boolean> {

	AsyncCallBack[] _params = new AsyncCallBack[0];
	@Override
	protected Boolean doInBackground(AsyncCallBack... params) {
		_params = params;
		for (AsyncCallBack aInterface : params)
		{
			aInterface.workToDo();
		}
		return true;
	}

	/**
	 * Forwards onCancelled to every callback.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		for (AsyncCallBack aInterface : _params)
		{
			aInterface.onCancelled();
		}
	}

	/**
	 * Forwards onCancelled(Boolean) to every callback.
	 * @param cancelled the task's result.
	 */
	@Override
	protected void onCancelled(Boolean cancelled) {
		super.onCancelled(cancelled);
		for (AsyncCallBack aInterface : _params)
		{
			aInterface.onCancelled(cancelled);
		}
	}

	/**
	 * Calls onComplete on every callback.
	 * @param result the task's result.
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		for (AsyncCallBack aInterface : _params)
		{
			aInterface.onComplete();
		}
	}

}
