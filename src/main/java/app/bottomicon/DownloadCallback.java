package app.bottomicon;

interface DownloadCallback {
    /**
     * callback method invoked after finished downloading the icon file
     * @param url original address
     * @param index index of tabs
     * @param isChecked checked or not
     * @param path the path that saved the file
     */
    void onDownloaded(String url,int index,boolean isChecked,String path);

    /**
     * callback method invoked after downloading failed
     */
    void onFailed();
}
