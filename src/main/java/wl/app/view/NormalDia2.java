/*
 * Works like NormalDia but uses the dia_notice layout and has fewer text views. Callers set the
 * title and content, both Canl and Sure dismiss the dialog, and Sure appears only after
 * setSure(true).
 */
package wl.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import wl.app.wlcar.R;

public class NormalDia2 extends Dia {
    public TextView Title;
    public TextView Content;
    public TextView Canl;
    public TextView Sure;

    public NormalDia2(Context context) {
        super(context, R.style.dialog, R.layout.dia_notice);

        View v = getCustomView();

        Title = (TextView) v.findViewById(R.id.textView1);
        Content = (TextView) v.findViewById(R.id.content);
        Canl = (TextView) v.findViewById(R.id.TextView01);
        Sure = (TextView) v.findViewById(R.id.sure);

        // Sets a fixed label for Canl in code, replacing the layout's text.
        Canl.setText("确定");

        Canl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDia2.this.dismiss();
            }
        });

        Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDia2.this.dismiss();
            }
        });
    }

    /**
     * Passing false does nothing, so this never hides Sure.
     */
    public void setSure(boolean g) {
        if (g) {
            Sure.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String s) {
        Title.setText(s);
    }

    /**
     * Makes Content visible before setting its text, so each call reveals it.
     */
    public void setContent(String s) {
        Content.setVisibility(View.VISIBLE);
        Content.setText(s);
    }
}
