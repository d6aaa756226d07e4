/*
 * Holds the five values for one row of the user list: phone number, name, creation time, a
 * marketing-officer flag and scrKey. UserListAdapter receives these objects from FirebaseUI, which
 * needs the empty constructor and the getter and setter pairs to fill each one from a database
 * snapshot.
 */
package com.torvavel.dailysofttech;

public class UserList {

    private String phone_number;
    private String name;
    /**
     * Although this is a String, UserListAdapter passes it to Long.parseLong. It must hold epoch
     * milliseconds as plain digits, or showing the row throws.
     */
    private String create_date;
    /**
     * This flag decides whether the adapter shows the phone number with a check icon or a fixed
     * label with no icon.
     */
    private boolean marketing_officer;
    private String scrKey;

    public UserList() {
    }

    public UserList(String phone_number, String name, String create_date, boolean marketing_officer, String scrKey) {
        this.phone_number = phone_number;
        this.name = name;
        this.create_date = create_date;
        this.marketing_officer = marketing_officer;
        this.scrKey = scrKey;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public boolean isMarketing_officer() {
        return marketing_officer;
    }

    public void setMarketing_officer(boolean marketing_officer) {
        this.marketing_officer = marketing_officer;
    }

    public String getScrKey() {
        return scrKey;
    }

    public void setScrKey(String scrKey) {
        this.scrKey = scrKey;
    }
}
