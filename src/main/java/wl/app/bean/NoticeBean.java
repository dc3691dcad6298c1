/*
 * Holds one notice as four string properties (title, id, content and creation time), each behind a
 * getter and a setter with no checks.
 */
package wl.app.bean;

public class NoticeBean {

    private String NoticeTitle;
    private String NoticeId;
    private String NoticeContent;
    private String CreateTime;

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    /**
     * The fields start with a capital letter and the parameters do not, so the assignment needs no
     * this. Giving a parameter the field's exact spelling would make it assign to itself.
     */
    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public String getNoticeId() {
        return NoticeId;
    }

    public void setNoticeId(String noticeId) {
        NoticeId = noticeId;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
