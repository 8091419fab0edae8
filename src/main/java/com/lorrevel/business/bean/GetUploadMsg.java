package com.lorrevel.business.bean;

/**
 * Where to upload a file, as returned by getUpload.
 */
public class GetUploadMsg {

    /**
     * The URL the file is posted to.
     */
    private String host;

    public String getHost() {
        return host;
    }
}
