package gioi.developer.mylib;

/**
 * Work posted to the main thread by handlerDoWork.
 */
public interface IHandler {
	public void doWork();
}
