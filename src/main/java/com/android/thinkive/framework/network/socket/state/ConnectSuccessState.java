/*
 * Handles packets once the connection is established. A header tagged "TH" is a server heartbeat:
 * its fixed-size payload (12 bytes for T_TRADE and TK_SOCKET sockets, 8 otherwise) is read and
 * dropped. Any other header gets a fresh handler from PacketHandlerFactory for the socket type.
 * The header call sets isHeartPacket, packetHandler and mDataLen, and the following body call
 * relies on all three. The body is matched to its pending request by flow number, parsed on a
 * ThreadManager worker, and the request is then removed from the connection's cache.
 */
package com.android.thinkive.framework.network.socket.state;

import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.network.packet.handler.IPacketHandler;
import com.android.thinkive.framework.network.packet.handler.ResponsePacketHandler;
import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.PacketHandlerFactory;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * socket已经连接到服务器的状态
 */
public class ConnectSuccessState extends BaseConnectState {
	ConnectManager connectManager;

	/**
	 * Set by every header call. When it is true, the next body call reads nothing and returns 0.
	 */
	boolean isHeartPacket;

	/**
	 * This field shadows the base field, so getPacketHandler returns the response handler built by
	 * the latest non-heartbeat header.
	 */
	ResponsePacketHandler packetHandler;

	public ConnectSuccessState(ConnectManager connectManager) {
		super();
		this.connectManager = connectManager;
	}

	@Override
	public int handlerPacketBody(ConnectManager connectManager)
			throws IOException {
		int readLen = 0;
		if(!isHeartPacket){
			int errorCode = packetHandler.getResponseCode();// 响应报文错误码
			int requestNo = packetHandler.getFlowNo();// 响应报文流水号

			// 根据流水服务获取缓存请求服务信息
			SocketRequestBean requestBean = connectManager.getRequest(requestNo);

			if(mDataLen > 0){// 有报文正文
				int allDataLen = 0;
				byte[] tmp = new byte[mDataLen];
				// 整合数据的缓存
				ByteBuffer data = ByteBuffer.allocate(mDataLen);

				// 字节数组也是采用小端字节序进行存储的
				data.order(ByteOrder.LITTLE_ENDIAN);

				while ((readLen = connectManager.getInputStream().read(tmp)) != -1) {
					data.put(ArrayUtil.cutArray(tmp, 0, readLen));
					allDataLen += readLen;
					if (allDataLen == mDataLen) {
						// flip sets the limit to the bytes written and the position to zero, so
						// parsing sees exactly mDataLen bytes.
						data.flip();// 反转缓冲区

						// 解析字节流，转换成相应的响应包并请求回调
						parseContent(packetHandler, data, requestBean, errorCode);
						break;
					}
					tmp = new byte[mDataLen - allDataLen];
				}
			}else{
				// 无报文正文，直接回调错误码
				packetHandler.responseCallBack(requestBean, null, errorCode);
			}
			// This runs even when the stream ended before the body was complete, in which case the
			// request is dropped without any callback.
			connectManager.removeRequest(requestNo);// 移除请求缓存
		}
		return readLen;

	}

	/**
	 * 报文正文数据打包
	 * @param packetHandler 报文打包处理
	 * @param data 字节流
	 * @param requestBean 请求服务信息
	 * @param errorCode 错误码
	 */
	private void parseContent(final ResponsePacketHandler packetHandler, final ByteBuffer data, final SocketRequestBean requestBean, final int errorCode){
		// The reading thread can move on to the next packet while this body is parsed. Any
		// exception during parsing is printed, and the request is answered with the header's error
		// code and no data.
		ThreadManager.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				try{
					packetHandler.parseBodyData(data, requestBean);
				}catch (Exception e){// 数据解析错误触发请求回调并告知错误码
					e.printStackTrace();
					packetHandler.responseCallBack(requestBean, null, errorCode);
				}
			}
		});
	}

	@Override
	public int handlerPacketHeader(String thHeader,
			ConnectManager connectManager) throws IOException {
		InputStream inputStream = connectManager.getInputStream();

		byte[] code;
		if(connectManager.getSocketType() == SocketType.T_TRADE || connectManager.getSocketType() == SocketType.TK_SOCKET){
			code = new byte[12];
		}else{
			code = new byte[8];
		}
		int readLen = 0;
		int allLen = 0;
		if(thHeader.equals("TH")){// 服务端响应的心跳包
			int headerLen = code.length;
			while((readLen = inputStream.read(code)) != -1){
				allLen += readLen;// 以读取的报文头长度
				if(allLen == headerLen){
					Log.d("read thHeader len = "+readLen+" 接收到服务端响应的心跳包，不处理!");
					isHeartPacket = true;
					// The value returned is the count from the final read, not the full heartbeat
					// length.
					return readLen;
				}

				int needLen = headerLen - allLen;
				code = new byte[needLen];
			}
		}else{
			isHeartPacket = false;
			// 根据socket服务类型创建相应的报文处理
			packetHandler = PacketHandlerFactory.createPacketHandler(connectManager.getSocketType());

			int readHeaderLen = packetHandler.returnHeaderLength();
			ByteBuffer header = ByteBuffer.allocate(readHeaderLen);
			byte[] tmp = new byte[readHeaderLen];

			int length = 0;
			while((length = inputStream.read(tmp)) != -1){
				//防止粘包，接收到多个包在同一个包返回，所以必须循环接收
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

			packetHandler.parseHeaderData(header.array());
			// 报文正文长度
			mDataLen = packetHandler.returnDataLength();
			return length;
		}

		// Reached only when a heartbeat's stream ends early, so the value here is -1.
		return readLen;
	}

	/**
	 * Sending starts only in this state, with the heartbeat thread built before the request
	 * thread.
	 */
	@Override
	public void request(ConnectManager connectManager) {
		// 构建心跳线程
		connectManager.buildHeartThread();


		connectManager.buildRequestThread();
	}

	@Override
	public IPacketHandler getPacketHandler() {
		return packetHandler;
	}

}
