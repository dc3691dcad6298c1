/*
 * Receives the saved car list built by getHis, or a failure message.
 */
package wl.app.model;

import java.util.List;

import wl.app.bean.FindDetailBean;

public interface CarDetailListener {
    public void addData(List<FindDetailBean> carlist);

    public void Field(String msg);
}
