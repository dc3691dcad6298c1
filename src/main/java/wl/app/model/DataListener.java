/*
 * Callback delivering one JSON object, or a failure or success message.
 */
package wl.app.model;

import org.json.JSONObject;

public interface DataListener {
	public void addData(JSONObject Obj);
	public void Field(String msg);
	public void Success(String msg);
}
