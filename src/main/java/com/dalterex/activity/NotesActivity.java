/*
 * Shows the notes stored through LiveNotesDao as an editable list and shares a link built from
 * their ids, asking first for a short summary in a dialog. onCreate calls initView to bind views
 * and set up the first-run guide overlay. It then calls initFouction to turn the stored rows into
 * LiveBean objects, hand them to NotesAdapter and compute the share URL. That order matters
 * because initFouction uses the bound views and buildShareUrl reads the adapter's items. The two
 * title-bar listeners swap each other in to switch the adapter's edit mode on and off. share
 * writes the link and summary into the inherited mUrl and mDescription before calling the
 * inherited send methods.
 */
package com.dalterex.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalterex.GlobalData;
import com.dalterex.adapter.NotesAdapter;
import com.dalterex.db.LiveNotesDao;
import com.dalterex.model.LiveBean;
import com.dalterex.news.R;
import com.dalterex.ui.EditAlertDialog;
import com.dalterex.ui.LinearLayoutForListView;
import com.dalterex.ui.SildingFinishLayout;
import com.dalterex.utils.Constants;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NotesActivity extends ShareActivity{

	/**
	 * Base URL plus the joined note ids; rebuilt at the end of initFouction and at the start of
	 * every share call.
	 */
	private String mShareUrl;
	/**
	 * Fixed prefix kept apart so each rebuild starts from the base rather than from an already
	 * extended URL.
	 */
	private String mShareBaseUrl;
	private LinearLayoutForListView mNotesList;
	private LinearLayout mShareLayout;
	private NotesAdapter mNotesAdapter;
	private LiveNotesDao mLiveNotesDao;
	private TextView mNotificationTv;
	private LinearLayout zzlinear;
    ScrollView scrollView;
    /**
     * Read from preferences with a default of true, so the guide overlay shows until the user has
     * dismissed it once.
     */
    private Boolean mIsFirstIn;

	private IWeiboShareAPI mWeiboShareAPI = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_notes);
		setTitleBar(this,  "", "编辑", listener );
		mTitleView.setBackgroundResource(R.drawable.share_notes);
		mTitle = "财经快讯-您的个性化快讯分享工具";
		initView();
		initFouction();
	}
	
	/**
	 * Must run after initView, because it makes mShareLayout, mNotificationTv, mNotesList and
	 * scrollView visible or passes them on.
	 */
	public void initFouction(){
		mShareUrl = "http://www.newsapp.example/mobile/livehelper/livenotes/";
		mShareBaseUrl = mShareUrl;
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_SINA_APP_KEY");
		mLiveNotesDao = LiveNotesDao.getInstance(this);
		ArrayList<LiveBean> mLiveNotesBeans = new ArrayList<LiveBean>();
		List<Map<String, String>> listmap = mLiveNotesDao.getList(null, null,
				null, null);
		for (int i = 0; i < listmap.size(); i++) {
			LiveBean mBean = new LiveBean();
			Map<String, String> map = listmap.get(i);
			String str = map.get("live_id");
			// Long.parseLong throws NumberFormatException if a stored live_id or pubTime is not
			// numeric, and that aborts onCreate.
			mBean.setLiveId(Long.parseLong((map.get("live_id"))));
			mBean.setLiveContent(map.get("live_content"));
			mBean.setLiveTime(Long.parseLong(map.get("pubTime")));
			mLiveNotesBeans.add(mBean);
		}
		// Shows the share bar when at least one note exists and the empty notice otherwise; the
		// adapter also gets both views.
		if (listmap.size() > 0) {
			mShareLayout.setVisibility(View.VISIBLE);
		} else {
			mNotificationTv.setVisibility(View.VISIBLE);
		}
		mNotesAdapter = new NotesAdapter(this, mNotesList, mShareLayout,mNotificationTv);
		mNotesAdapter.addItems(mLiveNotesBeans);
		mNotesList.setAdapter(mNotesAdapter);
		mNotesList.bindLinearLayout();
        SildingFinishLayout mSildingFinishLayout = ((SildingFinishLayout) findViewById(R.id.sildingFinishLayout));
        mSildingFinishLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            public void onSildingFinish() {
                NotesActivity.this.finish();
            }
        });
        // The slide layout finishes the activity when a slide completes, and it is given the
        // scroll view as its touch view.
        mSildingFinishLayout.setTouchView(scrollView);
		// Computed only now, because buildShareUrl walks the adapter's items, which are filled in
		// above.
		mShareUrl = buildShareUrl();
	}
	
	
	/**
	 * Field initializers run when the object is built, so both listeners exist before onCreate
	 * passes this one to setTitleBar.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Turns on the adapter's edit state and rebinds the list so the rows redraw; the title
			// button then switches to the finish listener.
			mNotesAdapter.setShow(true);
			mNotesList.bindLinearLayout();
			setTitleBar(NotesActivity.this, "", "完成", listenerFinish);
		}
	};
	
	View.OnClickListener listenerFinish = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mNotesAdapter.setShow(false);
			mNotesList.bindLinearLayout();
			setTitleBar(NotesActivity.this, "", "编辑", listener);
		}
	};
	
	
	public void share(View v){
		// Rebuilt so the link lists the adapter's items as they are when share is pressed.
		mShareUrl = buildShareUrl();
		switch (v.getId()) {
		case R.id.live_friends:
		{
		//微信朋友圈
			final EditAlertDialog.Builder builder = new EditAlertDialog.Builder(this);
			builder.setTitle("请输入分享总结");
			builder.setHint("最多输入80字");
	        // The positive slot only dismisses; the submit logic sits on the negative slot.
	        builder.setPositiveButton("取消",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    @Override  
	                    public void onClick(DialogInterface dialog, int which) {  
	                        dialog.dismiss();  
	                    }
	                });  
	        builder.setNegativeButton("确定",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    public void onClick(DialogInterface dialog, int which) {
							// An empty or blank summary shows a message and returns without
							// dismissing, so the user can type again.
							mDescription = builder.getMessage().trim();
							if(!validation(mDescription.trim())){
								 ProgressHUD.show(NotesActivity.this,  "分享总结不能为空");
								 return;
							}else{
								// The link uses the typed text, encoded, before any substitution.
								// For example, "abc" goes into the URL as typed, then its length 3
								// (at most 10) swaps the shared text for the fixed default.
								mUrl = mShareUrl +"/"+GlobalData.getInstance().getAppToken()+"/"+ Uri.encode(mDescription);
								if(mDescription.length()<=10){
									mDescription = "来看看我做的独家快讯，新鲜出炉哦";
								}
							}
							// The 80-character limit is checked after the substitution; if it
							// fails, the dialog stays open, though mUrl is already set.
							if(mDescription.length()<=80){
								// This case passes 1, while the other chat case below passes 0.
								sendWeixin(1);
								 dialog.dismiss();
							}else{
								ProgressHUD.show(NotesActivity.this,  "最多80个字");
							}
	                    }
	                });  
	        builder.create().show();
	        break;
		}

		case R.id.live_share_weixin_friend:
		{
			//朋友
			final EditAlertDialog.Builder builder = new EditAlertDialog.Builder(this);
			builder.setTitle("请输入分享总结");
			builder.setHint("最多输入80字");
	        builder.setPositiveButton("取消",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    @Override  
	                    public void onClick(DialogInterface dialog, int which) {  
	                        dialog.dismiss();  
	                    }
	                });  
	        builder.setNegativeButton("确定",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    public void onClick(DialogInterface dialog, int which) {
							mDescription = builder.getMessage().trim();
							if(!validation(mDescription.trim())){
								 ProgressHUD.show(NotesActivity.this,  "分享总结不能为空");
								 return;
							}else{
								mUrl = mShareUrl +"/"+GlobalData.getInstance().getAppToken()+"/"+ Uri.encode(mDescription);
								if(mDescription.length()<=10){
									mDescription = "来看看我做的独家快讯，新鲜出炉哦";
								}
							}
							if(mDescription.length()<=80){
								sendWeixin(0);
								 dialog.dismiss();
							}else{
								ProgressHUD.show(NotesActivity.this,  "最多80个字");
							}
	                    }
	                });  
	        builder.create().show();
	        break;
		}
 
		case R.id.xinlang_weibo:
		{
			final EditAlertDialog.Builder builder = new EditAlertDialog.Builder(this);
			builder.setTitle("请输入分享总结");
			builder.setHint("最多输入80字");
	        builder.setPositiveButton("取消",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    @Override  
	                    public void onClick(DialogInterface dialog, int which) {  
	                        dialog.dismiss();  
	                    }
	                });  
	        builder.setNegativeButton("确定",  
	                new android.content.DialogInterface.OnClickListener() {  
	                    public void onClick(DialogInterface dialog, int which) {
							mDescription = builder.getMessage().trim();
							if(!validation(mDescription.trim())){
								 ProgressHUD.show(NotesActivity.this,  "分享总结不能为空");
								 return;
							}else{
								mUrl = mShareUrl +"/"+GlobalData.getInstance().getAppToken()+"/"+ Uri.encode(mDescription);
								if(mDescription.length()<=10){
									mDescription = "来看看我做的独家快讯，新鲜出炉哦";
								}
							}
					        if(mDescription.length()<=80){
					        	try {
									// Registers the app and handles the current intent before
									// sendMessage, which is passed whether Constants.bit is set.
									mWeiboShareAPI.registerApp();
						        	mWeiboShareAPI.handleWeiboResponse(getIntent(), NotesActivity.this);
						        	sendMessage(Constants.bit != null ? true : false);
								} catch (WeiboShareException e) {
									e.printStackTrace();
					                Toast.makeText(NotesActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
								}
						        // Runs whether or not an exception was caught, so a failed share
						        // still closes the dialog after the toast.
						        dialog.dismiss();
					        }else{
					        	ProgressHUD.show(NotesActivity.this,  "最多80个字");
					        }
	                    }
	                });  
	        builder.create().show();
	        break;
		}
		}
	}
	
	private String buildShareUrl(){
		String url = mShareBaseUrl;
		// Joins ids with underscores and drops the final character; for example, ids 12 and 34
		// give the base followed by "12_34".
		for(LiveBean mLiveNotesBean:mNotesAdapter.getItems()){
			url +=mLiveNotesBean.getLiveId()+"_";
		}
		return url.substring(0,url.length()-1);
	}
	
	/**
	 * Delegates to StringTool.isNotEmpty; callers pass text that is already trimmed.
	 */
	public boolean validation(String str){
		if(StringTool.isNotEmpty(str)){
			return true;
		}else{
			return false;
		}
	}
	
	public void initView(){
		mNotificationTv = (TextView) findViewById(R.id.notification);
		mNotesList = (LinearLayoutForListView) findViewById(R.id.notes_list);
		mShareLayout = (LinearLayout) findViewById(R.id.share_layout);
		zzlinear = (LinearLayout) findViewById(R.id.zzlinear);
		zzlinear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mIsFirstIn){
					// Writes the flag only on first entry, so later dismissals skip the
					// preferences write.
					SharedPrefsUtil.save(NotesActivity.this, "isFirstInDetail", false);
				}
				zzlinear.setVisibility(View.GONE);
			}
		});
        scrollView = (ScrollView)findViewById(R.id.scrollView);
		mIsFirstIn= SharedPrefsUtil.getBoolean(this, "isFirstInDetail", true);
		if(mIsFirstIn){
			zzlinear.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the slide-right exit animation replaces the default transition.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
}
