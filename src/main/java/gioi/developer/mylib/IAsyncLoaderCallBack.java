package gioi.developer.mylib;

/**
 * The events of AsyncTaskLoader that an AsyncCallBack receives.
 */
public interface IAsyncLoaderCallBack {
	public void onComplete();

	public void workToDo();

	public void onCancelled();

	public void onCancelled(boolean isSet);
}
