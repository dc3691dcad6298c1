/*
 * NoticeModel.addData reports parsed notices through addData and failures through Field.
 */
package wl.app.model;

import java.util.ArrayList;

import wl.app.bean.NoticeBean;

public interface NoticeListener {
    void Success(String msg);

    void Field(String msg);

    void addData(ArrayList<NoticeBean> list);
}
