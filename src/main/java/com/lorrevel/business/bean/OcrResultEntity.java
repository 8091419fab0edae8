/*
 * Read-only holder for the fields recognized on an ID card picture, with one getter per field and
 * no setters.
 */
package com.lorrevel.business.bean;

/**
 * Fields read from an ID card picture. Every value is a string, including isFake and success.
 */
public class OcrResultEntity {

    private String address;
    private String birth;
    private String endDate;
    /**
     * Holds text, not a boolean, so compare it as a string; it is null when never set.
     */
    private String isFake;
    private String issue;
    private String name;
    private String nationality;
    private String num;
    private String sex;
    private String startDate;
    /**
     * Also text rather than a boolean, so any check on it needs a string comparison.
     */
    private String success;

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsFake() {
        return isFake;
    }

    public String getIssue() {
        return issue;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSuccess() {
        return success;
    }
}
