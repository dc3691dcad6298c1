// Stand-in for ksoap2-android (org.ksoap2): only the members this app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A SOAP element with named, ordered properties (SoapPrimitive, SoapObject or plain values). */
public class SoapObject {
    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getName() { return name; }

    public String getNamespace() { return namespace; }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() { return values.size(); }

    public Object getProperty(int index) { return values.get(index); }

    public String getPropertyName(int index) { return names.get(index); }

    /** The first property of that name; a missing name throws, as the library does. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < values.size(); i++) sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        return sb.append('}').toString();
    }
}
