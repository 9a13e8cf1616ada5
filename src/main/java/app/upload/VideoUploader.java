/*
 * Runs a single shared pipeline that uploads a local or content video to cloud storage, then
 * publishes it with a cover image to the news backend. startUpload records the inputs and queues
 * work on a single-thread executor; the work fetches an upload token, streams the file through the
 * Qiniu UploadManager, then posts the metadata and a Base64 JPEG cover. Each step reports a
 * numeric state via the main-thread Handler into dispatchState, which stores state and progress
 * and fans them out to registered listeners. retry resumes from the failed step, and
 * getPublishBean replays the current state to late listeners.
 */
package app.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PathUtils;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.HttpUtil;
import com.dalterex.news.common.bean.QNToken;
import com.dalterex.news.common.bean.VideoPublishBean;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.ApiConfig;
import util.ListUtil;

/**
 * 视频上传器(单例模式,具备重试功能)
 * 注意不需要上传的时候进行release()
 */

public class VideoUploader {
    /**
     * 上传状态监听
     */
public interface UploadListener {
    /**
     * 准备已经完成
     * @param videoPath 视频路径
     */
        void onPrepared(String videoPath);
        /**
         * 上传开始
         */
        void onUploadStarted();
        /**
         * 上传进度
         * @param progress 进度百分比 最大值100
         */
        void onProgress(int progress);
        /**
         * 视频文件上传成功
         */
        void onUploadSuccess();
        /**
         * 上传成功  远程服务器返回了播发成功的信息
         */
        void onPublishSuccess();
        /**
         * 发生错误
         */
        void onUploadError();
        /**
         * 复位状态
         */
        void onReset();

}

    /**
     * Every notify and progress call is posted here, so listener callbacks and writes to state and
     * progress run on the main thread.
     */
    private final Handler mainHandler=new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so a retry queued while an earlier task is still running waits for it
     * instead of overlapping.
     */
    private final ExecutorService executor= Executors.newSingleThreadExecutor();

    /**
     * Set by a successful token response; uploadVideo and publishVideo both read it, so it must be
     * non-null before either runs.
     */
    private QNToken uploadToken;
    private UploadManager uploadManager;
    private int editId;
    private String title;
    //真实文件名 (用于七牛上云)
    private String fileName;
    //封面图路径
    private String filePath;
    //视频文件路径
    private String videoPath;
    private int width,height;
    /**
     * Volatile because dispatchState writes it on the main thread while getState and retry may
     * read it from other threads.
     */
    private volatile int state;
    /**
     * Percent for state 6, 0 when a step starts, and -1 for error and publish-success states.
     */
    private int progress;
    private Uri videoUri;
    /**
     * Null whenever no listener is registered: addListener creates it lazily and removeListener
     * drops it when the last one leaves.
     */
    private ArrayList<UploadListener> listeners;

    private static VideoUploader instance=null;


    /**
     * 1 << 22 is 4,194,304 bytes (4 MiB), the put threshold handed to the SDK, and the
     * FileRecorder directory keeps resume records so resumable uploads can continue. If the
     * recorder cannot be created the IOException is only printed and uploadManager stays null.
     */
    private VideoUploader() {
        try {
            FileRecorder recorder = new FileRecorder(Utils.sdkDirectory() + "/recorder");
            Configuration config = new Configuration.Builder().putThreshold(1 << 22)
                    .useConcurrentResumeUpload(true)
                    .recorder(recorder)
                    .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2).build();
            uploadManager = new UploadManager(config);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单例模式 获取实例
     */
    public static VideoUploader getInstance(){
        // Double-checked locking: the unsynchronized check skips the lock once created, and the
        // second check inside stops two threads that both saw null from building two instances.
        if (instance==null)
        {
            synchronized (VideoUploader.class) {
                if (instance==null)
                {
                    instance=new VideoUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null path returns after storing the fields and making the directory, without
     * queueing work or changing state. Otherwise the Uri is chosen by form: content strings are
     * parsed as-is, on Q and later a file Uri is used, when isMaxN holds a FileProvider Uri under
     * authority "<package>.provider" is built, and below that a file Uri.
     */
    public void startUpload(Context context,String path,int id,String title,String coverPath,int width,int height) {
        this.editId=id;
        this.title=title;
        filePath = coverPath;
        videoPath = path;
        //下面保证图片压缩目录存在
        String targetDir = PathUtils.getInternalAppCachePath() + File.separator + "compress";
        File file = new File(targetDir);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }

        if (!TextUtils.isEmpty(path)) {

            if (PictureMimeType.isContent(path)) {
                videoUri = Uri.parse(path);
            } else {
                if (SdkVersionUtils.isQ()) {
                    videoUri = Uri.fromFile(new File(path));
                } else {
                    if (SdkVersionUtils.isMaxN()) {
                        videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
                    } else {
                        videoUri = Uri.fromFile(new File(path));
                    }
                }
            }
            this.width=width;
            this.height=height;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    //上云的文件名
                    fileName = System.currentTimeMillis()
                            + "_" + UserManager.getInstance().getUser().getUser_id();
                    // fileName takes the form "<millis>_<userId>" and is built on the worker
                    // before the token fetch, since uploadVideo uses it as the storage key.
                    fetchUploadToken();//任务分发开始
                }
            });
        }
    }

    /**
     * Nulls the list after clearing so the null checks elsewhere treat it as no listeners.
     */
    public void clearListeners(){
        if (listeners==null)
        {
            return;
        }
        listeners.clear();
        listeners=null;
    }

    public void removeListener(UploadListener listener){
        if (listeners==null)
        {
            return;
        }
        listeners.remove(listener);
        if (listeners.size()==0)
        {
            listeners=null;
        }
    }

    public void addListener(UploadListener listener){
        if (listeners==null)
        {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Listeners hear onReset before the fields are cleared, so they can still read getState while
     * handling it; progress is left untouched.
     */
    public void reset(){
        if (listeners!=null)
        {
            for (UploadListener listener : listeners) {
                listener.onReset();
            }
        }
        state=0;
        editId=0;
        title=null;
        fileName=null;
        uploadToken=null;
        width=0;
        height=0;
        filePath=null;
        videoPath=null;
        videoUri=null;
    }

    /**
     * Nulling instance makes the next getInstance build a fresh uploader with a new executor,
     * since a shut-down executor rejects further tasks.
     */
    public void release(){
        clearListeners();
        executor.shutdown();
        uploadManager = null;
        instance = null;
    }

    /**
     * Returns null when idle (state 0); otherwise it first replays the current state to listeners
     * so a screen that just attached shows the right step.
     */
    public VideoPublishBean getPublishBean(){
        if (state==0)
        {
            return null;
        }
        dispatchState(state,progress);
        return new VideoPublishBean(state,progress,videoPath);
    }

    /**
     * 重试上传
     */
    public void retry(){
        // States 4 (token failed) and 7 (upload failed) restart from the token; 10 (cover or
        // publish failed) repeats only the publish with the stored fileName and token. Any other
        // state does nothing.
        if (state==4||state==7)
        {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    fetchUploadToken();
                }
            });
        }
        else if (state==10)
        {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    publishVideo();
                }
            });
        }
    }

    /**
     * 获取上传Token
     */
    private void fetchUploadToken() {
        // State 3 reaches listeners as onPrepared(videoPath), posted before the network call.
        mainHandler.post(() -> notifyTokenFetching());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("file_type", "video");
            jsonObject.put("file_name", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestBody bodyToken = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        HttpUtil.postDataWithParame("page_bake_upload", ApiConfig.BASE_URL + "openNews/getUploadToken", bodyToken, new HttpUtil.ServerJSonCallBack() {
            @Override
            public void serverCallBackWithJson(String resultJson) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // A success response stores the token and chains straight into uploadVideo on
                    // the callback's thread; a false flag or unparsable JSON ends in state 4,
                    // which retry handles.
                    if (jsonObject.getBoolean("success")) {
                        uploadToken = com.alibaba.fastjson.JSON.parseObject(jsonObject.getJSONObject("data").toString(), QNToken.class);
                        uploadVideo();
                    } else {
                        uploadToken = null;
                        mainHandler.post(() -> notifyTokenFailure());
                    }
                } catch (JSONException e) {
                    mainHandler.post(() -> notifyTokenException());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传视频至七牛服务器
     */
    private void uploadVideo() {
        // With no videoUri nothing is posted, so the state stays at 3 from the token step.
        if (videoUri!=null)
        {
            mainHandler.post(() -> notifyUploadStarted());
            UploadOptions uploadOptions = new UploadOptions(null, null, true, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // SDK reports percent as 0 to 1; dispatchProgress turns e.g. 0.735 into state
                    // 6 with progress 73, the int cast truncating.
                    mainHandler.post(() -> dispatchProgress(percent));
                }
            }, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    // Always false, so this signal never cancels the upload.
                    return false;
                }
            });
            uploadManager.put(videoUri, NewsApplication.instance.getContentResolver(), fileName, uploadToken.getUploadToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A null info counts as failure; on success state 8 is posted and publishVideo
                    // runs right after, so the cover work happens on the completion callback's
                    // thread.
                    if (info != null && info.isOK()) {
                        mainHandler.post(() -> notifyUploadSuccess());
                        publishVideo();
                    } else {
                        mainHandler.post(() -> notifyUploadFailure());
                    }
                }
            }, uploadOptions);
        }
    }

    /**
     * 把图片文件编码为base64字符串(JPEG)
     */
    public String encodeImageBase64(String imgPath) {
        // Quality 100 keeps the stored cover at full JPEG quality; Base64 flag 0 is DEFAULT, which
        // inserts line breaks.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return android.util.Base64.encodeToString(stream.toByteArray(), 0);
    }

    /**
     * 上传视频信息  包括视频文件名  编辑ID  截图地址
     */
    private void publishVideo() {
        // An explicit cover path takes priority; otherwise a frame is grabbed from the video. Any
        // exception, or a null or empty result from createThumbnail, ends in state 10 before any
        // request is sent.
        String PreviewPicBase64 = null;
        try {
            if (filePath!=null)
                PreviewPicBase64 = encodeImageBase64(filePath);
            else
                PreviewPicBase64=createThumbnail();
        } catch (Exception e) {
            mainHandler.post(() -> notifyPrepareError());
            return;
        }
        if (TextUtils.isEmpty(PreviewPicBase64)) {
            mainHandler.post(() -> notifyPrepareEmpty());
            return;
        }

        // base64 图片上传路径
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("edit_id", editId);
            jsonObject.put("title", title);
            jsonObject.put("file_name", fileName);
            // file_type comes from the token response, so this step needs uploadToken set by an
            // earlier fetch.
            jsonObject.put("file_type", uploadToken.getFile_type());
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("upfile", PreviewPicBase64);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestBody bodyPublish = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        HttpUtil.postDataWithParame("page_back_upload", ApiConfig.BASE_URL + "release/openVideo", bodyPublish, new HttpUtil.ServerJSonCallBack() {
            @Override
            public void serverCallBackWithJson(String resultJson) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // On success the per-video fields are cleared before state 9 is posted, and
                    // the thumbnail cache directory is emptied; filePath and state are not touched
                    // here, state returning to 0 inside dispatchState.
                    if (jsonObject.getBoolean("success")) {
                        editId = 0;
                        title=null;
                        fileName=null;
                        uploadToken=null;
                        width=0;
                        height=0;
                        videoPath=null;
                        videoUri=null;
                        mainHandler.post(() -> notifyPublishSuccess());
                        PictureCacheManager.deleteCacheDirFile(PictureFileUtils.getVideoThumbnailDir(NewsApplication.getAppContext()));
                    } else {
                        mainHandler.post(() -> notifyPublishFailure());
                    }
                } catch (JSONException e) {
                    mainHandler.post(() -> notifyPublishFailure());
                    e.printStackTrace();
                }
            }
        });
    }

    public int getState() {
        return state;
    }

    /**
     * Returns null on any failure inside the try, which publishVideo maps to state 10 via its
     * empty check.
     */
    private String createThumbnail() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(NewsApplication.getAppContext(), videoUri);
            // 取得视频的第1秒作为缩略图
            frame = retriever.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            //判断图片是否需要压缩
            int size=Math.max(frame.getWidth(), frame.getHeight());
            // Scales the longer side down to 1280: a 1920x1080 frame gives ratio 1280/1920 ≈ 0.667
            // and becomes 1280x720, while a 1280x720 frame is left as is.
            if (size > 1280) //压缩尺寸
            {
                float radio=1280/(float)size;
                if (radio<1)
                {
                    Matrix matrix = new Matrix();
                    matrix.postScale(radio, radio);
                    frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
                }
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 60 keeps the Base64 string sent in the request small.
            frame.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            String encoded= Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block recycles the bitmap and releases the retriever on both success and
            // failure; encoded is already built by then, so recycling does not affect the return
            // value.
            if (frame != null) {
                frame.recycle();
            }
            retriever.release();
        }
        return null;
    }

    private void notifyTokenFetching(){
        dispatchState(3,0);
    }

    private void notifyTokenFailure(){
        dispatchState(4,-1);
    }

    private void notifyTokenException(){
        dispatchState(4,-1);
    }

    private void notifyPrepareError(){
        dispatchState(10,-1);
    }

    private void notifyPrepareEmpty(){
        dispatchState(10,-1);
    }

    private void notifyUploadStarted(){
        dispatchState(5,0);
    }

    private void dispatchProgress(double percent){
        dispatchState(6,(int) (percent * 100));
    }

    private void notifyUploadFailure(){
        dispatchState(7,-1);
    }

    private void notifyUploadSuccess(){
        dispatchState(8,0);
    }

    private void notifyPublishSuccess(){
        // Progress -1 marks a finished publish; dispatchState then moves the state to 0 after
        // notifying.
        dispatchState(9,-1);
    }

    private void notifyPublishFailure(){
        dispatchState(10,-1);
    }

    /**
     * 状态: 3 获取token中, 4 获取token失败, 5 上传开始, 6 上传进度, 7 上传失败,
     * 8 上传完成, 9 发布成功, 10 发布失败, 0 复位
     */
    private void dispatchState(int state,int progress){
        // State and progress are stored before the listener check so getState, retry and
        // getPublishBean see the latest step even with nobody listening.
        this.state=state;
        this.progress=progress;
        if (ListUtil.isEmpty(listeners))
        {
            // A finished publish frees the uploader for the next video even when no screen listens.
            if (this.state==9) this.state=0;
            return;
        }
        // States 4, 7 and 10 have no branch of their own and land in the final else as
        // onUploadError; 3 maps to onPrepared, 5 to onUploadStarted, 6 to onProgress, 8 to
        // onUploadSuccess, 9 to onPublishSuccess and 0 to onReset.
        if (this.state==3)
        {
            for (UploadListener listener : listeners) {
                listener.onPrepared(videoPath);
            }
        }else if (this.state==5)
        {
            for (UploadListener listener : listeners) {
                listener.onUploadStarted();
            }
        }else if (this.state==6)
        {
            for (UploadListener listener : listeners) {
                listener.onProgress(progress);
            }
        }else if (this.state==8)
        {
            for (UploadListener listener : listeners) {
                listener.onUploadSuccess();
            }
        }
        else if (this.state==9)
        {
            for (UploadListener listener : listeners) {
                listener.onPublishSuccess();
            }
            // Dropping to 0 after notifying means getPublishBean returns null afterwards and a
            // completed publish is not replayed.
            this.state=0;//将状态设置为复位状态
        }
        else if (this.state==0)
        {
            for (UploadListener listener : listeners) {
                listener.onReset();
            }
        }
        else{
            for (UploadListener listener : listeners) {
                listener.onUploadError();
            }
        }
    }
}
