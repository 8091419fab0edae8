package com.lorrevel.business.bean;

/**
 * A day in the date list: its text (yyyy年MM月dd日), whether it is selected, and its epoch ms.
 */
public class ChooseDateBean {

    private String date;
    private boolean select;
    private long time;

    public ChooseDateBean(String date, boolean select, long time) {
        this.date = date;
        this.select = select;
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
