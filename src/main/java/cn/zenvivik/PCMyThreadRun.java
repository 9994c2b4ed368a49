/*
 * Runs each started task on a new Java thread that calls runTask.
 */
package cn.zenvivik;

public class PCMyThreadRun extends MyThreadRun {

	public PCMyThreadRun() {
	}
	
	@Override
	public void nativeStart() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				runTask();
			}
		}) {
		};
		thread.start();
	}
}
