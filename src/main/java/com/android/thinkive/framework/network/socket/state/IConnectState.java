package com.android.thinkive.framework.network.socket.state;

import com.android.thinkive.framework.network.socket.ConnectManager;

import java.io.IOException;

/**
 * socket与服务器连接状态切换的处理接口定义
 */
public interface IConnectState {
	/**
	 * Both handlers return -1 when the stream ends early. The header handler stores the body
	 * length that the body handler then reads.
	 */
	public void request(ConnectManager connectManager)
			throws Exception;

	/**
	 * socket数据包报文头的处理
	 *
	 * @param thHeader 报文头正文字符串
	 * @param connectManager socket连接管理
	 * @return 读取到的字节数
	 * @throws IOException 数据流读写异常
	 */
	public int handlerPacketHeader(String thHeader, ConnectManager connectManager) throws IOException;


	/**
	 * socket数据包报文体的处理
	 *
	 * @param connectManager socket连接管理
	 * @return 读取到的字节数
	 * @throws Exception 数据流读写或解析异常
	 */
	public int handlerPacketBody(ConnectManager connectManager) throws Exception;
}
