/*
 * Runs each submitted task on a newly started thread, with no pooling or queueing.
 */
package com.lm.artifex.mupdfdemo;

import java.util.concurrent.Executor;

class ThreadPerTaskExecutor implements Executor {
	public void execute(Runnable r) {
		new Thread(r).start();
	}
}
