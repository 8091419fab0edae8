package com.lorrevel.business.bean;

/**
 * A finished upload: the local path that was sent and the remote URL (null on failure).
 */
public class UploadImageNormalResult {

    private String path;
    private String url;

    public UploadImageNormalResult(String path, String url) {
        this.path = path;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
