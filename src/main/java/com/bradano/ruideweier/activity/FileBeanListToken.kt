/*
 * Carries the generic type ArrayList<FileBean> so that Gson can deserialize such lists.
 */
package com.bradano.ruideweier.activity

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.FileBean

class FileBeanListToken: TypeToken<ArrayList<FileBean>>() {

}
