package com.lorrevel.business.bean;

/**
 * Account data returned by login, register and the user detail request.
 * token/appToken and roleType/sysRoleType are two names the server uses for the same values.
 */
public class LoginResult {

    private String token;
    private String appToken;
    private String username;
    private int roleType;
    private Integer sysRoleType;
    private Integer merType;
    /**
     * 0 not yet audited, 1 pending, 2 approved, 3 rejected.
     */
    private int auditStatus;
    private String refundReason;
    private String txImSelfId;
    private String txImSig;
    private String merName;
    private String realname;
    private String mobile;
    private int hotelId;

    public String getToken() {
        return token;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getUsername() {
        return username;
    }

    public int getRoleType() {
        return roleType;
    }

    public Integer getSysRoleType() {
        return sysRoleType;
    }

    public Integer getMerType() {
        return merType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getTxImSelfId() {
        return txImSelfId;
    }

    public String getTxImSig() {
        return txImSig;
    }

    public String getMerName() {
        return merName;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public int getHotelId() {
        return hotelId;
    }
}
