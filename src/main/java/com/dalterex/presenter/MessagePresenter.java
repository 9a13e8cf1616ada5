/*
 * Keeps private chat messages in step between a remote Thrift service and a local MessageDao
 * cache, and reports progress to whichever activity delegate the presenter was built with. Each
 * network call runs on its own new thread and posts a Message to a Handler on the main looper:
 * what 0 carries a Result, and what 1 means there is no token or an exception was thrown. Messages
 * that load or send successfully are written to the cache through insertMessage, and the detail
 * list is rebuilt from that cache. loadData calls mDelegate without a null check, so it needs the
 * MessageActivity constructor.
 */
package com.dalterex.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dalterex.GlobalData;
import com.dalterex.activity.MessageActivity;
import com.dalterex.activity.MessageDetailActivity;
import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.cms.general.search.service.thrift.gen.ChatMessage;
import com.dalterex.cms.general.search.service.thrift.gen.Result;
import com.dalterex.db.MessageDao;
import com.dalterex.model.MessageBean;
import com.dalterex.mvp.presenter.IMessage;
import com.dalterex.utils.AsyncHttpHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.thrift.TException;

public class MessagePresenter
{
	private MessageDao			mDao;
	private Context				mContext;

	/**
	 * Each constructor sets at most one of these three delegates. The send callbacks null-check
	 * the detail and personal delegates, so either one may be absent.
	 */
	private MessageActivity		mDelegate;
	private MessageDetailActivity	mDetailDelegate;
	private PersonalCommentsActivity	mPersonalDelegate;

	/**
	 * Sets no delegate, so it suits only the cache methods and setIsRead or updateIsRead, which
	 * call back to no activity.
	 */
	public MessagePresenter(Context context)
	{
		mDao = MessageDao.getInstance(context);
		mContext = context;
	}

	public MessagePresenter(MessageActivity delegate, Context context)
	{
		mDao = MessageDao.getInstance(context);
		mContext = context;
		mDelegate = delegate;
	}

	public MessagePresenter(MessageDetailActivity delegate, Context context)
	{
		mDao = MessageDao.getInstance(context);
		mContext = context;
		mDetailDelegate = delegate;
	}

	public MessagePresenter(PersonalCommentsActivity delegate, Context context)
	{
		mDao = MessageDao.getInstance(context);
		mContext = context;
		mPersonalDelegate = delegate;
	}

	public ArrayList<MessageBean> getListFromCache()
	{
		return mDao.getMessageBeanList();
	}

	/**
	 * 数据加载 , 获取私信列表
	 * 
	 * @param pubTime
	 *            最后一条数据的发布时间
	 */
	public void loadData(final long pubTime)
	{
		// Bound to the main looper so that onLoadData, the cache writes and the delegate callbacks
		// all run on the UI thread rather than on the worker thread.
		final Handler handler = new Handler(mContext.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 0:
					onLoadData((Result) msg.obj);
					break;

				default:
					break;
				}
				// Runs after both success and failure, so loadDataFinish always follows
				// loadDataSuccess when the load succeeds.
				mDelegate.loadDataFinish();
			}
		};
		new Thread()
		{
			@Override
			public void run()
			{
				Message msg = handler.obtainMessage();
				try
				{
					// An empty token from checkToken skips the request and is reported as a
					// failure with what 1.
					if (AsyncHttpHelper.checkToken(mContext).equals(""))
					{
						msg.what = 1;
					}
					else
					{
						// Identifies the caller with the app token and user id held in GlobalData.
						Result r = AsyncHttpHelper.getInstance().getChatMessageList(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, pubTime);
						msg.what = 0;
						msg.obj = r;
					}

				}
				catch (TException e)
				{
					msg.what = 1;
					e.printStackTrace();
				}
				catch (Exception e)
				{
					msg.what = 1;
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 处理加载结果 , 将私信列表的ChatMessage 写入本地缓存
	 * 
	 * @param result
	 */
	public void onLoadData(Result result)
	{
		// Inserts each message one at a time, and loadDataSuccess fires only after every row is in
		// the cache.
		int num = result.chatMessageList.size();
		for (int i = 0; i < num; i++)
		{
			ChatMessage chatMessage = result.chatMessageList.get(i);
			insertMessage(chatMessage);
		}
		mDelegate.loadDataSuccess();
	}

	/**
	 * 获取私信与某人的聊天列表
	 * 
	 * @param friendID
	 */
	public ArrayList<MessageBean> getMessageDetailList(String friendID)
	{
		// Rows come back in ascending pub_time order, which keeps the date separators below in
		// chronological order.
		List<Map<String, String>> data = mDao.getList("friend_id=?", new String[] { friendID }, "pub_time ASC", null);
		ArrayList<MessageBean> list = new ArrayList<MessageBean>();
		// Starts empty so the first row always gets a separator. Messages on days A, A and B give
		// the order: separator A, message, message, separator B, message.
		String date = "";
		for (int i = 0; i < data.size(); i++)
		{
			Map<String, String> map = data.get(i);
			MessageBean messageBean = new MessageBean();
			// pub_time is stored as a string of epoch milliseconds. Passing a Long to format reads
			// it as milliseconds, in the device's default time zone.
			messageBean.pub_date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(map.get("pub_time")));
			messageBean.pub_time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(Long.valueOf(map.get("pub_time")));

			// 日期变化时插入一条日期分隔项
			if (!date.equals(messageBean.pub_date))
			{
				MessageBean messageBeanDate = new MessageBean();
				messageBeanDate.pub_date = messageBean.pub_date;
				// data_type 0 marks a date separator, 1 a received message and 2 a sent one.
				messageBeanDate.data_type = 0;
				list.add(messageBeanDate);

				date = messageBean.pub_date;
			}
			messageBean.content = map.get("content");
			messageBean.friend_id = map.get("friend_id");
			messageBean.friend_img_url = map.get("friend_img_url");
			messageBean.friend_name = map.get("friend_name");
			messageBean.is_read = Integer.valueOf(map.get("is_read"));
			messageBean.is_sender = Integer.valueOf(map.get("is_sender"));

			if (messageBean.is_sender == 1)
			{
				messageBean.data_type = 2;
			}
			else
			{
				messageBean.data_type = 1;
			}
			list.add(messageBean);
		}
		return list;
	}

	/**
	 * 标记为已读
	 * 
	 * @param message
	 */
	public void updateIsRead(MessageBean message)
	{
		// 更新本地缓存
		ContentValues values = new ContentValues();
		values.put("is_read", 1);
		// Marks every cached message with this friend as read, not just this one. The server is
		// then told using the friend id and this message's pub_timestamp.
		mDao.update(values, "friend_id=?", new String[] { message.friend_id + "" });
		// 更新服务器
		setIsRead(Long.valueOf(message.friend_id), message.pub_timestamp);
	}

	/**
	 * 标记为已读
	 * 
	 * @param friendID
	 * @param pubTime
	 */
	public void setIsRead(final long friendID, final long pubTime)
	{
		// Fire-and-forget: no Handler or delegate is involved, and failures are only logged, while
		// the local cache has already been updated.
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					if (!AsyncHttpHelper.checkToken(mContext).equals(""))
					{
						AsyncHttpHelper.getInstance().readChatMessage(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, friendID, pubTime);
					}

				}
				catch (TException e)
				{
					e.printStackTrace();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 发送私信
	 * 
	 * @param friendID
	 * @param content
	 */
	public void sendMessage(final long friendID, String content)
	{
		// Falls back to the raw text if encoding throws. Stored content is URL-decoded again in
		// insertMessage.
		String contentEncoder = content;
		try
		{
			contentEncoder = URLEncoder.encode(content, "utf-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		final String message = contentEncoder;

		final Handler handler = new Handler(mContext.getMainLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 0:
					sendMessageSuccess((Result) msg.obj);
					break;
				// Failure covers a missing token and any exception from postChatMessage.
				case 1:
					if (mPersonalDelegate != null)
						mPersonalDelegate.sendMessageFailure();
					if (mDetailDelegate != null)
						mDetailDelegate.sendMessageFailure();
					break;
				}
				// The finish callbacks run after the success or failure callback on both paths.
				if (mPersonalDelegate != null)
					mPersonalDelegate.sendMessagetFinish();
				if (mDetailDelegate != null)
					mDetailDelegate.sendMessagetFinish();
			}
		};
		// The start callbacks run on the calling thread before the worker thread is started.
		if (mPersonalDelegate != null)
			mPersonalDelegate.sendMessageStart();
		if (mDetailDelegate != null)
			mDetailDelegate.sendMessageStart();

		new Thread()
		{
			@Override
			public void run()
			{
				Message msg = handler.obtainMessage();
				try
				{
					if (AsyncHttpHelper.checkToken(mContext).equals(""))
					{
						msg.what = 1;
					}
					else
					{
						Result r = AsyncHttpHelper.getInstance().postChatMessage(GlobalData.getInstance().getAppToken(), GlobalData.getInstance().getUser().user_id, friendID, message);
						msg.what = 0;
						msg.obj = r;
					}

				}
				catch (TException e)
				{
					msg.what = 1;
					e.printStackTrace();
				}
				catch (Exception e)
				{
					msg.what = 1;
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	public void sendMessageSuccess(Result result)
	{
		IMessage message = new IMessage();
		// Status code 0 is treated as success, and only then is the returned message cached. The
		// delegates receive the status either way.
		message.status = result.status.getStatusCode();
		message.msg = result.status.getStatusMessage();
		if (message.status == 0)
		{
			ChatMessage chatMessage = result.chatMessage;
			insertMessage(chatMessage);
		}
		if (mPersonalDelegate != null)
			mPersonalDelegate.sendMessageSuccess(message);
		if (mDetailDelegate != null)
			mDetailDelegate.sendMessageSuccess(message);
	}

	/**
	 * 插入私信至本地缓存
	 * 
	 * @param chatMessage
	 */
	public void insertMessage(ChatMessage chatMessage)
	{
		// Unread unless the server flags the message as read.
		String friendID = "", isSender = "", isRead = "0", friendName = "", friendImgUrl = "";
		if (chatMessage.isRead)
		{
			isRead = "1";
		}

		ContentValues values = new ContentValues();

		// The friend is whoever is not the current user. If user 7 sends to user 9, the row stores
		// friend_id "9" and is_sender "1". If user 9 sends to user 7, it stores friend_id "9" and
		// is_sender "0".
		if (chatMessage.sendUserId == GlobalData.getInstance().getUser().user_id)
		{
			friendID = chatMessage.receiveUserId + "";
			friendName = chatMessage.receiveUserName;
			friendImgUrl = chatMessage.receiveUserImgUrl;
			isSender = "1";
		}
		else
		{
			friendID = chatMessage.sendUserId + "";
			friendName = chatMessage.sendUserName;
			friendImgUrl = chatMessage.sendUserImgUrl;
			isSender = "0";
		}
		String content = "";
		try
		{
			// If decoding throws, content stays empty rather than holding the encoded text.
			content = URLDecoder.decode(chatMessage.content, "utf-8");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		values.put("is_sender", isSender);
		values.put("friend_id", friendID);
		values.put("friend_name", friendName);
		values.put("friend_img_url", friendImgUrl);
		values.put("content", content);
		values.put("pub_time", chatMessage.pubTime);
		values.put("is_read", isRead);

		mDao.add(values);
	}

	/**
	 * 获取最后一条私信信息时间
	 */
	public long getLastMessageTime()
	{
		long messageTime = 0;
		// Sorting newest first with a limit of "1" returns only the latest row. An empty cache
		// gives an empty map, so the method returns 0.
		Map<String, String> messageArr = mDao.getRow(null, null, "pub_time DESC", "1");
		if (!messageArr.isEmpty())
		{
			messageTime = Long.valueOf(messageArr.get("pub_time"));
		}

		return messageTime;
	}

	/**
	 * 清除本地缓存
	 */
	public void clearCache()
	{
		mDao.delete(null, null);
	}
}
