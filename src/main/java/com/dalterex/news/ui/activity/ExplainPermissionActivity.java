package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.ExplainBean;

import java.util.ArrayList;
import java.util.Arrays;

import app.explain.ExplainAdapter;
import app.explain.PermissionCallback;

/**
 * Explains a permission (what it is and why the app needs it) while the system asks for it, then
 * reports whether it was granted. Permissions already granted skip the screen.
 */
public class ExplainPermissionActivity extends AppCompatActivity {

    /** How strongly the request interrupts the user: MEDIUM explains on a screen of its own. */
    public enum Intercept {
        MEDIUM
    }

    public static final Companion Companion = new Companion();

    private static final int REQUEST_CODE = 1001;
    private static PermissionCallback<Boolean> pendingCallback;

    public static final class Companion {

        private Companion() {
        }

        public void start(FragmentActivity activity, Intercept intercept, PermissionCallback<Boolean> callback, ExplainBean... beans) {
            boolean granted = true;
            for (ExplainBean bean : beans) {
                for (String permission : bean.getPermissions()) {
                    granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (granted) {
                callback.onCallback(true);
                return;
            }
            pendingCallback = callback;
            Intent intent = new Intent(activity, ExplainPermissionActivity.class);
            intent.putExtra("intercept", intercept.name());
            intent.putExtra("explain", new ArrayList<>(Arrays.asList(beans)));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_permission);
        ArrayList<ExplainBean> beans = (ArrayList<ExplainBean>) getIntent().getSerializableExtra("explain");
        RecyclerView explainList = findViewById(R.id.recyclerView);
        explainList.setLayoutManager(new LinearLayoutManager(this));
        explainList.setAdapter(new ExplainAdapter(this, beans));
        ArrayList<String> permissions = new ArrayList<>();
        for (ExplainBean bean : beans) {
            permissions.addAll(Arrays.asList(bean.getPermissions()));
        }
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionCallback<Boolean> callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onCallback(granted);
        }
        finish();
    }
}
