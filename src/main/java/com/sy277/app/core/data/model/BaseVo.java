package com.sy277.app.core.data.model;

/**
 * The envelope every api answer has: status "ok" on success, otherwise an error status with msg
 * saying why.
 */
public class BaseVo {
    public static final String STATUS_OK = "ok";

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Case-insensitive: "OK" and "Ok" count as success. A null status is not ok.
     */
    public boolean isStateOK() {
        return STATUS_OK.equalsIgnoreCase(status);
    }
}
