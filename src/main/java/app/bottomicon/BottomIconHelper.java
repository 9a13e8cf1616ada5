/*
 * Manages the icons of the home screen's bottom tabs. buildIconConfig turns the first five list
 * elements into an IconConfig. downloadIcon fetches one image on its own thread through
 * IconDownloader and records the saved file path in the map of UserManager's BottomIconBean.
 * applyIconDrawables loads saved files into a checked/unchecked StateListDrawable on a
 * RadioButton. Checked paths are keyed by the tab index and unchecked paths by the index plus one,
 * and "icon_finish" is posted on RxBus once the map holds ten or more keys.
 */
package app.bottomicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

import com.dalterex.news.common.bean.BottomIcon;
import com.dalterex.news.common.bean.BottomIconBean;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import app.upload.UserManager;
import bus.RxBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 用于管理和操作首页底部tab显示的图标
 */
public class BottomIconHelper {

    /**
     * Shared by all calls: each applyIconDrawables call replaces both, so they hold only the
     * drawables from the latest call.
     */
    private static Drawable checkedDrawable;
    private static Drawable uncheckedDrawable;

    /**
     * 构建底部图标的配置对象
     * @param o 图标列表
     * @return icon config
     */
    public static IconConfig buildIconConfig(List<BottomIcon> o){
        // Needs at least five elements, each with a non-null getUrl(), or get and the chained
        // calls throw; elements after the fifth are ignored.
        IconConfig iconConfig = new IconConfig();
        IconList iconList = new IconList();

        // Indices step by two, giving 0, 2, 4, 6 and 8, so each odd number is free for that tab's
        // unchecked key in downloadIcon.
        IconEntry tab1 = new IconEntry(0,o.get(0).getName(),o.get(0).getUrl().getChecked(),o.get(0).getUrl().getUnchecked());
        IconEntry tab2 = new IconEntry(2,o.get(1).getName(),o.get(1).getUrl().getChecked(),o.get(1).getUrl().getUnchecked());
        IconEntry tab3 = new IconEntry(4,o.get(2).getName(),o.get(2).getUrl().getChecked(),o.get(2).getUrl().getUnchecked());
        IconEntry tab4 = new IconEntry(6,o.get(3).getName(),o.get(3).getUrl().getChecked(),o.get(3).getUrl().getUnchecked());
        IconEntry tab5 = new IconEntry(8,o.get(4).getName(),o.get(4).getUrl().getChecked(),o.get(4).getUrl().getUnchecked());

        iconList.items.clear();
        iconList.items.add(tab1);
        iconList.items.add(tab2);
        iconList.items.add(tab3);
        iconList.items.add(tab4);
        iconList.items.add(tab5);

        iconConfig.list=iconList;

        return iconConfig;
    }


    /**
     * Returns null for a null or empty path, when StorageHelper.isStorageReady() is false, when no
     * file exists there, or when BitmapFactory cannot decode it.
     */
    private static Bitmap getBitmap(String path){
        if(path!=null&&path.length()>0){
            if(StorageHelper.isStorageReady()){
                File file = new File(path);
                if(file.exists()){
                    return BitmapFactory.decodeFile(path);
                }
            }
        }
        return null;
    }

    /**
     * 下载并储存图标
     * @param index 图标所在项的索引
     * @param name 图标名称
     * @param isChecked 是否为checked
     * @param url 图标链接
     */
    public static void downloadIcon(final int index, final String name, final boolean isChecked, final String url, Context context){
        // The callback uses the index and isChecked handed back by IconDownloader, which shadow
        // the outer parameters of the same names.
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onDownloaded(String url, int index, boolean isChecked, String path) {
                //下载完成,保存图标路径
                synchronized (BottomIconHelper.class) {
                // Runs on the download thread, so downloads can finish together; the class lock
                // keeps their read, put and save of the shared map from interleaving.
                UserManager manager =  UserManager.getInstance();
                BottomIconBean bottomIconBean = manager.getBottomIconBean();
                HashMap<Integer,String> map = bottomIconBean.getHm();
                // With tab index 2 the checked path goes to key 2 and the unchecked to key 3; a
                // repeat download replaces the path instead of adding a key.
                if(isChecked){
                    map.put(index,path);
                }else{
                    map.put(index+1,path);
                }
                //更新映射集合
                bottomIconBean.setHm(map);
                manager.saveBottomIconBean(bottomIconBean);
                // Every completion that leaves ten or more keys posts the event again, not just
                // the first.
                if(map.size()>=10)
                    RxBus.getInstance().post("icon_finish",true);
                }
            }
            // A failure leaves the map unchanged, so the event waits until another download fills
            // the missing key.
            @Override
            public void onFailed() {
                //下载失败时不做处理
            }
        };
        // Each call starts its own thread and returns at once; the result arrives only through the
        // callback.
        IconDownloader iconDownloader = new IconDownloader(context,name,url,index,isChecked,callback);
        DownloadThread thread = new DownloadThread(iconDownloader);
        thread.start();
    }

    /**
     * 用于将下载的icon图标应用到tab上面
     * @param rb 需要应用图标的RadioButton实例
     * @param checkedUrl 原始图标地址
     * @param uncheckedUrl 原始地址
     * @return 生成的Drawable数组
     */
    public static Drawable[] applyIconDrawables(Context context,RadioButton rb,String checkedUrl,String uncheckedUrl){
        // The checkedUrl and uncheckedUrl values are read as local file paths through getBitmap.
        StateListDrawable drawable = new StateListDrawable();
        Bitmap uncheckedBitmap = getBitmap(uncheckedUrl);
        Bitmap checkedBitmap = getBitmap(checkedUrl);
        uncheckedDrawable=new BitmapDrawable(uncheckedBitmap);
        checkedDrawable =new BitmapDrawable(checkedBitmap);
        // StateListDrawable takes the first matching state set, so the checked entry goes first
        // and the negated entry covers every other state.
        drawable.addState(new int[]{android.R.attr.state_checked},checkedDrawable);
        drawable.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
        // setCompoundDrawables draws with the drawable's own bounds, so a 22dp square in pixels is
        // set before attaching it above the text.
        int px = DeviceInfoUtil.dp2px(context,22);
        drawable.setBounds(0, 0, px, px);
        rb.setCompoundDrawables(null, drawable,null, null);

        // The second element is the unchecked image alone, next to the full state list.
        return new Drawable[]{drawable, uncheckedDrawable};
    }

    private static class DownloadThread extends Thread{
        public DownloadThread(Runnable target) {
            super(target);
        }
    }
}
