package gioi.developer.mylib;

/**
 * Work handed to doBackGround: onDoBackGround runs off the main thread, onComplelted on it after.
 */
public interface IDoBackGround {
	public void onDoBackGround(boolean isCancelled);

	public void onComplelted();
}
