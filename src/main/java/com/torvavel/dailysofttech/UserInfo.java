/*
 * Holds one user's profile as sixteen private fields, with a getter and setter for nearly each
 * one. It has an empty constructor and a constructor that takes every field in declaration order.
 * Nothing is validated or converted: each value is stored and returned exactly as given, so nulls
 * and empty strings pass through unchanged.
 */
package com.torvavel.dailysofttech;

public class UserInfo {

    /**
     * The phone number is a String, so leading zeros and a leading plus sign are kept exactly as
     * passed in.
     */
    private String phone_number;
    private String scrKey;
    private String name;
    /**
     * The gender is a single boolean, so only two values can be stored, and it is false until
     * something sets it.
     */
    private boolean gender;
    private String profile_pic;
    private String n1_user_id;
    private String bkash_number;
    private boolean bkash_verifi;
    private boolean marketing_officer;
    /**
     * The four area ids are ints that stay 0 unless a constructor or setter supplies them. A
     * stored 0 therefore looks the same as an id that was never set.
     */
    private int distric_id;
    private int thana_id;
    private int union_id;
    private int village_id;
    /**
     * Both date fields are Strings with no format check, so any text, null included, is accepted.
     */
    private String create_date;
    private boolean status;
    private String bkashVerifyDate;

    /**
     * Leaves the Strings null, the booleans false and the ints 0 until the setters run. This lets
     * an instance be created first and filled field by field afterwards.
     */
    public UserInfo() {
    }

    public String getBkashVerifyDate() {
        return bkashVerifyDate;
    }

    public void setBkashVerifyDate(String bkashVerifyDate) {
        this.bkashVerifyDate = bkashVerifyDate;
    }

    /**
     * The parameters follow field order. Eight are Strings, four are booleans and four are ints,
     * so swapping two of the same type still compiles and stores values in the wrong fields. The
     * last two parameters are status and then the verify-date string.
     */
    public UserInfo(String phone_number, String scrKey, String name, boolean gender, String profile_pic, String n1_user_id, String bkash_number, boolean bkash_verifi, boolean marketing_officer, int distric_id, int thana_id, int union_id, int village_id, String create_date, boolean status, String bkashVerifyDate) {
        this.phone_number = phone_number;
        this.scrKey = scrKey;
        this.name = name;
        this.gender = gender;
        this.profile_pic = profile_pic;
        this.n1_user_id = n1_user_id;
        this.bkash_number = bkash_number;
        this.bkash_verifi = bkash_verifi;
        this.marketing_officer = marketing_officer;
        this.distric_id = distric_id;
        this.thana_id = thana_id;
        this.union_id = union_id;
        this.village_id = village_id;
        this.create_date = create_date;
        this.status = status;
        this.bkashVerifyDate = bkashVerifyDate;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getScrKey() {
        return scrKey;
    }

    public void setScrKey(String scrKey) {
        this.scrKey = scrKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This boolean getter uses the get prefix, as does getStatus. isMarketing_officer is the only
     * one that uses the is prefix.
     */
    public boolean getGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getN1_user_id() {
        return n1_user_id;
    }

    public void setN1_user_id(String n1_user_id) {
        this.n1_user_id = n1_user_id;
    }

    public String getBkash_number() {
        return bkash_number;
    }

    public void setBkash_number(String bkash_number) {
        this.bkash_number = bkash_number;
    }

    public boolean getBkash_verifi() {
        return bkash_verifi;
    }

    public void setBkash_verifi(boolean bkash_verifi) {
        this.bkash_verifi = bkash_verifi;
    }

    public boolean isMarketing_officer() {
        return marketing_officer;
    }

    public void setMarketing_officer(boolean marketing_officer) {
        this.marketing_officer = marketing_officer;
    }

    public int getDistric_id() {
        return distric_id;
    }

    public void setDistric_id(int distric_id) {
        this.distric_id = distric_id;
    }

    public int getThana_id() {
        return thana_id;
    }

    public void setThana_id(int thana_id) {
        this.thana_id = thana_id;
    }

    public int getUnion_id() {
        return union_id;
    }

    public void setUnion_id(int union_id) {
        this.union_id = union_id;
    }

    public int getVillage_id() {
        return village_id;
    }

    public void setVillage_id(int village_id) {
        this.village_id = village_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * The status flag has no meaning beyond true or false here, and it defaults to false when
     * built with the empty constructor.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
