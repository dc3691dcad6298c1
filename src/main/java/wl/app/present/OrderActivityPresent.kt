/*
 * Converts between 、-separated text and key/value maps: one helper pairs two separated strings
 * into a map, and the other joins chosen map values back into display text.
 */
package wl.app.present

class OrderActivityPresent {

    /**
     * Pairs each part of title with the part of content at the same index, so "a、b" and "1、2" give
     * {a=1, b=2}. content needs at least as many parts as title, or outputTmp[it] throws, and a
     * repeated title part keeps the later value.
     */
    fun getSavaHash(title:String,content:String):HashMap<String,String>
    {
        var mapTmp= HashMap<String,String>()
        val inputTmp:List<String> = title.split("、")
        val outputTmp:List<String> = content.split("、")
        inputTmp.indices.forEach {
            mapTmp.put(inputTmp[it],outputTmp[it])
        }
        return mapTmp
    }

    // Joins the non-empty cjhm, xyjl, wtjl and tlsj values with "、"
    fun otherFindHashmapToView(otherFindHashMap:HashMap<String,String>):String
    {
        var tmp=""
        // A map that is empty, or that lacks all four keys, produces an empty string.
        if(otherFindHashMap.size!=0)
        {
            if (!otherFindHashMap["cjhm"].isNullOrEmpty()){
                tmp+= otherFindHashMap["cjhm"]
            }
            if(!otherFindHashMap["xyjl"].isNullOrEmpty())
            {
                tmp+= if(tmp.isNotEmpty()) "、" else ""
                tmp+=otherFindHashMap["xyjl"]
            }
            if(!otherFindHashMap["wtjl"].isNullOrEmpty())
            {
                tmp+= if(tmp.isNotEmpty()) "、" else ""
                tmp+=otherFindHashMap["wtjl"]
            }
            if(!otherFindHashMap["tlsj"].isNullOrEmpty())
            {
                tmp+= if(tmp.isNotEmpty()) "、" else ""
                tmp+=otherFindHashMap["tlsj"]
            }
        }
        return tmp
    }
}
