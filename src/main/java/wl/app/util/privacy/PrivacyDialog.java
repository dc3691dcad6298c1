package wl.app.util.privacy;

import android.app.Dialog;
import android.content.Context;

import wl.app.wlcar.R;

/** The first-run privacy dialog; its text and button are filled by the caller. */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
