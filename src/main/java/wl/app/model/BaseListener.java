/*
 * Callback pair reporting either a success message or a failure message.
 */
package wl.app.model;

public interface BaseListener {
    public void Success(String msg);

    public void Field(String msg);
}
