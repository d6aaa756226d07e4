/*
 * Holds one record of five values (an IMEI string, app name, user id, a long creation date and a
 * status flag), set through plain setters or all at once by the five-argument constructor; no
 * method checks or changes a value.
 */
package com.torvavel.dailysofttech;

public class DemoApp {
    private String imei_number;

    /**
     * Leaves every field at its Java default: strings null, create_date 0 and status false until
     * setters run.
     */
    public DemoApp() {

    }

    private String app_name;
    private String userid;
    private long create_date;
    private boolean status;



    public String getApp_name() {
        return app_name;
    }

    public long getCreate_date() {
        return create_date;
    }

    public String getImei_number() {
        return imei_number;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public void setImei_number(String imei_number) {
        this.imei_number = imei_number;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Stores each argument unchanged, nulls included.
     */
    public DemoApp(String imei_number, String app_name, String userid, long create_date, boolean status) {
        this.imei_number = imei_number;
        this.app_name = app_name;
        this.userid = userid;
        this.create_date = create_date;
        this.status = status;
    }
}
