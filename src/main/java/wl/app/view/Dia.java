/*
 * A Dialog whose layout is inflated from a resource id at construction and attached in onCreate,
 * so subclasses can find and wire its child views through getCustomView before the dialog is
 * shown.
 */
package wl.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class Dia extends Dialog {
    private View view;
    Context context;

    public Dia(Context context) {
        super(context);
        this.context = context;
    }

    public Dia(Context context, int theme, int contentView) {
        super(context, theme);
        this.context = context;

        view = LayoutInflater.from(context).inflate(contentView, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public View findViewById(int id) {

        return super.findViewById(id);
    }

    public View getCustomView() {
        return view;
    }

}
