// Stand-in for the Banner library (com.youth.banner): only the members this app calls.
package com.youth.banner.listener;

/** Told the (0-based) position of a tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
