package com.lorrevel.business.bean;

/**
 * Upload result posted through EventBus. event 1 comes from UploadUtil.uploadFileSingle,
 * event 2 from UploadUtil.uploadFileNomal.
 */
public class EventBusBean {

    private int event;
    private UploadImageNormalResult result;

    public EventBusBean(int event, UploadImageNormalResult result) {
        this.event = event;
        this.result = result;
    }

    public int getEvent() {
        return event;
    }

    public UploadImageNormalResult getResult() {
        return result;
    }
}
