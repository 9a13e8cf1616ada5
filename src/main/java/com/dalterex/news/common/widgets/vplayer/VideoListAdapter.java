/*
 * A RecyclerView adapter that binds video items to holders, each holding a player inside a 16:9
 * PlayerContainer. Binding fills the text and praise icon, sets up the player, loads the cover
 * with Glide, and routes share, comment and praise clicks to the feed listener. It also forwards
 * the player's completion, play-click and play-next-tip events to optional listeners. The item at
 * itemPosition starts playing by itself on bind, and DURATION ms later the animation-finish
 * listener is told. Every listener is read when its event fires and is null-checked, so each can
 * be set or replaced at any time.
 */
package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Delay in milliseconds between auto-starting the item at itemPosition and calling
   * onAnimationFinish.
   */
  public static final long DURATION = 300;

  public interface OnVideoPlayCompleteListener {
    void playNextVideo();

    void showWillPlayNextTip();
  }

  public interface OnVideoPlayClickListener {
    void scrollToPosition(int position);
  }

  public interface OnAttachAnimationFinishListener {
    void onAnimationFinish();
  }

  /**
   * Each callback receives the position captured at bind time and the item read from mList when
   * the click happens.
   */
  public interface OnHolderVideoFeedListener {
    void intentComment(int position, TabItem.ItemContent<Video> itemContent);

    void videoPraise(View view, int position, TabItem.ItemContent<Video> itemContent);

    void videoShare(int position, TabItem.ItemContent<Video> itemContent);
  }





  public class VideoHolder extends RecyclerView.ViewHolder {

    JZVideoPlayerStandard player;
    PlayerContainer container;
    TextView tv_video_source;
    ImageView exclusive;
    ImageView iv_share;

    TextView tv_comment_num, tv_praise_num;
    ImageView img_prise;

    RelativeLayout bottomLayout;
    //评论,点赞
    View video_bottom, rl_prise_item;
    TextView title;

    public VideoHolder(View view) {
      super(view);
      // The container is fixed at height 9 to width 16, so its onMeasure gives it a height of
      // width*9/16.
      container = ((PlayerContainer) view.findViewById(R.id.container)).setHeightRatio (9).setWidthRatio(16);
      player = (JZVideoPlayerStandard) view.findViewById(R.id.player);
      tv_video_source = (TextView) view.findViewById(R.id.tv_video_userName);
      exclusive = (ImageView) view.findViewById(R.id.exclusive);
      iv_share = (ImageView) view.findViewById(R.id.iv_share);

      tv_comment_num = ((TextView) view.findViewById(R.id.tv_comment_num));
      rl_prise_item = view.findViewById(R.id.rl_prise_item);
      img_prise = (ImageView) view.findViewById(R.id.img_prise);
      tv_praise_num = (TextView) view.findViewById(R.id.tv_praise_num);

      video_bottom =  view.findViewById(R.id.video_bottom);
      title = (TextView) view.findViewById(R.id.video_title);
    }

    /**
     * 点赞
     * @param isPraised
     * @param praiseCount
     */
    public void refrshPraise(int isPraised, int praiseCount, int commentCount) {
      // isPraised equal to 1 selects the praised icon; any other value shows the plain icon, the
      // same rule onBindViewHolder uses.
      img_prise.setImageResource ( isPraised == 1?R.mipmap.videolist_has_praise:R.mipmap.videolist_play_praise );
      tv_comment_num.setText ( "" + commentCount );
      tv_praise_num.setText ( "" + praiseCount );
    }
  }

  private Context mContext;
  private List<TabItem.ItemContent<Video>> mList;
  //播放完成是回调
  private OnVideoPlayCompleteListener completeListener;
  //图片跟随动画结束后的回调
  private OnAttachAnimationFinishListener onAnimationFinishListener;
  //点击播放时滚动到对应位置的回调
  private OnVideoPlayClickListener playClickListener;

  /**
   * Position that starts playing on bind; this happens on every bind of that position, including
   * rebinds.
   */
  private int itemPosition;

  public void setCompleteListener(OnVideoPlayCompleteListener completeListener) {
    this.completeListener = completeListener;
  }

  public void setOnAnimationFinishListener(OnAttachAnimationFinishListener listener) {
    onAnimationFinishListener = listener;
  }

  public void setPlayClickListener(OnVideoPlayClickListener playClickListener) {
    this.playClickListener = playClickListener;
  }

  public VideoListAdapter(Context context, List<TabItem.ItemContent<Video>> list, int itemPosition) {
    mContext = context;
    mList = list;
    this.itemPosition = itemPosition;
  }

  @Override
  public int getItemViewType(int position) {
    // There is a single view type, so every holder is a VideoHolder, which the cast in
    // onBindViewHolder relies on.
    return 0;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, but onBindViewHolder still reads mList directly.
    return mList == null ? 0 : mList.size ();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    final VideoHolder holder = (VideoHolder) viewHolder;
    final Video mContent = mList.get(position).mContent;

    holder.tv_video_source.setText ( mContent.getOrigin () );//昵称
    holder.exclusive.setVisibility ( mContent.getExclusive () ==1?View.VISIBLE:View.GONE );//独家
    holder.img_prise.setImageResource ( mContent.getIs_praise ()==1?R.mipmap.videolist_has_praise:R.mipmap.videolist_play_praise );
    holder.tv_comment_num.setText ( "" + mContent.getComment_count () );
    holder.tv_praise_num.setText ( ""+ mContent.getPraise_count () );
    // Speed and time text are reset on every bind because holders are recycled and may carry
    // values from an earlier item.
    holder.player.setSpeed("1.0x","pg_video_continu");

    // A zero duration sets an empty string, clearing any time text left over from a recycled
    // holder.
    if (mContent.getDuration () != 0)
      holder.player.setVideoTimeStr(DateUtil.formatLongToTimeStr(mContent.getDuration()));
    else
      holder.player.setVideoTimeStr("");
    //視頻
    holder.player.positionInList = position;
    holder.player.setUp(mContent.getUrl(), 0, mContent.getTitle());
    holder.player.setVideoList(true);
    holder.player.setPlayerContainer(holder.container);
    holder.player.setVideoActivity(true);
    // Completion calls playNextVideo whichever holder's player finished; the listener picks the
    // next item.
    holder.player.setOnVideoCompleteListener(new JZVideoPlayer.OnVideoCompleteListener() {
      @Override
      public void onVideoPlayComplete() {
        if (completeListener != null) {
          completeListener.playNextVideo();
        }
      }
    }).setOnVideoPlayClickListener(new JZVideoPlayerStandard.OnVideoPlayClickListener() {
      @Override
      public void videoPlayClick() {

        if (playClickListener != null) {
          // getLayoutPosition is read at click time, so it reflects where the holder is now rather
          // than the captured bind position.
          playClickListener.scrollToPosition(holder.getLayoutPosition());
        }
      }
    }).setOnVideoTimeChangeListener(new JZVideoPlayerStandard.OnVideoTimeChangeListener() {
      @Override
      public void showWillPlayNextTip() {
        // The tip fires only while this holder's player is the one JZVideoPlayerManager reports as
        // current, so inactive or recycled holders stay silent.
        if (JZVideoPlayerManager.getCurrentJzvd() == holder.player && completeListener != null) {
          completeListener.showWillPlayNextTip();
        }
      }
    });
    //图
    Glide.with(mContext).load(mContent.getImg_thum_url()).into(holder.player.coverImageView);
    //图片分享
    holder.iv_share.setOnClickListener ( new View.OnClickListener () {
      @Override
      public void onClick(View view) {
        // These click handlers use the position captured at bind time and look up the item in
        // mList only when clicked.
        if (listener != null)
          listener.videoShare ( position, mList.get ( position ) );
      }
    } );
    //进入评论页面
    holder.video_bottom.setOnClickListener ( new View.OnClickListener () {
      @Override
      public void onClick(View view) {
        if (listener != null)
          listener.intentComment ( position,mList.get ( position ));
      }
    } );

    //点赞
    holder.rl_prise_item.setOnClickListener ( new View.OnClickListener () {
      @Override
      public void onClick(View view) {
          if (listener != null){
            listener.videoPraise ( view,position,mList.get ( position ) );
          }

      }
    } );

    // Auto-start works by simulating a tap on the player's start button; the delayed post on the
    // container then notifies the listener after DURATION ms.
    if (position == itemPosition) {
      holder.player.startButton.performClick();
      holder.container.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (onAnimationFinishListener != null) {
            onAnimationFinishListener.onAnimationFinish();
          }
        }
      }, DURATION);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false, because RecyclerView adds the item view itself.
    return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_video, parent, false));
  }

  //动作的实现类
  private OnHolderVideoFeedListener listener;

  /**
   * Replaces any earlier listener; passing null turns the three click actions into no-ops.
   */
  public void registerVideoPlayerListener(OnHolderVideoFeedListener listener) {
    this.listener = listener;
  }
}
