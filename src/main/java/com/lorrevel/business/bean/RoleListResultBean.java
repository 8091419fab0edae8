package com.lorrevel.business.bean;

import java.util.List;

/**
 * One page of roles. The app reads only the list itself.
 */
public class RoleListResultBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A role; none of its fields is read by the app.
     */
    public static class RecordsBean {
    }
}
