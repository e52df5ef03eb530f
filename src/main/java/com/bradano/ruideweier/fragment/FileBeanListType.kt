/*
 * Carries the generic list type Gson needs to parse a FileBean list.
 */
package com.bradano.ruideweier.fragment

import com.google.gson.reflect.TypeToken
import com.bradano.RetrofitHttpApi.bean.FileBean

class FileBeanListType : TypeToken<ArrayList<FileBean?>?>()
