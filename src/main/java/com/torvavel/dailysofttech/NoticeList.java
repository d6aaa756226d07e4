/*
 * Holds one notice as read from Firebase: its text, a date and an id. The empty constructor and
 * setters let Firebase fill it field by field.
 */
package com.torvavel.dailysofttech;

public class NoticeList {

    private String notice;
    /**
     * Milliseconds since the epoch, as NoticeListAdapter passes it to Date.setTime.
     */
    private long noticeDate;
    private int notice_id;

    public NoticeList() {}

    public String getNotice() {
        return notice;
    }
    public long getNoticeDate() {
        return noticeDate;
    }
    public int getNotice_id() {
        return notice_id;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
    public void setNoticeDate(long noticeDate) {
        this.noticeDate = noticeDate;
    }
    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public NoticeList(int notice_id, String notice
            , long noticeDate) {
        this.notice_id = notice_id;
        this.notice = notice;
        this.noticeDate = noticeDate;
    }
}
