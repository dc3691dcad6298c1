// Stand-in for the Banner library (com.youth.banner): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** Page-change animations, given to Banner.setBannerAnimation as classes. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
