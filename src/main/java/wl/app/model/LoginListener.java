/*
 * Receives a role and message on login success, or a failure message.
 */
package wl.app.model;

public interface LoginListener {
    public void onSuccess(Integer role, String msg);
    public void onField(String msg);
}
