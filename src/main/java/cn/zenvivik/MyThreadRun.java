/*
 * Singleton task runner created by the global driver. start stores the task as pending under a
 * lock and calls nativeStart so the platform later calls runTask. runTask takes the pending task
 * and runs it, keeping it in task so upate can apply the per-frame timeout.
 */
package cn.zenvivik;

public abstract class MyThreadRun {

	private static MyThreadRun ins;

	public static MyThreadRun getIns() {
		if (ins == null)
			ins = Driver.getGloble().createNativeMyThreadRun();
		return ins;
	}

	protected MyThreadRun(){
	}

	MyTask task;
	MyTask nextTask;

	public abstract void nativeStart();

	public void start(MyTask _task) {
		synchronized (this) {
			nextTask = _task;
		}
		// A task that is still running or stopped is stopped before it is launched again.
		if (_task.state != MyTask.Free) {
			_task.stop();
		}
		nativeStart();
	}

	protected void runTask() {
		MyTask taken;
		synchronized (this) {
			taken = nextTask;
			nextTask = null;
		}
		if (taken == null) {
			return;
		}
		task = taken;
		System.out.println("runtask---");
		taken.run();
		task = null;
	}

	public void upate() {
		if (task != null) {
			task.checkAndStop();
		}
	}
}
