/*
 * Feeds JSON bodies through HttpGsonResponseConverter and checks that empty arrays and empty
 * strings under data, whether at the top level or nested, come out as null fields while the other
 * values still parse.
 */
package com.bradano.RetrofitHttpApi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bradano.RetrofitHttpApi.bean.AboutUsBean;
import com.bradano.RetrofitHttpApi.bean.LearningRecordBean;
import com.bradano.RetrofitHttpApi.bean.QuestionDetailBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class HttpGsonResponseConverterTest {

    private static <T> T convert(String json, Type type) throws Exception {
        // The converter is built directly with a plain Gson, so no Retrofit instance is needed.
        return new HttpGsonResponseConverter<T>(new Gson(), type)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void emptyDataArrayArrivesAsNull() throws Exception {
        // Code 0 with an empty array as data; code and msg must still be read.
        QuestionDetailBean bean = convert("{\"code\":0,\"msg\":\"none\",\"data\":[]}", QuestionDetailBean.class);
        assertEquals(Integer.valueOf(0), bean.getCode());
        assertEquals("none", bean.getMsg());
        assertNull(bean.getData());
    }

    @Test
    public void emptyNestedListsAndStringsArriveAsNull() throws Exception {
        AboutUsBean about = convert("{\"code\":1,\"data\":{\"list\":[],\"x\":1}}", AboutUsBean.class);
        assertNull(about.getData().getList());
        LearningRecordBean record = convert(
                "{\"code\":1,\"data\":{\"listening\":[],\"reading\":\"\",\"testPaper\":{\"number\":\"3\",\"title\":\"T\"}}}",
                LearningRecordBean.class);
        assertNull(record.getData().getListening());
        assertNull(record.getData().getReading());
        assertEquals("T", record.getData().getTestPaper().getTitle());
    }
}
