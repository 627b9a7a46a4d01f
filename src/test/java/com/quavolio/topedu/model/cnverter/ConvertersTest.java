/*
 * Feeds JSON replies through each converter and reads the beans it returns. lookUp builds a
 * Retrofit with the converter as its only factory and asks it for a response body converter,
 * showing that a BaseConverter acts as both factory and converter by returning itself. Successful
 * replies are traced down to single fields of the beans; a failing reply must raise an IOException
 * carrying a fixed message.
 */
package com.quavolio.topedu.model.cnverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavolio.topedu.model.bean.IndexFreeClassBean;
import com.quavolio.topedu.model.bean.IndexNewsAppBean;
import com.quavolio.topedu.model.bean.IndexOpenClassBean;
import com.quavolio.topedu.model.request.BaseConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The converters the home page, live calendar and pay screens put on their own Retrofit: a reply
 * with flag 1 gives its data, any other flag fails the call (news: code 200 and body instead).
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    /**
     * Wraps the JSON text as an application/json body, the form in which an HTTP reply reaches a
     * converter.
     */
    private static ResponseBody reply(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    /** The converter Retrofit picks for a call when the given factory is its only one. */
    @SuppressWarnings("unchecked")
    private static <T> Converter<ResponseBody, T> lookUp(BaseConverter<T> factory) {
        // Retrofit.Builder requires a base URL; no request is ever sent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .addConverterFactory(factory)
                .build();
        // With the factory as the only one, whatever it returns for Object.class is the converter
        // chosen; the cast gives it the type the test expects.
        return (Converter<ResponseBody, T>) retrofit.responseBodyConverter(Object.class, new Annotation[0]);
    }

    @Test
    public void objectReplyWithFlagOneGivesItsData() throws IOException {
        FreeConverter factory = new FreeConverter();
        Converter<ResponseBody, IndexFreeClassBean> converter = lookUp(factory);
        // The factory returns itself as the converter.
        assertSame(factory, converter);

        // The reply starts with a byte order mark before the JSON and still parses.
        IndexFreeClassBean bean = converter.convert(reply("\ufeff{\"flag\":1,\"message\":\"\",\"data\":{\"pageInfo\":{\"list\":["
                + "{\"id\":7,\"courseId\":\"v-7\",\"name\":\"Free\",\"image\":\"http://127.0.0.1/7.png\","
                + "\"courseModuleName\":\"Module\",\"learningNum\":12}]}}}"));

        // data.pageInfo.list[0] of the reply becomes the bean's first list item.
        IndexFreeClassBean.FreeListBean item = bean.getPageInfo().getList().get(0);
        assertEquals(7, item.getId());
        assertEquals("v-7", item.getCourseId());
        assertEquals("Module", item.getCourseModuleName());
        assertEquals(12, item.getLearningNum());
    }

    @Test
    public void listReplyWithFlagOneGivesTheList() throws IOException {
        // Here data is a JSON array and comes back as the list itself.
        List<IndexOpenClassBean> list = lookUp(new OpenConverter()).convert(reply("{\"flag\":1,\"data\":["
                + "{\"id\":3,\"name\":\"Open\",\"scheduleDay\":\"2024-03-05\",\"startTime\":\"19:00\",\"endTime\":\"21:00\","
                + "\"isappointment\":true,\"platformCode\":\"BJY\",\"groupId\":2}]}"));

        assertEquals(1, list.size());
        assertEquals("2024-03-05", list.get(0).getScheduleDay());
        // The "isappointment" field is read through isIsappointment.
        assertTrue(list.get(0).isIsappointment());
        assertEquals(2, list.get(0).getGroupId());
    }

    @Test
    public void dateReplyWithFlagOneGivesTheTime() throws IOException {
        // Here data is a plain number and comes back as a Long.
        Long time = lookUp(new DateConverter()).convert(reply("{\"flag\":1,\"message\":\"\",\"data\":1709636400000}"));

        assertEquals(Long.valueOf(1709636400000L), time);
    }

    @Test
    public void replyWithAnotherFlagFailsTheCall() {
        // Every converter gets the same flag 0 reply, whatever shape of data it expects.
        List<BaseConverter<?>> converters = Arrays.<BaseConverter<?>>asList(new DateConverter(), new FreeConverter(),
                new SystemConverter(), new OpenConverter(), new IndexBannerConverter(), new LiveCalendarConverter(),
                new LimitCreditConverter(), new PayOrderNowConverter());
        for (BaseConverter<?> converter : converters) {
            try {
                converter.convert(reply("{\"flag\":0,\"message\":\"busy\",\"data\":[]}"));
                // Reached only if convert returned normally; the class name shows which converter
                // let it through.
                fail(converter.getClass().getSimpleName() + " accepted flag 0");
            } catch (IOException e) {
                // The reply's own message is not used; the exception always carries the fixed
                // text.
                assertEquals("数据加载失败！", e.getMessage());
            }
        }
    }

    @Test
    public void newsReplyIsReadByCodeAndBody() throws IOException {
        // News replies use code and body in place of flag and data; code 200 succeeds.
        List<IndexNewsAppBean> news = lookUp(new NewsConverter()).convert(reply("{\"code\":200,\"body\":["
                + "{\"contentId\":\"41\",\"title\":\"News\",\"releaseDate\":\"2024-03-05\",\"views\":9,"
                + "\"image\":[\"http://127.0.0.1/41.png\"]}]}"));

        assertEquals("41", news.get(0).getContentId());
        assertEquals(9, news.get(0).getViews());
        // The image field is a JSON array of URLs, read into a list.
        assertEquals(Arrays.asList("http://127.0.0.1/41.png"), news.get(0).getImage());
    }

    @Test(expected = IOException.class)
    public void newsReplyWithAnotherCodeFailsTheCall() throws IOException {
        // Code 500 fails; convert is called on the factory directly, as in the flag test.
        new NewsConverter().convert(reply("{\"code\":500,\"body\":[]}"));
    }
}
