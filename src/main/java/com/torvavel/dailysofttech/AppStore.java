/*
 * Plain data holder for one app entry: a name, three int price fields, an int percent field, a
 * long create_date and a boolean status. Values go in through the seven-argument constructor or
 * field by field through the setters, and come out unchanged through the matching getters. Nothing
 * is computed or validated.
 */
package com.torvavel.dailysofttech;

public class AppStore {


    private String app_name;
    /**
     * All four int fields accept any int, including zero and negatives, and no setter or
     * constructor checks their ranges or how they relate to each other.
     */
    private int app_price,company_price,marketing_price,n1_marketing_percent;
    private long create_date;
    private boolean status;

    /**
     * Leaves the name null, the ints and create_date at 0 and status false until the setters run.
     */
    public AppStore() {
    }

    public String getApp_name() {
        return app_name;
    }

    public int getApp_price() {
        return app_price;
    }

    public int getCompany_price() {
        return company_price;
    }

    public long getCreate_date() {
        return create_date;
    }

    public int getMarketing_price() {
        return marketing_price;
    }

    public int getN1_marketing_percent() {
        return n1_marketing_percent;
    }

    public boolean isStatus() {
        return status;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_price(int app_price) {
        this.app_price = app_price;
    }

    public void setCompany_price(int company_price) {
        this.company_price = company_price;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public void setMarketing_price(int marketing_price) {
        this.marketing_price = marketing_price;
    }

    public void setN1_marketing_percent(int n1_marketing_percent) {
        this.n1_marketing_percent = n1_marketing_percent;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AppStore( String app_name, int app_price, int company_price, int marketing_price, int n1_marketing_percent, long create_date, boolean status) {
        this.app_name = app_name;
        this.app_price = app_price;
        this.company_price = company_price;
        this.marketing_price = marketing_price;
        this.n1_marketing_percent = n1_marketing_percent;
        this.create_date = create_date;
        this.status = status;
    }
}
