/*
 * Lets the user pick images from the device's first image folder in a three-column grid, or take a
 * new photo, and hands the result back as an "imgs_array" extra with result code 1. init reads the
 * limit, subscribes to RxBus cancel events that drop an image from the adapter's selection, then
 * asks for storage permission; once it is granted, ImageFolderLoader loads the folders and the
 * first one is shown. The grid header opens the camera behind a camera-permission check, and the
 * shot goes to a timestamped file whose path survives instance-state saving. A successful capture
 * is returned alone, while the finish label tracks the selection count from both the adapter
 * listener and the cancel events.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.ImagePickerAdapter;

import bus.RxBus;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.entry.Image;
import com.dalterex.news.common.tool.util.PermissionUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.PermissionDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import loader.ImageFolderLoader;

import model.ImageFolder;

import permission.PermissionRequester;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import toast.ToastUtil;

import util.ListUtil;

public class ImageSelectorActivity extends NBaseActivity {

    /**
     * Upper bound on selectable images, handed to the adapter; it stays 9 unless the "image_count"
     * extra says otherwise.
     */
    private int maxCount = 9;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private ImagePickerAdapter imageAdapter;

    private View headerView;
    /**
     * Passed to the ImagePickerAdapter constructor; nothing in this class reassigns it.
     */
    private boolean multiSelect = false;
    private ArrayList<ImageFolder> folders;
    private ImageFolder currentFolder;
    /**
     * Gains every image of each folder passed to showFolder; the finish button returns the
     * adapter's own selection, not this list.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Target file of the latest camera launch; onActivityResult needs it, so it is also written to
     * and read back from the saved instance state in case the activity is recreated while the
     * camera app is in front.
     */
    private File photoFile;

    private PermissionRequester permissionRequester;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_selector;
    }


    /**
     * Registered as a field so that onDestroy can unregister this exact Observable instance; the
     * subscription itself is made in init.
     */
    private Observable<Image> cancelSelectEvents = RxBus.get().register("CANCLE_SELECT_IMAGE", Image.class);
    @Override
    protected void init(){

        if(getIntent()!=null){
            // Read before super.init() so anything that call triggers already sees the caller's
            // limit rather than the default 9.
            maxCount = getIntent().getIntExtra("image_count",9);
        }
        super.init();
        // Delivery is moved to the main thread because the handler changes the adapter and the
        // finish label.
        cancelSelectEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Image>() {
                    @Override
                    public void call(Image image) {
                        if( image != null ){
                            // Removal goes through the adapter's list, so it depends on Image
                            // equality to find the matching entry.
                            imageAdapter.getSelectedImages().remove(image);
                            imageAdapter.notifyDataSetChanged();
                            finishView.setTextColor(getResources().getColor(R.color.color_0b90f3));
                            // The label shows the count in brackets and turns bold while anything
                            // is selected; e.g. cancelling one of two images shows a count of 1 in
                            // bold, and cancelling the last one switches to the grey, plain label
                            // with no count.
                            finishView.setText("完成"+"("+imageAdapter.getSelectedImages().size()+")");
                            if(imageAdapter.getSelectedImages().size()!=0){
                                finishView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            }
                            else{
                                finishView.setTextColor(getResources().getColor(R.color.cb8c8c8));
                                finishView.setText("完成");
                                finishView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            }
                        }
                    }
                });
        // Storage permission is requested last, after the cancel subscription exists; only a grant
        // leads to loadFolders.
        requestStoragePermission();
    }
    private PermissionDialog permissionDialog;

    private TextView cancelView;
    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        cancelView = (TextView)getView(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel records the click and closes the screen without setting a result.
                recordBehaviorWithPageName("pg_friend_publish_image","click","click_image_cancel",null);
                finish();
            }
        });
        finishView = (TextView) getView(R.id.finish);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected a toast is shown and the screen stays open; the click is
                // recorded in both branches.
                if ( ListUtil.isEmpty(imageAdapter.getSelectedImages()))
                {
                    ToastUtil.showText("您还没有选择照片哦");
                }
                else{
                    Intent intent = new Intent();
                    intent.putExtra("imgs_array", imageAdapter.getSelectedImages());
                    // The result code is 1, not Activity.RESULT_OK, so callers must check for 1.
                    setResult(1,intent);
                    finish();
                }
                recordBehaviorWithPageName("pg_friend_publish_image","click","click_image_finsh",null);
            }
        });
        setupGrid();
    }

    private TextView finishView;
    private void setupGrid(){
        // Three columns, with the inflated add-picture header as the first cell; tapping it starts
        // openCamera.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImagePickerAdapter(this, maxCount, multiSelect);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_add_picture, recyclerView, false);
        imageAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(imageAdapter);
        // Change animations are turned off so that items redrawn after a selection toggle are not
        // animated; the cast relies on the RecyclerView's item animator being a
        // SimpleItemAnimator.
        SimpleItemAnimator anim = (SimpleItemAnimator) recyclerView.getItemAnimator();
        anim.setSupportsChangeAnimations(false);
        imageAdapter.setHeaderListener(new ImagePickerAdapter.HeaderClickListener() {
            @Override
            public void onHeaderClick() {
                recordBehaviorWithPageName("pg_friend_publish_image","click","click_photo",null);
                openCamera();
            }
        });
        imageAdapter.setSelectionListener(new ImagePickerAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Image image,boolean isAdd,int selectCount) {
                // Same label rule as the cancel handler, driven by the count the adapter reports:
                // a count in brackets and bold when above zero, grey and plain at zero.
                finishView.setTextColor(getResources().getColor(R.color.color_0b90f3));
                finishView.setText("完成"+"("+selectCount+")");
                if(selectCount!=0){
                    finishView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else{
                    finishView.setTextColor(getResources().getColor(R.color.cb8c8c8));
                    finishView.setText("完成");
                    finishView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        });

    }

    /**
     * The folder list is stored as soon as the callback arrives, and the UI update is posted
     * through runOnUiThread so it runs on the main thread whichever thread calls back.
     */
    private void loadFolders() {
        ImageFolderLoader.load(this, new ImageFolderLoader.LoadCallback() {
            @Override
            public void onLoaded(ArrayList<ImageFolder> fs) {
                folders = fs;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (folders != null && !folders.isEmpty()) {
                            showFolder(folders.get(0));
                        }
                    }
                });
            }
        });
    }
    private void showFolder(ImageFolder folder) {
        // Skips a null folder, a call made before the adapter exists, and a folder equal to the
        // one already shown, so the list is not reset or scrolled for nothing.
        if (folder == null || imageAdapter == null || folder.equals(this.currentFolder)) {
            return;
        }
        currentFolder = folder;
        // The grid goes back to the top before the new folder's images replace the old ones.
        recyclerView.scrollToPosition(0);
        selectedImages.addAll(folder.getImages());
        imageAdapter.setImages(folder.getImages());
    }
    private void requestStoragePermission(){

        String status = Environment.getExternalStorageState();
        // Without mounted external storage the method returns quietly, and no folders are loaded.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The requester is created once and reused on later calls.
        if( null == permissionRequester){
            permissionRequester = new PermissionRequester(this);
        }

        permissionRequester
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean granted) {
                    // A denial is ignored, so the grid gets no images.
                    if(granted){
                        loadFolders();
                    }
                }
            });
    }

    /**
     * Creates the directory if it is missing and returns a File named prefix + "yyyyMMdd_HHmmss" +
     * suffix; the file itself is not created here, and two calls within the same second produce
     * the same name.
     */
    public File createImageFile(File dir,String prefix,String suffix) {
        if( !dir.exists() || !dir.isDirectory()){
            dir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis()));
        String imageFileName = prefix + timeStamp + suffix;
        File image = new File(dir, imageFileName);
        return image;
    }

    protected void openCamera() {

        boolean hasPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if(!hasPermission){

            // When the system will not show a rationale and earlier denials are recorded (count of
            // 1 or more), the denial is treated as final and handled by
            // PermissionUtils.checkPermission; otherwise an explanation dialog is shown first.
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA) &&
                    SharepreferenceUtils.builder(this).getInt("PERMISSION_CAMERA")>=1){
                PermissionUtils.checkPermission(this,Manifest.permission.CAMERA);
            }
            else {
                // The dialog is built once and kept until a permission result arrives, which
                // resets it to null so the next tap builds a fresh one.
                if (null == permissionDialog) {
                    permissionDialog = new PermissionDialog(this, R.string.permission1_title, R.string.permission1_positive);
                    permissionDialog.setAgreeListener(new PermissionDialog.PermissionListener() {
                        @Override
                        public void onDissmiss() {
                            new PermissionRequester(ImageSelectorActivity.this)
                                    .request(Manifest.permission.CAMERA)
                                    .subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                startCameraCapture(ImageSelectorActivity.this, 1001);
                                            } else {
                                                ToastUtil.showRes(R.string.permission1_denied);
                                                // Each denial increases the stored
                                                // "PERMISSION_CAMERA" count, which feeds the branch
                                                // above on the next tap.
                                                SharepreferenceUtils.builder(ImageSelectorActivity.this).putInt("PERMISSION_CAMERA",SharepreferenceUtils.builder(ImageSelectorActivity.this).getInt("PERMISSION_CAMERA")+1);
                                            }
                                            permissionDialog = null;
                                        }
                                    });
                        }
                    });
                }
                permissionDialog.show();
            }
        }
        else{
            // The request code 1001 matches the one checked in onActivityResult.
            startCameraCapture(this, 1001);
        }
    }

    /**
     * Broadcasts a media scan for the file so the new photo becomes visible to other apps.
     */
    public void notifyMediaScanner(Context context, File photoFile) {
        Intent mediaScanIntent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photoFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public String getFileProviderAuthority(Context context) {
        // FileProvider.getUriForFile needs an authority that matches a declared provider; here it
        // is the package name plus ".provider".
        return context.getPackageName() + ".provider";
    }
    public void startCameraCapture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The intent is not checked with resolveActivity, which returns null on Android 11+ without
        // a <queries> entry; when no camera app takes it, the start fails without a crash.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            File photoFile = null;
            String status = Environment.getExternalStorageState();
            // The photo goes to DCIM/camera on external storage when it is mounted, and to the
            // data directory otherwise.
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                photoFile = new File(Environment.getExternalStorageDirectory(),"/DCIM/camera/");
            } else {
                photoFile = Environment.getDataDirectory();
            }
            photoFile = createImageFile(photoFile, "IMG_", ".jpg");

            // Stored in the field before the camera starts so onActivityResult and
            // onSaveInstanceState can use it.
            this.photoFile = photoFile;
            if (photoFile != null) {
                Uri photoURI = null;
                if (Build.VERSION.SDK_INT <= 23) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    //imageUri下的路径需要在res/xml下的paths中给出
                    photoURI = FileProvider.getUriForFile(activity,
                            getFileProviderAuthority(activity),
                            photoFile);
                    List<ResolveInfo> resInfoList = activity.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        activity.grantUriPermission(packageName, photoURI,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }
            // If no activity handles the intent, the ActivityNotFoundException is caught and
            // printed, and the screen stays as it is.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result for request 1001 with a known file; the photo path is
        // wrapped in a one-element Image list and returned with code 1, and a cancelled capture
        // leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001 && photoFile != null) {
            // notify system
            notifyMediaScanner(ImageSelectorActivity.this, photoFile);
            Intent resultIntent = new Intent();
            ArrayList<Image> selectedImages = new ArrayList<>();
            Image image = new Image();
            image.setPath(photoFile.getAbsolutePath());
            selectedImages.add(image);
            resultIntent.putExtra("imgs_array", selectedImages);
            setResult(1, resultIntent);
            finish();

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the photo path is saved; onRestoreInstanceState rebuilds photoFile from it.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same Observable that was registered in the field initializer.
        RxBus.get().unregister("CANCLE_SELECT_IMAGE",cancelSelectEvents);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and pause here pair with the page start and resume calls in onResume for
        // analytics.
        MobclickAgent.onPageEnd("选择图片");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择图片");
        MobclickAgent.onResume(this);
    }


}
