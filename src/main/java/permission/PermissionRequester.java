package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 申请运行时权限: request 发出一个结果, 全部同意为 true.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequester(Fragment fragment) {
        this(fragment.getActivity());
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted || !(activity instanceof FragmentActivity)) {
            return Observable.just(granted);
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.result = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    /** 没有界面的 Fragment, 接收权限申请的结果 */
    public static class RequestFragment extends Fragment {
        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            result.onNext(granted);
            result.onCompleted();
            result = null;
        }
    }
}
