/*
 * Callback for detail searches: addData gets page one, loadData later pages, field errors.
 */
package wl.app.model;

import java.util.List;

import wl.app.bean.FindDetailBean;

public interface NoticeFindDetailListener {
    void addData(List<FindDetailBean> data);

    void loadData(List<FindDetailBean> data);

    void field(String info);
}
