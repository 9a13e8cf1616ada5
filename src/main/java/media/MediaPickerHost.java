package media;

import android.app.Activity;
import android.content.Intent;

/**
 * 网页里选文件: 打开系统的图片/视频选择, 结果以请求码 {@link ImagePicker#REQUEST_CODE} 回到页面的 onActivityResult.
 */
public class MediaPickerHost {

    public static class ImagePicker {
        public static final int REQUEST_CODE = 100;

        public static void pickImage(Activity activity) {
            pick(activity, "image/*");
        }

        public static void pickVideo(Activity activity) {
            pick(activity, "video/*");
        }

        private static void pick(Activity activity, String type) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        }
    }
}
