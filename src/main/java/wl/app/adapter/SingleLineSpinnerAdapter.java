/*
 * Shows a list of MerchandiserBean names as one-line rows in a RecyclerView and reports taps by
 * row index. Each bound row puts the item's name into tvContent and hangs a click listener on
 * llContent. That listener passes the holder's current position to the supplied
 * OnSingleLineSpinnerItemSelectListener, which maps the index back into the same list.
 */
package wl.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import wl.app.bean.MerchandiserBean;
import wl.app.wlcar.R;

public class SingleLineSpinnerAdapter extends RecyclerView.Adapter<SingleLineSpinnerAdapter.SpinnerViewHolder> {

    private List<MerchandiserBean> contents;
    private OnSingleLineSpinnerItemSelectListener mItemSelectListener;

    public SingleLineSpinnerAdapter(List<MerchandiserBean> contents, OnSingleLineSpinnerItemSelectListener mItemSelectListener) {
        this.contents = contents;
        this.mItemSelectListener = mItemSelectListener;
    }

    /**
     * Replaces the whole list reference and asks for a full rebind, so any change in size or order
     * shows up. The list must not be null, because getItemCount reads its size.
     */
    public void setContents(List<MerchandiserBean> contents){
        this.contents = contents;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_recycler_singleline, parent, false);
        return new SpinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SpinnerViewHolder holder, int position) {
        holder.tvContent.setText(contents.get(position).getName());
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the click happens instead of capturing the bound
                // position. A holder that is reused or shifted after binding therefore still
                // reports the row it now shows.
                mItemSelectListener.onItemSelectListener(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    class SpinnerViewHolder extends RecyclerView.ViewHolder{

        private final TextView tvContent;
        private final LinearLayout llContent;

        SpinnerViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            llContent = itemView.findViewById(R.id.llContent);
        }
    }

    public interface OnSingleLineSpinnerItemSelectListener{
        void onItemSelectListener(int position);
    }
}
