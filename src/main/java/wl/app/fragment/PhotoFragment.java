/*
 * Builds one page of a picture viewer. newInstance stores the image address in the fragment's
 * arguments, and onCreateView reads it back to load the picture through Picasso. Because the
 * address is kept in the arguments rather than in a field, it is still there when the system
 * recreates the fragment.
 */
package wl.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import wl.app.wlcar.R;

/** One page of the big-picture viewer: the image at "url", fitted to the screen. */
public class PhotoFragment extends Fragment {

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ImageView photo = (ImageView) view.findViewById(R.id.iv_photo);
        // The same drawable is shown while the image loads and when loading fails, so a failed
        // load leaves the default picture in place.
        Picasso.with(getActivity()).load(getArguments().getString("url"))
                .placeholder(R.drawable.order_default_pic).error(R.drawable.order_default_pic).into(photo);
        return view;
    }
}
