package wl.app.wlcar.notice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import wl.app.wlcar.R;

public class NoticeSearchTest extends NoticeTestBase {

    @Test
    public void searchByVehicleName() {
        NoticeFindActivity find = loggedIn();
        type(find, R.id.car1, "仓栅");
        NoticeListActivity list = search(find);
        assertEquals(2, rows(list));
    }
}
