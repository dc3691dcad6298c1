// Stand-in for the Banner library (com.youth.banner): only the members this app calls.
package com.youth.banner;

/** Indicator styles and gravities, as plain numbers (the app passes 2 and 6; any gravity but LEFT/RIGHT centres). */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;

    public static final int LEFT = 5;
    public static final int RIGHT = 7;

    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
