package wl.app.bean;

import java.io.Serializable;

/** One row of the pickers: its label and, for people, their id and phone. */
public class SortBean implements Serializable {
    private String name = "";
    private int id;
    private String phone = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
