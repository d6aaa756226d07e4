/*
 * Holds one withdrawal record: transaction id, amount, receiver number, time and a status flag. It
 * has an empty constructor and a getter and setter per field, which FirebaseUI needs to build it
 * from snapshots for WithdrawMoneyAdapter.
 */
package com.torvavel.dailysofttech;

public class WithdrawMoney {

    private String trxID;
    /**
     * The amount is a whole long with no decimal part, and the adapter prints it unchanged before
     * the currency code.
     */
    private long withdraw_money;
    private String receiverMSISDN;
    /**
     * Epoch milliseconds as a long, passed straight to Date.setTime by the adapter with no parsing
     * step.
     */
    private long withdraw_date;
    /**
     * Defaults to false, and the adapter does not display it.
     */
    private boolean status;

    public WithdrawMoney() {
    }

    public WithdrawMoney(String trxID, long withdraw_money, String receiverMSISDN, long withdraw_date, boolean status) {
        this.trxID = trxID;
        this.withdraw_money = withdraw_money;
        this.receiverMSISDN = receiverMSISDN;
        this.withdraw_date = withdraw_date;
        this.status = status;
    }

    public String getTrxID() {
        return trxID;
    }

    public void setTrxID(String trxID) {
        this.trxID = trxID;
    }

    public long getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(long withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getReceiverMSISDN() {
        return receiverMSISDN;
    }

    public void setReceiverMSISDN(String receiverMSISDN) {
        this.receiverMSISDN = receiverMSISDN;
    }

    public long getWithdraw_date() {
        return withdraw_date;
    }

    public void setWithdraw_date(long withdraw_date) {
        this.withdraw_date = withdraw_date;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
