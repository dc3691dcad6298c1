/*
 * Callback carrying an action code, LOGIN_PRICE or EXIT_PRICE, and an oid string.
 */
package wl.app.listener;

public interface OnPriceFragmentToViewChangedListener {
	public final static int LOGIN_PRICE = 38;
	public final static int EXIT_PRICE = 39;

	public void onPriceFragmentToViewChanged(int action, String oid);
}
