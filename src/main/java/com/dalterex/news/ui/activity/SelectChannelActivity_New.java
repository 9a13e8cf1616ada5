/*
 * Lets the user pick at most three channel types from a grid and shows each chosen type's channels
 * as round avatar views inside a MobikeView whose bodies are moved by the accelerometer. Selecting
 * a type adds its channels without duplicates. Deselecting a type rebuilds the circles from the
 * remaining selected types. Tapping a circle removes that channel, and any selected type left with
 * no visible channels is dropped too. The done button stores the selection, sends it through
 * ProfessionPresenter and tells other screens over RxBus. The jump button skips to MainActivity,
 * and a successful reply in onCharactersSubmitted saves the names on the stored login user.
 */
package com.dalterex.news.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ChannelBean;
import com.dalterex.news.common.bean.ChannelType;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.widgets.ToastUtils;
import com.dalterex.news.common.widgets.zhcustom.AvatarImageView;
import com.mobike.library.MobikeView;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.presenter.ProfessionPresenter;

import bus.RxBus;

import toast.ToastUtil;

import view.ChannelDataListener;

import util.ListUtil;

public class SelectChannelActivity_New extends NBaseActivity implements ChannelDataListener {
    private MobikeView mobikeView;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Holds at most three types, enforced by the grid click handler. Entries are added in the same
     * step as their check icon in selectedIcons, and removeEmptyTypes relies on index i naming
     * both a type and its icon.
     */
    private ArrayList<ChannelType> selectedTypes = new ArrayList<>();
    private List<ChannelType> channelTypes = new ArrayList<>();
    private TextView finishButton;
    private TextView jumpButton;
    private GridView channelGrid;
    private ProfessionPresenter pageTracker;
    /**
     * Check-mark icons of the selected grid cells, kept parallel to selectedTypes so they can be
     * hidden when their type is dropped.
     */
    private ArrayList<ImageView> selectedIcons = new ArrayList<>();
    private ChannelAdapter adapter;
    private ImageView backIcon;
    private boolean fromCircle; //从专栏进入
    /**
     * Channels currently drawn as circles, in the same order as the MobikeView children, so a
     * child's indexOfChild doubles as its index here.
     */
    private ArrayList<ChannelBean> shownChannels = new ArrayList<>();
    /**
     * Channels the user tapped away; refreshChannels filters them out when it rebuilds the
     * circles.
     */
    private ArrayList<ChannelBean> removedChannels = new ArrayList<>();
    /**
     * Union of the channels of the selected types, without the removed ones filtered out;
     * updateSelectedChannels checks it to avoid adding a channel twice.
     */
    private ArrayList<ChannelBean> allChannels = new ArrayList<>();
    /**
     * Created lazily on first use by randomColorIndex.
     */
    private Random random;
    /**
     * Five entries, matching the 0 to 4 range returned by randomColorIndex.
     */
    public final int[] textColors = {-14550,
            -9835826,
            -2919178,
            -11750404,
            -499085
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the screen full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_channel_new;
    }

    @Override
    protected void init() {
        // Read first because initViews uses it to choose between showing the back icon and the
        // jump button.
        fromCircle = getIntent().getBooleanExtra("fromCircle", false);
        super.init();

        // The presenter gets the page name and this activity; onChannelTypesLoaded is the listener
        // method that appends the loaded types to the grid.
        pageTracker = new ProfessionPresenter(this, "pg_select_channel");
        pageTracker.loadProfessions();

        // Only the accelerometer is used; its listener is registered in onResume and unregistered
        // in onDestroy.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    protected void initViews() {
        super.initViews();
        backIcon = findViewById(R.id.img_left);
        mobikeView = (MobikeView) findViewById(R.id.mobike_view);
        channelGrid = (GridView) getView(R.id.gridView);
        finishButton = (TextView) getView(R.id.tv_select_done);
        jumpButton = (TextView) getView(R.id.tv_jump);

        finishButton.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);

        if(fromCircle) {
            backIcon.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.GONE);
        }else {
            backIcon.setVisibility(View.GONE);
            jumpButton.setVisibility(View.VISIBLE);
        }

        // The adapter keeps a reference to channelTypes itself, so appending to that list and
        // calling notifyDataSetChanged is enough to show new types.
        adapter = new ChannelAdapter(channelTypes, this);
        channelGrid.setAdapter(adapter);

        channelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each grid cell carries its own check icon, which is shown or hidden to mark
                    // selection.
                    final ImageView icon = (ImageView) view.findViewById(R.id.img_cover);
                    final ChannelType channelType = channelTypes.get(position);
                    // With three types already chosen, a click can only deselect. A click on an
                    // unselected type shows a toast and returns early, so the button visibility
                    // below is left unchanged.
                    if (selectedTypes.size() >= 3) {
                        if (selectedTypes.contains(channelType)) {
                            icon.setVisibility(View.GONE);
                            selectedTypes.remove(channelType);
                            selectedIcons.remove(icon);
                            // Deselecting rebuilds all circles from the types still in
                            // selectedTypes, which no longer holds this one.
                            refreshChannels(channelType.getChannel());
                        } else {
                            // Phones for which is8848Phone returns true get the ToastUtils toast
                            // with LENGTH_LONG; the rest use ToastUtil.
                            if(!NotificationUtils.is8848Phone()) {
                                ToastUtil.show("最多只能选择三个角色~");
                            } else{
                                ToastUtils.makeText(SelectChannelActivity_New.this, "最多只能选择三个角色", Toast.LENGTH_LONG).show();
                            }
                            return;
                        }
                    } else {
                        if (selectedTypes.contains(channelType)) {
                            icon.setVisibility(View.GONE);
                            selectedTypes.remove(channelType);
                            selectedIcons.remove(icon);
                            refreshChannels(channelType.getChannel());
                        } else {
                            selectedTypes.add(channelType);
                            selectedIcons.add(icon);
                            icon.setVisibility(View.VISIBLE);
                            // The check icon scales from 0 to 1 over 200 ms on both axes.
                            ObjectAnimator iconAnimatorX = ObjectAnimator.ofFloat(icon, "scaleX", 0f, 1f);
                            ObjectAnimator iconAnimatorY = ObjectAnimator.ofFloat(icon, "scaleY", 0f, 1f);
                            iconAnimatorX.setDuration(200);
                            iconAnimatorY.setDuration(200);
                            iconAnimatorX.start();
                            iconAnimatorY.start();
                            // Only the channels of the new type that are not already on screen
                            // become new circles.
                            updateSelectedChannels(channelTypes.get(position).getChannel());
                        }
                    }
                // The done button appears once at least one type is chosen. Outside the circle
                // entry, the jump button takes its place whenever nothing is chosen.
                if (ListUtil.isEmpty(selectedTypes)) {
                    finishButton.setVisibility(View.GONE);
                    if(!fromCircle) {
                        jumpButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    finishButton.setVisibility(View.VISIBLE);
                    if(!fromCircle) {
                        jumpButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Works on a copy, so the type's own channel list is never changed. When no circle is shown,
     * it starts over: allChannels and removedChannels are cleared and every channel is drawn.
     * Otherwise retainAll and removeAll, which use ChannelBean.equals, keep only new channels. For
     * example, with allChannels {A,B} and incoming {B,C}, samechannel is {B}, so only C is drawn
     * and appended.
     */
    private void updateSelectedChannels(ArrayList<ChannelBean> channelBeans) {
        ArrayList<ChannelBean> normalChannels = new ArrayList<>();
        normalChannels.addAll(channelBeans);
        if (ListUtil.isEmpty(shownChannels)) {
            allChannels.clear();
            removedChannels.clear();
            allChannels.addAll(channelBeans);
            shownChannels.addAll(channelBeans);
            showChannelViews(shownChannels);
        } else {
            ArrayList<ChannelBean> samechannel = new ArrayList<ChannelBean>(normalChannels);
            samechannel.retainAll(allChannels);
            normalChannels.removeAll(samechannel);
            showChannelViews(normalChannels);
            shownChannels.addAll(normalChannels);
            allChannels.addAll(normalChannels);
        }
    }

    /**
     * Each channel becomes one AvatarImageView added to the MobikeView with 50 dp square, centered
     * FrameLayout params, in list order so child order matches shownChannels.
     */
    private void showChannelViews(ArrayList<ChannelBean> b) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(50), dpToPx(50));
        params.gravity = Gravity.CENTER;
        for(int i = 0; i < b.size(); i ++) {
            AvatarImageView imageView = new AvatarImageView(getApplicationContext());
            imageView.setLayoutParams(new Gallery.LayoutParams(DeviceInfoUtil.dp2px(this,250), DeviceInfoUtil.dp2px(this,250)));
            imageView.setTextAndColor(b.get(i).getChannel_name(),textColors[randomColorIndex()]);
            // Names of three characters get a text ratio of 0.3 and names of four or more get 0.2;
            // shorter names keep the view's default ratio.
            if(b.get(i).getChannel_name().length() == 3) {
                imageView.setTextRatio(0.3f);
            }else if(b.get(i).getChannel_name().length() >= 4) {
                imageView.setTextRatio(0.2f);
            }
            imageView.setTag(R.id.mobike_view_circle_tag, Boolean.TRUE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    // The channel is recorded as removed before it leaves shownChannels, so a
                    // later refreshChannels will not bring it back.
                    removedChannels.add(shownChannels.get(mobikeView.indexOfChild(v)));
                    shownChannels.remove(mobikeView.indexOfChild(v));
                    // Removing the last circle resets the whole selection: types, icons and
                    // circles are cleared, and the buttons return to their empty-selection state.
                    if(ListUtil.isEmpty(shownChannels)){
                        selectedTypes.clear();
                        mobikeView.removeAllViews();
                        for(int i = 0; i < selectedIcons.size(); i ++) {
                            selectedIcons.get(i).setVisibility(View.GONE);
                        }
                        selectedIcons.clear();
                        finishButton.setVisibility(View.GONE);
                        if(!fromCircle) {
                            jumpButton.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Some circles remain, so any selected type whose channels are now all
                        // gone is deselected.
                        removeEmptyTypes();
                    }
                    mobikeView.removeView(v);
                    // The physics world is updated after the view leaves MobikeView so the removed
                    // body is no longer simulated.
                    mobikeView.getmMobike().update();
                }
            });
            mobikeView.addView(imageView, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI limits the event rate to what the animation needs. The analytics page
        // start here is paired with onPageEnd in onPause.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        MobclickAgent.onPageStart("选择频道");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择频道");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(sensorListener, sensor);
        ToastUtils.reset();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The physics simulation is stopped and started together with the activity's visibility.
        mobikeView.getmMobike().onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mobikeView.getmMobike().onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                recordBehaviorWithPageName("pg_select_channel","click", "click_pg_select_channel_back", null);
                finish();
                break;
            case R.id.tv_select_done:
                // The selection is stored and sent before the click is logged. The names are then
                // joined with a trailing comma that is cut off before use, so types A and B give
                // "A,B," and then "A,B".
                saveSelectedChannels();
                recordFinishClick();
                String typeStr = "";
                if(selectedTypes != null && selectedTypes.size() > 0) {
                    for (ChannelType channelType : selectedTypes) {
                        typeStr += channelType.getName() +",";
                    }
                }
                // From the circle entry, an empty selection sends an empty string. Two RxBus
                // events also tell other screens to reload news channels and which circles were
                // chosen.
                if(fromCircle) {
                    Hawk.put("hasUploadChannel", false);
                    Hawk.put("jump_select_channel", false);
                    pageTracker.changeCharacters(TextUtils.isEmpty(typeStr)? "" : typeStr.substring(0, typeStr.length() - 1));
                    RxBus.getInstance().post("update_news_channel", "update_news_channel");
                    RxBus.getInstance().post("select_circle", TextUtils.isEmpty(typeStr)? "" : typeStr.substring(0, typeStr.length() - 1));
                }else {
                    Hawk.put("hasUploadChannel", false);
                    Hawk.put("jump_select_channel", false);
                    pageTracker.changeCharacters(typeStr.substring(0, typeStr.length() - 1));
                }
                break;
            case R.id.tv_jump:
                recordBehaviorWithPageName("pg_select_channel","click", "click_jump", null);
                // Skipping stores a flag that the channel step was skipped and opens MainActivity
                // in place of this screen.
                Hawk.put("jump_select_channel", true);
                GOTO(MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * Unlike the done handler, this keeps the trailing comma, so types A and B are stored under
     * "selectChannel" and submitted as "A,B,".
     */
    private void saveSelectedChannels() {
        String typeStr = "";
        for (int i = 0; i < selectedTypes.size(); i++) {
            typeStr += selectedTypes.get(i).getName() + ",";
        }
        Hawk.put("selectChannel", typeStr);
        pageTracker.submitProfession(typeStr);
    }

    /**
     * Loaded types are appended, not swapped in; on failure or null the grid stays as it is.
     */
    @Override
    public void onChannelTypesLoaded(boolean success, List<ChannelType> channelTypes) {
        if (success && channelTypes != null) {
            this.channelTypes.addAll(channelTypes);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter over the shared channelTypes list. getItem and getItemId both return the
     * position, and each cell's icon is picked by position from the nine entries of iconResIds.
     */
    private class ChannelAdapter extends BaseAdapter {
        private Context context;
        private List<ChannelType> channels;
        private int[] iconResIds = new int[]{
                R.mipmap.ic_search_subscribe_01c4,
                R.mipmap.shell_ic_profession_1,
                R.mipmap.shell_ic_profession_2,
                R.mipmap.shell_ic_profession_3,
                R.mipmap.shell_ic_profession_4,
                R.mipmap.shell_ic_profession_5,
                R.mipmap.shell_ic_profession_6,
                R.mipmap.shell_ic_profession_7,
                R.mipmap.shell_ic_profession_8
        };
        public ChannelAdapter(List<ChannelType> channels, Context context) {
            this.context = context;
            this.channels = channels;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_channel, null);
                // Cells are a third of the screen wide and that tall, with 10 dp taken off the
                // width. On a 1080 px screen at density 3, the width is 360 - 30 = 330 px and the
                // height is 360 px.
                int width = getResources().getDisplayMetrics().widthPixels/3;
                convertView.setLayoutParams(new AbsListView.LayoutParams(width - dpToPx(10), width));
                ViewHolder holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
                convertView.setTag(holder);
            }
            // The holder is read from the tag for both new and recycled views, so each cell looks
            // up its children only once.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            ChannelType channelType = channels.get(position);
            holder.titleView.setText("#" +channelType.getName()+"     ");
            holder.iconView.setImageResource(iconResIds[position]);
            return convertView;
        }
    }
    private class ViewHolder{
        TextView titleView;
        ImageView iconView;
    }

    /**
     * Adds 0.5 before truncating so the value rounds to the nearest pixel: 50 dp at density 3
     * gives 150.5, which becomes 150.
     */
    private int dpToPx(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Logs the shown channels and the selected types as their toString text under channel_names
     * and style_names in one JSON string.
     */
    private void recordFinishClick() {
        String styleNames = "";
        if(shownChannels != null) {
            styleNames = selectedTypes.toString();
        }
        recordBehaviorWithPageName("pg_select_channel","click","click_select_finish",
            JsonUtil.getJsonStr("channel_names", shownChannels != null ? shownChannels.toString(): "","style_names", styleNames));
    }

    private int randomColorIndex() {
        if(random == null) {
            random = new Random();
        }
        // Returns 0 to 4, one index per entry of textColors.
        return random.nextInt(5);
    }

    /**
     * Rebuilds the circles from scratch as the union of the selected types' channels, without
     * duplicates, and then drops those the user tapped away. With X {A,B} and Y {B,C} selected and
     * A removed, the union is A,B,C, shownChannels becomes B,C and allChannels becomes A,B,C.
     */
    private void refreshChannels(ArrayList<ChannelBean> channelBeans) {
        ArrayList<ChannelBean> showChannels = new ArrayList<>();
        for(ChannelType channelType : selectedTypes) {
            if(showChannels.size() == 0) {
                showChannels.addAll(channelType.getChannel());
            }else {
                for(int i = 0; i < channelType.getChannel().size(); i ++) {
                    ChannelBean channelBean = channelType.getChannel().get(i);
                    if(showChannels.contains(channelBean)) {
                        continue;
                    }
                    showChannels.add(channelBean);
                }
            }
        }
        shownChannels.clear();
        shownChannels.addAll(showChannels);
        for(ChannelBean removeChannel : removedChannels){
            shownChannels.remove(removeChannel);
        }
        allChannels.clear();
        allChannels.addAll(showChannels);
        // All old circles are removed and the physics world updated before the new set is drawn,
        // so no stale bodies remain.
        mobikeView.removeAllViews();
        mobikeView.getmMobike().update();
        showChannelViews(shownChannels);
    }

    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            // The x reading is negated and the y reading doubled before being passed to the
            // physics world.
            mobikeView.getmMobike().onSensorChanged(-event.values[0], event.values[1] * 2);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * For each selected type, intersects a copy of its channels with shownChannels. When nothing
     * is left, the type is removed together with the icon at the same index, and the method calls
     * itself to scan the shortened list again.
     */
    private void removeEmptyTypes() {
        for(int i = 0; i < selectedTypes.size(); i ++) {
            ChannelType channelType = selectedTypes.get(i);
            List<ChannelBean> channelBeans = new ArrayList<ChannelBean>(channelType.getChannel());
            channelBeans.retainAll(shownChannels);
            if(ListUtil.isEmpty(channelBeans)) {
                selectedTypes.remove(channelType);
                selectedIcons.get(i).setVisibility(View.GONE);
                selectedIcons.remove(i);
                removeEmptyTypes();
            }
        }
    }

    @Override
    public void onCharactersSubmitted(boolean success, String msg) {
        // The loading indicator is dismissed first on success and on failure; on failure, a
        // non-empty server message is shown as a toast.
        dismissLoading();
        if (!success) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            }
            return;
        }

        // After a successful server reply, the names of the selected types are saved on the stored login
        // user as its characters.
        Login user = SharepreferenceUtil.builder(this).getLoginUser();
        List<String> characters = new ArrayList<>();
        for (ChannelType type : selectedTypes) {
            characters.add(type.getName());
        }
        user.setCharacters(characters);
        SharepreferenceUtil.builder(this).saveLoginUser(user);
        // From the circle entry the screen shows a success toast and just closes; otherwise it
        // continues into MainActivity.
        if (fromCircle) {
            ToastUtil.show("修改成功");
            finish();
        } else {
            GOTO(MainActivity.class);
            finish();
        }
    }
}
