/*
 * Sends the random-number verification packet built from the client and server random strings. It
 * then keeps the AES key that packet reports and builds a VerifyRandNumPacketHandler from the
 * client random string and that key to read the reply. Header and body reading come from the base
 * class, so request must run first; until then getPacketHandler returns null.
 */
package com.android.thinkive.framework.network.socket.state;

import com.android.thinkive.framework.network.packet.VerifyRandNumPacket;
import com.android.thinkive.framework.network.packet.handler.IPacketHandler;
import com.android.thinkive.framework.network.packet.handler.VerifyRandNumPacketHandler;
import com.android.thinkive.framework.network.socket.ConnectManager;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * socket已经成功连接，验证随机串
 */
public class VerifyRandNumState extends BaseConnectState {

	VerifyRandNumPacketHandler packetHandler;

	String mClientRandNum;
	String mServerRandNum;
	String mAESKey;

	public VerifyRandNumState(String clientRandNum, String serverRandNum) {
		super();
		this.mClientRandNum = clientRandNum;
		this.mServerRandNum = serverRandNum;
	}


	@Override
	public void request(ConnectManager connectManager)
			throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 验证随机串请求报文体
		VerifyRandNumPacket request = new VerifyRandNumPacket(mClientRandNum,
				mServerRandNum, connectManager);
		// 发送设置随机串请求
		request.sendPacket(connectManager.getOutputStream());
		mAESKey = request.getAesKey();

		// This replaces any earlier handler, so each request call pairs reply parsing with the key
		// of the packet it just sent.
		this.packetHandler = new VerifyRandNumPacketHandler(connectManager, mClientRandNum, mAESKey);
	}

	@Override
	public IPacketHandler getPacketHandler() {
		return packetHandler;
	}

}
