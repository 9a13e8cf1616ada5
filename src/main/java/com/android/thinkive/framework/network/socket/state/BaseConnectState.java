/*
 * Reads one framed packet from the connection's input stream in two steps: handlerPacketHeader
 * reads exactly the header length the subclass's handler reports, parses it and stores the body
 * length in mDataLen, then handlerPacketBody reads exactly that many bytes and hands them to the
 * same handler. The header call must come first, because the body step depends on mDataLen.
 */
package com.android.thinkive.framework.network.socket.state;

import com.android.thinkive.framework.network.packet.handler.IPacketHandler;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.util.ArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 对数据包报文的处理
 * 每一种状态下的数据解析规则不一样，需要继承该类实现自己的数据报文解析规则
 */
public abstract class BaseConnectState implements IConnectState {

	// 数据解析
	IPacketHandler packetHandler;

	/**
	 * This is the body length from the last parsed header. A value of zero or less makes
	 * handlerPacketBody throw before anything is read.
	 */
	int mDataLen;

	public BaseConnectState(){
		
	}

    @Override
	public int handlerPacketBody(ConnectManager connectManager) throws Exception{
		packetHandler = getPacketHandler();
		// 报文正文长度
		if(mDataLen <= 0){
			throw new Exception("数据包包体长度为0!");
		}
		int readLen = 0;
		int allDataLen = 0;
		// 数据缓存
		byte[] tmp = new byte[mDataLen];
		// 数据整合后缓存
		ByteBuffer body = ByteBuffer.allocate(mDataLen);
		InputStream input = connectManager.getInputStream();
		while((readLen = input.read(tmp)) != -1){
			// 解决中文和socket数据包粘包问题
			body.put(ArrayUtil.cutArray(tmp, 0, readLen));
			allDataLen += readLen;
			if(allDataLen == mDataLen){
				break;
			}
			// Each later read asks only for the bytes still missing. With mDataLen 100 and a first
			// read of 60, the next buffer is 40 bytes, so no bytes of the following packet are
			// consumed.
			tmp = new byte[mDataLen - allDataLen];
		}
		// 数据流已结束，不解析
		if(readLen == -1){
			// If the stream ends before the body is complete, parsing is skipped and -1 goes back
			// to the caller.
			return readLen;
		}
		body.flip();// 反转缓冲区

		// 解析字节流，转换成相应的响应包并请求回调
		packetHandler.parseBodyData(body, null);
		return readLen;
	}


	@Override
	public int handlerPacketHeader(String thHeader,
			ConnectManager connectManager) throws IOException {
		packetHandler = getPacketHandler();

		InputStream inputStream = connectManager.getInputStream();
		int readHeaderLen = packetHandler.returnHeaderLength();
		ByteBuffer header = ByteBuffer.allocate(readHeaderLen);
		byte[] tmp = new byte[readHeaderLen];

		int length = 0;
		int readLen = 0;
		while((length = inputStream.read(tmp)) != -1){
			// 解决中文和socket数据包粘包问题
			header.put(ArrayUtil.cutArray(tmp, 0, length));

			readLen += length;// 以读取的报文头长度
			if(readLen == readHeaderLen){
				// 解析报文头
				break;
			}

			int needLen = readHeaderLen - readLen;
			tmp = new byte[needLen];

		}
		// 数据流已结束，不解析
		if(length == -1){
			return length;
		}

		// array() returns the whole backing buffer, which the loop above has filled exactly to
		// readHeaderLen bytes.
		packetHandler.parseHeaderData(header.array());
		// 报文正文长度
		mDataLen = packetHandler.returnDataLength();
		return length;

	}

	public abstract IPacketHandler getPacketHandler();
}
