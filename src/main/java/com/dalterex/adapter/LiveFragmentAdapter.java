/*
 * Binds LiveBean entries to live-feed rows showing an HH:mm time, an MM/dd date, HTML content with
 * <red> markup turned into font-colour tags, a comment count and a voice icon that animates while
 * the item's playVoice flag is set. The notes icon saves the entry to a local store through
 * LiveNotesDao, up to ten entries. The comments and share icons call the LiveFragmentDeleget held
 * in delegete, and the voice icon calls liveAdapterDelegete. Both delegates must be set before
 * those icons are tapped. getViewByPosition finds a position's voice icon whether or not its row
 * is on screen.
 */
package com.dalterex.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalterex.db.LiveNotesDao;
import com.dalterex.fragment.LiveFragment;
import com.dalterex.model.LiveBean;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LiveFragmentAdapter extends BaseAdapter{

    private Context mContext;
    private ArrayList<LiveBean> mItems = new ArrayList<LiveBean>();
    private DisplayImageOptions mOptionsHead;
    private int mChannelId;
    /**
     * Each new row gets the next value as a tag, but the holder replaces that tag a few lines
     * later, so getTag on a row returns the ViewHolder.
     */
    private int tagCounter = 0;
    private  LiveFragment mLiveFragment;
    View convertView;
    /**
     * Screen size in pixels, read once when the adapter is built and used to choose the text size
     * on 1080x1920 displays.
     */
    int screenWidth;
    int screenHeight;
    private LiveNotesDao liveNotesDao;
    public LiveFragmentDeleget delegete;
    public LiveAdapterDelegete  liveAdapterDelegete;
    /**
     * Loaded once in the constructor; stop() acts on this instance only.
     */
    private AnimationDrawable frameAnim;


    /**
     * Leaves mContext, liveNotesDao and mLiveFragment null, so binding rows and the click handlers
     * need the three-argument constructor.
     */
    public LiveFragmentAdapter(){
    }
    public LiveFragmentAdapter(LiveFragment liveFragment,Context context, int mChannelId) {
        this.mContext = context;
        this.mChannelId = mChannelId;
        this.liveNotesDao = LiveNotesDao.getInstance(mContext);
        this.mLiveFragment = liveFragment;
        // The context is cast to Activity to reach its WindowManager, so it must be an Activity.
        screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getWidth();
        screenHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getHeight();
        frameAnim = (AnimationDrawable) mContext.getResources()
                .getDrawable(R.drawable.voice_play_anim);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public LiveBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public ArrayList<LiveBean> getItems(){
        return mItems;
    }

    /**
     * position：item的位置  listView ：list
     * //可见的第一个位置 firstListItemPosition
     * //可见的最后一个位置 lastListItemPosition
     * //通过传入的位置参数和可见的第一个位置和最后一个位置进行比较  取对应的View
     * @param pos
     * @param listView
     * @return
     */
    public View getViewByPosition(int pos,ListView listView){
        //第一个可见item的位置
        int firstListItemPosition = listView.getFirstVisiblePosition();
        //最后一个可见item的位置
        int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        // Example: with the first visible position at 10 and 5 children, the last is 14. Position
        // 12 maps to child index 2, while position 20 gets a new detached row.
        View view = null;
        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
             // An off-screen position gets a newly built row that is not attached to the list, so
             // changes to the returned icon are not seen on screen. This call also goes through
             // getView, which advances tagCounter and overwrites the convertView field.
             view = listView.getAdapter().getView(pos, null, listView).findViewById(R.id.voice_play);
        } else {
            final int childIndex = pos - firstListItemPosition;
            view = listView.getChildAt(childIndex).findViewById(R.id.voice_play);
        }
        return view;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.live_fragment_itme_tree,null);
            // The holder tag replaces this numeric tag a few lines later.
            convertView.setTag(++tagCounter);
            holder.news_time = (TextView)convertView.findViewById(R.id.time);
            holder.news_title = (TextView)convertView.findViewById(R.id.live_centent);
            holder.testTextView = (TextView)convertView.findViewById(R.id.date) ;
            holder.voicePlay = (ImageView)convertView.findViewById(R.id.voice_play);
            holder.voicePlayImage = (ImageView)convertView.findViewById(R.id.voice_play_image);
            holder.comments = (ImageView)convertView.findViewById(R.id.comments);
            holder.commentsImage = (ImageView)convertView.findViewById(R.id.comments_image);
            holder.shareImage = (ImageView)convertView.findViewById(R.id.share_image);
            holder.commentsNumber = (TextView)convertView.findViewById(R.id.comments_number);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // This field is overwritten on every bind, so the voice listener passes its own row
        // instead of the field.
        this.convertView = convertView;
        final View rowView = convertView;
        // liveTime is read as epoch milliseconds. Both formatters are created on every bind and
        // use the default locale and time zone.
        Date date1 = new Date(mItems.get(position).getLiveTime());
        SimpleDateFormat   format=new SimpleDateFormat("HH:mm");
        String dataStr=format.format(date1);
        holder.news_time.setText(dataStr);

        Date date = new Date(mItems.get(position).getLiveTime());
        SimpleDateFormat   format1=new SimpleDateFormat("MM/dd");
        String dataStr1=format1.format(date);
        holder.testTextView.setText(dataStr1);

        // Turns the feed's <red>…</red> markup into font-colour tags that Html.fromHtml can
        // render, so "<red>Up</red>" becomes "<font color='#FF0000'>Up</font>".
        String str = mItems.get(position).getLiveContent().replace("<red>", "<font color='#FF0000'>").replace("</red>", "</font>");
        holder.news_title.setText(Html.fromHtml(str));

        holder.commentsNumber.setText(""+mItems.get(position).getCommentNum());
        // Only an exact 1080x1920 match changes the size; every other screen keeps the size from
        // the layout.
        if(screenWidth == 1080 && screenHeight ==1920){
            holder.news_title.setTextSize(Utils.px2sp(mContext,54));
        }

        // Both branches set the icon, so a recycled row never keeps an animation from another
        // item.
        if(mItems.get(position).isPlayVoice()){
            start(holder.voicePlayImage);
        }else {
            holder.voicePlayImage.setBackgroundDrawable(null);
            holder.voicePlayImage.setImageResource(R.drawable.voice);
        }
        holder.comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否在笔记库
                //里面是否有该笔记
                ContentValues values = new ContentValues();
                // Checks for an existing note with this live id first, then counts all stored
                // notes. With 10 saved the add is refused; with 9 it is saved and the count
                // becomes 10. The saved content has its <b> and <red> tags removed and is stored
                // with the id, is_in_notes = 1 and the live time.
                Map<String, String> notes = liveNotesDao.getRow("live_id = ?", new String[]{""+mItems.get(position).getLiveId()}, null, null);
                Integer isNotes = notes.size();
                if(isNotes == 0){
                    //判断是否超过10条
                    List<Map<String, String>> allNotes = liveNotesDao.getList(null, null, null, null);
                    if(allNotes.size() >= 10){
                        ProgressHUD.show(mContext,"笔记已满十条");
                    }else {
                        //便签内容同步到“我的笔记”数据库
                        LiveBean liveBean = mItems.get(position);
                        values.put("live_content",liveBean.getLiveContent().replace("<b>","").replace("</b>","").replace("<red>","").replace("</red>",""));
                        values.put("live_id",liveBean.getLiveId());
                        values.put("is_in_notes",1);
                        values.put("pubTime",liveBean.getLiveTime());
                        liveNotesDao.add(values);
                        ProgressHUD.show(mContext,"添加成功");
                    }
                }else {
                    ProgressHUD.show(mContext,"已加入笔记");
                }
            }
        });
        //评论刷新
        holder.commentsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tapped position in the fragment's mIndex before passing the live id
                // to the delegate.
                mLiveFragment.mIndex = position;
                delegete.commentsImageClick(mItems.get(position).getLiveId());
            }
        });
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the content with its markup still in place as the share title.
                delegete.shareImageClick(mItems.get(position).getLiveContent(), mItems.get(position).getLiveId());
            }
        });
        //播放语音
        holder.voicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes rowView, the row captured in this bind, and not the convertView field,
                // which later binds overwrite.
                liveAdapterDelegete.voicePlay(position, (ImageView) view , rowView);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        public TextView news_time;
        public TextView news_title;
        public TextView commentsNumber;
        public TextView testTextView;
        public ImageView voicePlay;
        public ImageView dot;
        public ImageView voicePlayImage;
        public ImageView comments;
        public ImageView shareImage;
        public ImageView commentsImage;




    }
    /**
     * Type 0 batches go to the front in their own order, and any other value appends.
     */
    public void addItems(ArrayList<LiveBean> items, int dataType){
        if(dataType == 0){
            mItems.addAll(0, items);
        }else{
            mItems.addAll(items);
        }
    }
    /**
     * Loads a separate AnimationDrawable on each call and sets it as the view's background, then
     * clears the image bitmap so the frames show through before starting it.
     */
    protected void start(ImageView voicePlay){
        AnimationDrawable frameAnim = (AnimationDrawable) mContext.getResources()
                .getDrawable(R.drawable.voice_play_anim);
        // 开始动画
        if (frameAnim != null && !frameAnim.isRunning()) {
            voicePlay.setBackgroundDrawable(frameAnim);
            voicePlay.setImageBitmap(null);
            frameAnim.start();
            // 获取index为5的帧动画的占用持续时间

            Log.i("main", "index 为" + 5 + "的帧持续时间为：" + frameAnim.getDuration(5)
                    + "毫秒");
            // 获取当前AnimationDrawable的帧数量
            Log.i("main", "当前AnimationDrawable一共有"
                    + frameAnim.getNumberOfFrames() + "帧");
        }
    }


    /**
     * Stops the constructor's drawable only if it is running.
     */
    protected void stop() {
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    /**
     * Implemented by the fragment side; comment and share taps go through the delegete field.
     */
    public interface  LiveFragmentDeleget{
        public void commentsImageClick(Long liveId);
        public void shareImageClick(String title,Long liveId);
    }

    //用于暂停语音文件和开启语音文件
    public interface  LiveAdapterDelegete{
        /**
         * Receives the tapped play icon and the row view that holds it.
         */
        public void voicePlay(final int position,ImageView voicePlay,View convertView);

    }
    /**
     * Returns the same live list as getItems.
     */
    public ArrayList<LiveBean> getArray(){
        return this.mItems;
    }






}
