/*
 * Callback for a tapped row, passing its NoticeFindBean and its position.
 */
package wl.app.adapter;

import wl.app.bean.NoticeFindBean;

public interface OnItemClickListener {
    void onItemClick(NoticeFindBean iteminfo, int position);
}
