/*
 * Turns a Retrofit response body into an object of the given type using Gson, after removing empty
 * arrays and empty strings stored under a fixed set of keys from the raw JSON text. convert reads
 * the body as one string, passes it to filterData with the keys reading, listening, data and list,
 * and then parses the result. As a result, those fields arrive absent rather than empty.
 */
package com.bradano.RetrofitHttpApi.utils

import com.google.gson.Gson

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class HttpGsonResponseConverter<T>(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {
    companion object {
        /** HTTP成功的返回码 */
        const val OK = 200

        const val FAIL = 504

        const val FAIL_505 = 505
    }

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        val filterList = ArrayList<String>()
        // string() consumes the body, so the text is read exactly once here and reused from then
        // on.
        val response = value.string()
        filterList.add("reading")
        filterList.add("listening")
        filterList.add("data")
        filterList.add("list")
        val realResponse = filterData(filterList, response)
        return gson.fromJson<T>(realResponse, type)
    }

    // 去掉列出字段中的空数组和空字符串，避免解析出错
    private fun filterData(filterList: MutableList<String>?, json: String): String {
        var json = json
        // Matching is plain text over the whole body, so keys at any nesting depth are affected,
        // but only the compact form with no spaces around the colon matches.
        if (filterList != null && filterList.size > 0) {
            val n = filterList.size
            for (i in 0 until n) {
                // Handles a key followed by a comma, for example {"code":1,"data":[],"msg":"ok"}
                // becomes {"code":1,"msg":"ok"}, which is still valid JSON.
                if (json.contains("\"" + filterList[i] + "\":[],")) {
                    json = json.replace("\"" + filterList[i] + "\":[],", "")
                }
                if (json.contains("\"" + filterList[i] + "\":\"\",")) {
                    json = json.replace("\"" + filterList[i] + "\":\"\",", "")
                }
                if (json.contains("\"" + filterList[i] + "\":[],")) {
                    json = json.replace("\"" + filterList[i] + "\":[],", "")
                }
                // Handles a key that is the last member, for example {"code":1,"data":[]} becomes
                // {"code":1}. A sole member such as {"data":[]} matches neither form and stays.
                if (json.contains(",\"" + filterList[i] + "\":[]")) {
                    json = json.replace(",\"" + filterList[i] + "\":[]", "")
                }
                if (json.contains("\"" + filterList[i] + "\":[],")) {
                    json = json.replace("\"" + filterList[i] + "\":[],", "")
                }
                if (json.contains("\"" + filterList[i] + "\":\"\",")) {
                    json = json.replace("\"" + filterList[i] + "\":\"\",", "")
                }
                if (json.contains("\"" + filterList[i] + "\":[],")) {
                    json = json.replace("\"" + filterList[i] + "\":[],", "")
                }
                if (json.contains(",\"" + filterList[i] + "\":[]")) {
                    json = json.replace(",\"" + filterList[i] + "\":[]", "")
                }
                if (json.contains(",\"" + filterList[i] + "\":\"\"")) {
                    json = json.replace(",\"" + filterList[i] + "\":\"\"", "")
                }
            }
        }
        return json
    }
}
