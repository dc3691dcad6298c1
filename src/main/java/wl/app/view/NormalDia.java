/*
 * A Dia built on the dia_order layout and dialog style that exposes its text views as public
 * fields for callers to fill. Both Canl and Sure only dismiss the dialog, and Sure keeps the
 * visibility set by the layout until setSure(true) is called.
 */
package wl.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import wl.app.wlcar.R;

public class NormalDia extends Dia {
    public TextView Title;
    public TextView Content;
    public TextView Yzm;
    public TextView Tcanl;
    public TextView Canl;
    public TextView Sure;

    public NormalDia(Context context) {
        super(context, R.style.dialog, R.layout.dia_order);

        View v = getCustomView();

        Title = (TextView) v.findViewById(R.id.textView1);
        Content = (TextView) v.findViewById(R.id.content);
        Yzm = (TextView) v.findViewById(R.id.yzm);
        Tcanl = (TextView) v.findViewById(R.id.canl);
        Canl = (TextView) v.findViewById(R.id.TextView01);
        Sure = (TextView) v.findViewById(R.id.sure);

        // Canl gets a fixed label in code, which replaces whatever text the layout sets.
        Canl.setText("确定");

        Canl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDia.this.dismiss();
            }
        });

        Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormalDia.this.dismiss();
            }
        });
    }

    /**
     * Can only show Sure; passing false leaves its current visibility unchanged.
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
     * Each call makes Content visible before setting its text, so a Content hidden by the layout
     * appears once text is supplied.
     */
    public void setContent(String s) {
        Content.setVisibility(View.VISIBLE);
        Content.setText(s);
    }
}
