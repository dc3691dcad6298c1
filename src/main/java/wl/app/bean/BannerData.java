package wl.app.bean;

import java.util.List;

/** Pictures of one order: ret "-1" when it has none; only entries with flag 1 are shown. */
public class BannerData {
    public String ret;
    public List<Picture> tts;

    public static class Picture {
        public int flag;
        public String imgPath;
    }
}
