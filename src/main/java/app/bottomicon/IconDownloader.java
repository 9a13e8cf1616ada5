/*
 * Downloads one icon image and saves it as a PNG file, then reports to a DownloadCallback. run()
 * blocks on a Glide FutureTarget for the bitmap at original size, so it has to run off the main
 * thread, as BottomIconHelper does. saveBitmap writes into a "headline" folder under the external
 * cache directory and stores the result in the file field. run's finally block checks that field
 * to choose onDownloaded or onFailed.
 */
package app.bottomicon;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IconDownloader implements Runnable  {
    private Context context;
    /**
     * Set by saveBitmap before writing; while it is still null, run reports failure.
     */
    private File file;
    private String url;
    private int index;                       //选项索引
    private String name;                     //选项名称
    private boolean isChecked;          //是否为checked图标,如果不是则为unchecked
    private DownloadCallback callback;

    public IconDownloader(Context context,String name,String url,int index,boolean isChecked,DownloadCallback callback){
        this.url=url;
        this.name=name;
        this.callback=callback;
        this.context=context;
        this.index=index;
        this.isChecked=isChecked;
    }

    public synchronized void saveBitmap(Context context,String name,boolean isChecked,Bitmap bitmap){
        // getExternalCacheDir() returns null when shared storage is unavailable; the resulting
        // exception reaches run's catch and ends in onFailed.
        String cacheDir = context.getExternalCacheDir().getPath();
        File _file = new File(cacheDir,"headline");
        if (!_file.exists()) {
            _file.mkdirs();
        }
        // With name "home" and checked set, the file is "homechecked.png"; a later download with
        // the same name and state overwrites it.
        String path = name+(isChecked ? "checked" : "unchecked")+".png";
        file=new File(_file,path);
        FileOutputStream fos=null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
            fos.flush();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(fos!=null){
                try {
                    fos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void run() {
        Bitmap bitmap=null;
        try{
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(context).asBitmap()
                            .load(url)
                            .into(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
            bitmap = futureTarget.get();
            if(bitmap!=null)
                saveBitmap(context,name,isChecked,bitmap);

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // the file stays unset when saving failed before it was created
            if(bitmap!=null&&file!=null&&file.exists()){
                // Called from finally, so each run ends in one of the two callbacks, on the
                // download thread.
                callback.onDownloaded(url,index,isChecked,file.getAbsolutePath());
            }else{
                callback.onFailed();
            }
        }
    }
}
