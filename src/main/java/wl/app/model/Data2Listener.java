/*
 * Callback with two JSON delivery methods plus failure and success messages.
 */
package wl.app.model;

import org.json.JSONObject;

public interface Data2Listener {
	public void addData(JSONObject obj);
	public void addData2(JSONObject obj);
	public void Field(String msg);
	public void Success(String msg);
}
