/*
 * Background retry loop that reconnects a ConnectManager until it is authed or the thread is
 * interrupted, sleeping longer as the number of attempts grows.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.util.Log;

public class ReconnectionThread extends Thread {
	
	private ConnectManager mConnectManager;
	private int waiting;
	private String serverIp;
	private int port;
	
	ReconnectionThread(ConnectManager connectManager, String serverIp, int port) {
		mConnectManager = connectManager;
		waiting = 0;
		this.serverIp = serverIp;
		this.port = port;
	}
	
	/**
	 * 按已重连次数递增等待秒数
	 */
	private int waiting() {
		// Delay in seconds by attempts already made: 0–7 give 10, 8–13 give 60, 14–20 give 300,
		// and more give 600. So the ninth attempt, made after eight, waits 60.
		int returnSleep = 10;
		if (waiting > 20) {
			returnSleep = 600;
		} else if (waiting > 13) {
			returnSleep = 300;
		} else if (waiting > 7) {
			returnSleep = 60;
		} else {
			returnSleep = 10;
		}
		return returnSleep;
	}
	
	@Override
	public void run() {
		try {
			while (!isInterrupted() && !mConnectManager.isAuthed()) {
				sleep(waiting() * 1000L);
				Log.d("断线重连！！！");
				mConnectManager.connect(serverIp, port);
				waiting++;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
