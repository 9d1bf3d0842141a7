/*
 * Tests call TableStore directly on three seeded rows, then make one round trip over HTTP. Each
 * store call returns JSON with err_code, where the asserts show 0 for success, 1 for malformed
 * input and 3 for no match, plus data, or list with total for a query. Row ids are assigned in
 * creation order, so the first added row after the seed gets "4". The HTTP test starts the server,
 * posts form-encoded fields and finds the store's reply nested under data, next to ret 200.
 */
package com.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The stand-in table store's rules, called directly, and one round trip over HTTP. */
public class TableStoreTest {

    private static TableStore store() {
        TableStore store = new TableStore();
        // Ages are mixed on purpose: "30" and "100" are text and 9 is a number, and the ordering
        // asserts depend on numeric comparison across both.
        store.create("u", "{\"name\":\"ann\",\"age\":\"30\",\"city\":\"Shanghai\"}");
        store.create("u", "{\"name\":\"bob\",\"age\":9,\"city\":\"Beijing\"}");
        store.create("u", "{\"name\":\"cat\",\"age\":\"100\",\"city\":\"Shenzhen\"}");
        return store;
    }

    private static String names(JSONObject page) {
        StringBuilder names = new StringBuilder();
        // Names are joined by spaces in the store's result order.
        for (Object row : page.getJSONArray("list")) names.append(((JSONObject) row).getString("name")).append(' ');
        return names.toString().trim();
    }

    private static String where(TableStore store, String logic, String where) {
        // Page "1" of size "10", with no ordering.
        return names(store.query("u", logic, "1", "10", where, ""));
    }

    @Test
    public void whereOperatorsLogicAndCompare() {
        TableStore store = store();
        // like matches a substring without wildcards ("Sh" in Shanghai and Shenzhen), a leading %
        // anchors to the end, and operator names ignore case.
        assertEquals("ann cat", where(store, "and", "[[\"city\",\"like\",\"Sh\"]]"));
        assertEquals("cat", where(store, "and", "[[\"city\",\"LIKE\",\"%zhen\"]]"));
        // in ignores listed values that no row has.
        assertEquals("ann bob", where(store, "and", "[[\"name\",\"in\",[\"ann\",\"bob\",\"x\"]]]"));
        assertEquals("bob cat", where(store, "and", "[[\"name\",\"!=\",\"ann\"]]"));
        assertEquals("bob cat", where(store, "and", "[[\"name\",\"NE\",\"ann\"]]"));
        // numbers compare as numbers ("100" > 30 > 9), text as text ("Beijing" < "C")
        assertEquals("cat", where(store, "and", "[[\"age\",\">\",30]]"));
        assertEquals("ann cat", where(store, "and", "[[\"age\",\">=\",\"30\"]]"));
        assertEquals("bob", where(store, "and", "[[\"age\",\"<\",\"10\"]]"));
        assertEquals("ann bob", where(store, "and", "[[\"age\",\"<=\",30]]"));
        assertEquals("ann", where(store, "and", "[[\"age\",\"=\",30]]"));
        assertEquals("bob", where(store, "and", "[[\"city\",\"<\",\"C\"]]"));
        // With "and" only ann is both Sh and under 50 (cat is 100); with "or" every row matches
        // one condition or the other.
        assertEquals("ann", where(store, "and", "[[\"city\",\"like\",\"Sh\"],[\"age\",\"<\",50]]"));
        assertEquals("ann bob cat", where(store, "or", "[[\"city\",\"like\",\"Sh\"],[\"age\",\"<\",50]]"));
        // An empty where matches every row.
        assertEquals("ann bob cat", where(store, "and", ""));
        assertEquals("ann", store.findOne("u", "and", "[[\"city\",\"like\",\"Sh\"]]").getJSONObject("data").getString("name"));
        // No match gives err_code 3; a short condition, non-JSON, or an empty table name gives 1.
        assertEquals(3, store.findOne("u", "and", "[[\"name\",\"=\",\"dan\"]]").getIntValue("err_code"));
        assertEquals(1, store.findOne("u", "and", "[[\"name\"]]").getIntValue("err_code"));
        assertEquals(1, store.findOne("u", "and", "not json").getIntValue("err_code"));
        assertEquals(1, store.findOne("", "and", "").getIntValue("err_code"));
    }

    @Test
    public void checkCreatePagingOrderAndChanges() {
        TableStore store = store();
        JSONObject added = store.checkCreate("u", "name", "{\"name\":\"dan\",\"age\":1}");
        assertEquals(0, added.getIntValue("err_code"));
        // Three seeded rows, so the new id is "4".
        assertEquals("4", added.getJSONObject("data").getString("id"));
        // A second dan duplicates the check field (err 3); a non-object data value gives err 1.
        assertEquals(3, store.checkCreate("u", "name", "{\"name\":\"dan\"}").getIntValue("err_code"));
        assertEquals(1, store.checkCreate("u", "name", "[1]").getIntValue("err_code"));

        // Under id DESC, page 1 holds ids 4, 3 and 2, so page 2 with size 3 holds only ann; total
        // still counts all 4.
        JSONObject page = store.query("u", "and", "2", "3", "", "[\"id DESC\"]");
        assertEquals(4, page.getIntValue("total"));
        assertEquals("ann", names(page));
        // Ordered numerically across text and numbers: dan 1, bob 9, ann 30, cat 100.
        assertEquals("dan bob ann cat", names(store.query("u", "and", "1", "9", "", "[\"age ASC\"]")));
        // Shenzhen, then Shanghai, then Beijing, and dan, who has no city, comes last.
        assertEquals("cat ann bob dan", names(store.query("u", "and", "1", "9", "", "[\"city DESC\",\"id ASC\"]")));

        // Deleting an unknown id gives err 3; a successful delete returns the removed row.
        assertEquals(3, store.delete("u", "99").getIntValue("err_code"));
        assertEquals("dan", store.delete("u", "4").getJSONObject("data").getString("name"));
        assertEquals(3, store.update("u", "and", "{\"city\":\"X\"}", "[[\"name\",\"=\",\"dan\"]]").getIntValue("err_code"));
        // ann (30) and bob (9) are under 50, so 2 rows change and cat keeps its city.
        assertEquals(2, store.update("u", "and", "{\"city\":\"X\"}", "[[\"age\",\"<\",50]]")
                .getJSONObject("data").getIntValue("updated"));
        assertEquals("ann bob", where(store, "and", "[[\"city\",\"=\",\"X\"]]"));

        // changeNumber: adds to every match, keeps text as text; with no match adds try_add_data
        JSONObject changed = store.changeNumber("u", "and", "age", "-5", "[[\"name\",\"=\",\"ann\"]]", "");
        // ann's age "30" minus 5 comes back as the text "25".
        assertEquals("25", changed.getJSONObject("data").getString("age"));
        assertEquals(3, store.changeNumber("u", "and", "age", "1", "[[\"name\",\"=\",\"eve\"]]", "").getIntValue("err_code"));
        // Table "c" has no matching row, so try_add_data is inserted with coins 7; the next call
        // matches it and adds 3, giving 10 in a single row.
        JSONObject tried = store.changeNumber("c", "and", "coins", "7", "[[\"uid\",\"=\",\"1\"]]", "{\"uid\":\"1\"}");
        assertEquals(7, tried.getJSONObject("data").getIntValue("coins"));
        store.changeNumber("c", "and", "coins", "3", "[[\"uid\",\"=\",\"1\"]]", "{\"uid\":\"1\"}");
        JSONObject coins = store.query("c", "and", "1", "10", "", "");
        assertEquals(1, coins.getIntValue("total"));
        assertEquals(10, coins.getJSONArray("list").getJSONObject(0).getIntValue("coins"));

        // ann already exists under the check field, so only fay is added.
        assertEquals(1, store.addAll("u", "name", "[{\"name\":\"ann\"},{\"name\":\"fay\"}]")
                .getJSONObject("data").getIntValue("added"));
        JSONObject one = store.randOne("u", "and", "[\"name\"]", "[[\"name\",\"=\",\"fay\"]]").getJSONObject("data");
        // The field list limits the returned row to name.
        assertEquals("{\"name\":\"fay\"}", one.toJSONString());
    }

    @Test
    public void serverAnswersOverHttp() throws Exception {
        // The nanoTime suffix keeps the name unique, so checkCreate on the running server's store
        // does not meet a row left by an earlier run.
        StandInServer.ensureRunning();
        String name = "http-" + System.nanoTime();
        JSONObject created = post("/Table/checkCreate", "app_key", "k", "model_name", "http_test", "check_field", "name",
                "data", "{\"name\":\"" + name + "\",\"text\":\"中文\"}");
        assertEquals(200, created.getIntValue("ret"));
        assertEquals(0, created.getJSONObject("data").getIntValue("err_code"));
        JSONObject found = post("/Table/freeFindOne", "app_key", "k", "model_name", "http_test", "logic", "and",
                "where", JSON.toJSONString(new JSONArray().fluentAdd(new JSONArray().fluentAdd("name").fluentAdd("=").fluentAdd(name))));
        // The outer data is the store's reply and the inner data is the row; the Chinese text
        // survives the UTF-8 round trip.
        assertEquals("中文", found.getJSONObject("data").getJSONObject("data").getString("text"));
    }

    private static JSONObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Arguments alternate name and value, and only values are URL-encoded; an odd count
            // throws ArrayIndexOutOfBoundsException.
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns −1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        // Decoded as UTF-8 before parsing.
        return JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
