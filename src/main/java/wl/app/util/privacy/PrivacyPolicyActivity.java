/*
 * Shows a full-screen text page for one of two policies. The "type" extra chooses both the title
 * and the body string, and the back view finishes the activity.
 */
package wl.app.util.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import wl.app.util.TopBar;
import wl.app.wlcar.R;

/** Shows one of the two policies of the privacy dialog: extra "type" 0 or 1. */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);
        TopBar.setTopBar(this);
        // Any value other than 1, including a missing extra, shows the first title with the user
        // agreement; 1 shows the second title with the privacy policy.
        boolean second = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(
                second ? R.string.privacy_tips_key2 : R.string.privacy_tips_key1);
        ((TextView) findViewById(R.id.tv_content)).setText(
                second ? R.string.privacy_policy : R.string.user_agreement);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
