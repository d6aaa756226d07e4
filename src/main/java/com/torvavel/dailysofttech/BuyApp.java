/*
 * Plain data holder for one record that ties an IMEI string, an app name and a user id to three
 * int amounts, a transaction id, two boolean flags and a long create_date. Values are set through
 * the ten-argument constructor or the setters and read back through the getters. No field is
 * derived from another, so nothing checks how the three amounts relate.
 */
package com.torvavel.dailysofttech;

public class BuyApp {

    private String imei_number,app_name,userid;
    private int amount,cmp_amount,marketing_amount;
    /**
     * The field is named trxID, but its accessors are getBkash_trxID and setBkash_trxID, so any
     * code that maps properties by accessor name sees Bkash_trxID rather than trxID.
     */
    private String trxID;
    private boolean freez;
    private long create_date;
    private boolean status;

    /**
     * Leaves the strings null, the amounts and create_date at 0 and both flags false.
     */
    public BuyApp() {}

    public int getAmount()
    {
        return amount;
    }

    public String getApp_name()
    {
        return app_name;
    }

    public String getBkash_trxID()
    {
        return trxID;
    }

    public int getCmp_amount()
    {
        return cmp_amount;
    }

    public long getCreate_date()
    {
        return create_date;
    }

    public String getImei_number()
    {
        return imei_number;
    }

    public int getMarketing_amount()
    {
        return marketing_amount;
    }

    public String getUserid()
    {
        return userid;
    }

    public boolean isFreez()
    {
        return freez;
    }

    public boolean isStatus()
    {
        return status;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public void setBkash_trxID(String bkash_trxID)
    {
        this.trxID = bkash_trxID;
    }

    public void setCmp_amount(int cmp_amount)
    {
        this.cmp_amount = cmp_amount;
    }

    public void setCreate_date(long create_date)
    {
        this.create_date = create_date;
    }

    public void setFreez(boolean freez)
    {
        this.freez = freez;
    }

    public void setImei_number(String imei_number)
    {
        this.imei_number = imei_number;
    }

    public void setMarketing_amount(int marketing_amount)
    {
        this.marketing_amount = marketing_amount;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    public void setUserid(String userid)
    {
        this.userid = userid;
    }

    /**
     * The parameter order differs from the field declarations: bkash_trxID comes after amount and
     * is stored into trxID. Several parameters share a type, so arguments passed in the wrong
     * order still compile.
     */
    public BuyApp(String imei_number, String app_name, String userid, int amount, String bkash_trxID, int cmp_amount, int marketing_amount, boolean freez, long create_date, boolean status)
    {
        this.imei_number = imei_number;
        this.app_name = app_name;
        this.userid = userid;
        this.amount = amount;
        this.trxID = bkash_trxID;
        this.cmp_amount = cmp_amount;
        this.marketing_amount = marketing_amount;
        this.freez = freez;
        this.create_date = create_date;
        this.status = status;
    }
}
