package com.dalterex.news.ui.activity;

import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * Files the app has downloaded (FileDownloader keeps them under "shareData" in the app's external
 * files). A long press deletes one.
 */
public class DownloadCenterActivity extends NBaseActivity {

    private ArrayAdapter<String> adapter;
    private final List<File> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_center;
    }

    @Override
    protected void init() {
        super.init();
        ListView listView = getView(R.id.lv_download);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(getView(R.id.tv_empty));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (files.get(position).delete()) {
                    ToastUtil.show("已删除");
                    loadFiles();
                }
                return true;
            }
        });
        loadFiles();
    }

    private void loadFiles() {
        files.clear();
        adapter.clear();
        File[] list = new File(getExternalFilesDir(null), "shareData").listFiles();
        if (list != null) {
            for (File file : list) {
                files.add(file);
                adapter.add(file.getName() + "  " + Formatter.formatFileSize(this, file.length()));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
