/*
 * Holds four strings, bucket, file_type, hostName and uploadToken, with plain accessors; none is
 * null-guarded, so each getter returns null until its setter runs, and nothing checks the values.
 */
package com.dalterex.news.common.bean;

public class QNToken {
    private String bucket;
    private String file_type;
    private String hostName;
    private String uploadToken;

    public String getBucket() {
        return bucket;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getHostName() {
        return hostName;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }
}
