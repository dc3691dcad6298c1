/*
 * Checks that a launch without stored credentials shows the bottom bar with its four tab labels,
 * with the notice-query tab checked and NoticeFindActivity as the current inner screen.
 */
package wl.app.wlcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;

import wl.app.wlcar.notice.NoticeFindActivity;

public class MainTabActivityTest extends AppTestBase {

    @Test
    public void launcherShowsBottomBarWithFourTabs() {
        // With isFirst set to "false", the first-run privacy dialog does not appear.
        prefs().edit().putString("isFirst", "false").commit();
        MainTabActivity main = launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio).getVisibility());
        assertEquals("公告查询", text(main, R.id.rbNoticeFind));
        assertEquals("收藏车型", text(main, R.id.rbSave));
        assertEquals("现车资源", text(main, R.id.rbOrderFind));
        assertEquals("我的", text(main, R.id.tab_mine));
        assertTrue(((RadioButton) main.findViewById(R.id.rbNoticeFind)).isChecked());
        assertTrue(main.getCurrentActivity() instanceof NoticeFindActivity);
    }
}
