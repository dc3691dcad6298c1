/*
 * Gives Gson the generic type ArrayList<String> for parsing JSON string arrays.
 */
package wl.app.fragment

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
