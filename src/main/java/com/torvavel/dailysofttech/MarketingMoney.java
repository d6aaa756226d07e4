package com.torvavel.dailysofttech;

/**
 * A marketing officer's money under MarketingMoney/<uid>, in whole BDT: the four amounts that the
 * earnings screen shows.
 */
public class MarketingMoney {

    /**
     * Field names are the database keys, so snapshot mapping fills them by name; a key missing
     * from the record leaves that amount at 0.
     */
    private long balance, earned, withdrawn, pending;

    /**
     * Needed for snapshot mapping.
     */
    public MarketingMoney() {
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getEarned() {
        return earned;
    }

    public void setEarned(long earned) {
        this.earned = earned;
    }

    public long getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(long withdrawn) {
        this.withdrawn = withdrawn;
    }

    public long getPending() {
        return pending;
    }

    public void setPending(long pending) {
        this.pending = pending;
    }
}
