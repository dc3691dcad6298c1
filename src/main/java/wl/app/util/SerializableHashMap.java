package wl.app.util;

import java.io.Serializable;
import java.util.HashMap;

/** Carries a String map through an Intent's extras. */
public class SerializableHashMap implements Serializable {
    private HashMap<String, String> map = new HashMap<>();

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
