/*
 * Listener taking NoticeFindBean lists, a no-argument onRefresh, and a Field message.
 */
package wl.app.model;

import java.util.List;

import wl.app.bean.NoticeFindBean;

public interface NoticeFindListener {
    void addFindData(List<NoticeFindBean> data);
    void onRefresh();
    void Field(String msg);
}
