/*
 * Decodes trade-socket response packets whose header is 35 bytes, using the AES key held by
 * TradeSocketHelper. parseHeaderData fills the inherited header fields first. parseBodyData then
 * reads dataLen bytes and unwraps them by msgType. It then either broadcasts the result as a push
 * or returns the JSON to the requester. Compared with TTradePacketHandler, only msgType 0 to 3 are
 * handled, and flowNo and the return code are read at offsets 19 and 23.
 */
package com.android.thinkive.framework.network.packet.handler;

import android.content.Context;
import android.content.Intent;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.network.socket.SocketRequestBean;
import com.android.thinkive.framework.network.socket.TradeSocketHelper;
import com.android.thinkive.framework.util.AESUtil;
import com.android.thinkive.framework.util.ArrayUtil;
import com.android.thinkive.framework.util.ByteUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ZLibUtil;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * @description: 交易收包处理类
 */

public class TradePacketHandler extends ResponsePacketHandler {
	
	public static final String TRADE_PUSH_INFO = "com.jalvirex.trade.push.info";
	
	/**推送消息处理方法
	 *
	 * @param content
	 */
	private void pushMessageHandler(String content) {
		Log.i("推送消息，funcNo ＝ " + funcNo + " content = " + content);
		if (content != null) {
			Context context = ThinkiveInitializer.getInstance().getContext();
			Intent mIntent = new Intent(TRADE_PUSH_INFO);
			mIntent.setPackage(context.getPackageName());
			mIntent.putExtra("funcNo", funcNo);
			mIntent.putExtra("content", content.toString());
			context.sendBroadcast(mIntent);
			return;
		}
	}
	
	/**
	 * 解析响应数据体，推送消息以广播分发，其余回调给请求方
	 */
	@Override
	public void parseBodyData(ByteBuffer byteBuff, SocketRequestBean requestBean) {
		JSONObject jsonObject = null;
		try {
			byte[] body = new byte[dataLen];
			byteBuff.get(body);
			String decryptStr = "";
			// Type 0 is plain GBK text; 1 is AES only, 2 is zlib only, and 3 is decompressed
			// before it is decrypted.
			if (msgType == 0) {
				decryptStr = new String(body, "GBK");
				jsonObject = new JSONObject(decryptStr.trim());
			} else if (msgType == 1) { //AES
				byte[] aByte = AESUtil.decrypt(body, TradeSocketHelper.getInstance().getAESKey().getBytes());
				decryptStr = new String(aByte, "GBK");
				jsonObject = new JSONObject(decryptStr.trim());
			} else if (msgType == 2) {
				byte[] zByte = ZLibUtil.decompress(body);
				decryptStr = new String(zByte, "GBK");
				jsonObject = new JSONObject(decryptStr.trim());
			} else if (msgType == 3) {
				byte[] aByte = AESUtil.decrypt(ZLibUtil.decompress(body), TradeSocketHelper.getInstance().getAESKey().getBytes());
				decryptStr = new String(aByte, "GBK");
				jsonObject = new JSONObject(decryptStr.trim());
			}
			// Any other msgType matches no branch, which leaves decryptStr empty and jsonObject
			// null.
			Log.i("msgType = " + msgType + " decrypt trade response  = " + decryptStr.trim());
			// flowNo -1 marks an unsolicited push, which is broadcast instead of answered.
			if(flowNo == -1){
				pushMessageHandler(jsonObject.toString());
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached after an exception, so jsonObject may be null here.
		responseCallBack(requestBean, jsonObject, responseCode);
		cacheData(jsonObject, requestBean);
	}
	
	@Override
	public int returnHeaderLength() {
		return 35;
	}
	
	/**
	 * 解析响应包头
	 */
	@Override
	public void parseHeaderData(byte[] headerData) {
		// Offsets read here: byte 4 is msgType; 5 up to 9 is dataLen; 9 up to 13 is origDataLen;
		// 15 up to 19 is funcNo; 19 up to 23 is flowNo; 23 up to 27 is the return code. Bytes
		// 13–14 and from 27 onward are not read.
		msgType = ArrayUtil.cutArray(headerData, 4, 5)[0];
		byte[] dataLenArr = ArrayUtil.cutArray(headerData, 5, 9);
		dataLen = ByteUtil.bytesToInt(dataLenArr);
		byte[] origLenArr = ArrayUtil.cutArray(headerData, 9, 13);
		origDataLen = ByteUtil.bytesToInt(origLenArr);
		byte[] funcNoArr = ArrayUtil.cutArray(headerData, 15, 19);
		funcNo = ByteUtil.bytesToInt(funcNoArr);
		byte[] flowNoArr = ArrayUtil.cutArray(headerData, 19, 23);
		flowNo = ByteUtil.bytesToInt(flowNoArr);
		byte[] retCodeArr = ArrayUtil.cutArray(headerData, 23, 27);
		responseCode = ByteUtil.bytesToInt(retCodeArr);
		Log.e("td packet funcNo = " + funcNo + " msgType = " + msgType + " dataLen = " + dataLen + " origDataLen = " + origDataLen + " responseCode = " + responseCode + " flowNo = " + flowNo);
	}
	
}
