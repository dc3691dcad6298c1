/*
 * Banner image loader that casts each path to String before handing it to Glide; a non-String path
 * throws ClassCastException.
 */
package wl.app.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class ImgLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String imgPath = (String) path;
        Glide.with(context).load(imgPath).into(imageView);
    }
}
