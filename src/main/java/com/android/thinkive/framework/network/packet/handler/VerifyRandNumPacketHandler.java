/*
 * Completes the socket handshake by checking that the server echoes the client's random number
 * under AES. The 12-byte header gives the body length, and the body is decrypted with the key
 * passed to the constructor. A match moves the ConnectManager to ConnectSuccessState, marks it
 * authed, and gives the key to the socket helper for T_TRADE or TK_SOCKET. A mismatch throws and
 * leaves the connection unauthed.
 */
package com.android.thinkive.framework.network.packet.handler;

import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.network.socket.TKSocketHelper;
import com.android.thinkive.framework.network.socket.TTradeSocketHelper;
import com.android.thinkive.framework.network.socket.state.ConnectSuccessState;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.Log;

import java.nio.ByteBuffer;

/**
 * 随机数校验 收包处理类
 */

public class VerifyRandNumPacketHandler implements IPacketHandler {
	
	/**当前socket对应的重连机制
	 */
	ConnectManager connectManager;
	/**
	 * 客户端的随机数
	 */
	String mClientRandNum;
	/**
	 * AES key used both to decrypt the handshake reply and, on success, as the session key handed
	 * to the socket helper.
	 */
	String mAesKey;
	/**
	 * Body length from the header; it sizes the buffer read in parseBodyData and is the value
	 * returnDataLength reports.
	 */
	int dataLen;
	int origDataLen;
	
	public VerifyRandNumPacketHandler(ConnectManager connectManager, String clientRandNum, String aesKey) {
		mClientRandNum = clientRandNum;
		mAesKey = aesKey;
		this.connectManager = connectManager;
		Log.d("mClientRandNum = " + clientRandNum);
	}
	
	/**
	 * 服务器返回的包体数据 进行AES解密.对比随机数是否相同.不同则为握手失败
	 *
	 * @param byteBuff
	 */
	@Override
	public void parseBodyData(ByteBuffer byteBuff, SocketRequestBean requestBean) throws Exception {
		byte[] body = new byte[dataLen];
		byteBuff.get(body);
		byte[] aByte = AESUtil.decrypt(body, mAesKey.getBytes());
		// Trimmed before comparing, so whitespace or control bytes around the decrypted number do
		// not cause a mismatch.
		String randNumStr = new String(aByte, "utf-8").trim();
		Log.e("randNumStr = " + randNumStr + " mClientRandNum = " + mClientRandNum);
		if (!mClientRandNum.equals(randNumStr)) {
			throw new Exception("随机数校验失败!");
		} else {
			Log.d("socket connect success!!!");
			ConnectSuccessState connectSuccessState = new ConnectSuccessState(connectManager);
			connectManager.setState(connectSuccessState);
			// Setting the authed flag is what stops the retry loop in ReconnectionThread.
			connectManager.setIsAuthed(true);
			if (SocketType.T_TRADE == connectManager.getSocketType()) {
				TTradeSocketHelper.getInstance().setAESKey(mAesKey);
			} else if (SocketType.TK_SOCKET == connectManager.getSocketType()) {
				TKSocketHelper.getInstance().setAESKey(mAesKey);
			}
			// Runs last, after the key is stored, so anything it triggers already finds the
			// session key in place.
			connectSuccessState.request(connectManager);
		}
	}
	
	/**
	 * 响应包头共3个字段，12个字节：
	 * 字段名・・・・ 长度 ・・・说明
	 * msgType      4    消息类型
	 * origDataLen  4     原始数据长度，业务层真实数据长度
	 * dataLen      4     加密压缩后的数据长度，客户端和服务端传输的真正数据长度
	 */
	@Override
	public void parseHeaderData(byte[] headerData) {
		// The field order differs from the trade headers: msgType, then the original length, then
		// the transmitted length, 4 bytes each; msgType is only logged.
		byte[] msgTypeArr = ArrayUtil.cutArray(headerData, 0, 4);
		int msgType = ByteUtil.bytesToInt(msgTypeArr);
		byte[] origLenArr = ArrayUtil.cutArray(headerData, 4, 8);
		origDataLen = ByteUtil.bytesToInt(origLenArr);
		byte[] dataLenArr = ArrayUtil.cutArray(headerData, 8, 12);
		dataLen = ByteUtil.bytesToInt(dataLenArr);
		Log.e("msgType = " + msgType + " origDataLen = " + origDataLen + " dataLen = " + dataLen);
	}
	
	/**
	 * 返回header数据的总长度
	 *
	 * @return
	 */
	@Override
	public int returnHeaderLength() {
		return 12;
	}
	
	/**
	 * 返回data数据的总长度
	 *
	 * @return
	 */
	@Override
	public int returnDataLength() {
		return dataLen;
	}
}
