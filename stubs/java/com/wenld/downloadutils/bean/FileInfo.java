// Stand-in for downloadutils (com.wenld.downloadutils), not served: only the members this app calls.
package com.wenld.downloadutils.bean;

public class FileInfo {
    private String id;
    private String url;
    private String fileName;

    public FileInfo() {
    }

    public FileInfo(String id, String url, String fileName) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
