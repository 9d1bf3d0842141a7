// Stand-in for the app's backend servers: the table store's rows and rules, kept in memory (no HTTP here).
package com.standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Named tables of JSON rows. Every call takes the request's fields as the app sends them (JSON as text)
 * and returns the inner part of the answer: {"err_code":E,"err_msg":"...","data":ROW} for single-row
 * calls, {"err_code":0,"err_msg":"","total":T,"page":P,"perpage":N,"list":[...]} for page calls.
 * err_code 0 = done / found, 1 = bad request, 3 = no row matches (or, for checkCreate, a clash).
 */
public class TableStore {
    public static final int OK = 0;
    public static final int BAD = 1;
    public static final int NONE = 3;

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    private final Random random = new Random();

    /** Adds the rows of {"table":[{row},...],...}; keys starting with "_" are notes, not tables. */
    public synchronized void seed(String json) {
        JSONObject all = JSON.parseObject(json, Feature.OrderedField);
        for (String table : all.keySet()) {
            if (table.startsWith("_")) continue;
            for (Object row : all.getJSONArray(table)) insert(table, (JSONObject) row);
        }
    }

    public synchronized JSONObject findOne(String table, String logic, String where) {
        try {
            List<JSONObject> found = match(table, logic, where);
            return found.isEmpty() ? none() : row(found.get(0));
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    public synchronized JSONObject checkCreate(String table, String checkField, String data) {
        try {
            need(table, "model_name");
            need(checkField, "check_field");
            JSONObject row = object(data, "data");
            if (clashes(table, checkField, row)) return answer(NONE, checkField + " already exists");
            return row(insert(table, row));
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    public synchronized JSONObject create(String table, String data) {
        try {
            need(table, "model_name");
            return row(insert(table, object(data, "data")));
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    /** page is 1-based; order is a JSON list of "field ASC|DESC" keys, or "RAND" for a random order. */
    public synchronized JSONObject query(String table, String logic, String page, String perpage, String where,
                                         String order) {
        int p = Math.max(1, number(page, 1));
        int n = Math.max(1, number(perpage, 20));
        try {
            List<JSONObject> found = match(table, logic, where);
            sort(found, order);
            int from = Math.min(found.size(), (p - 1) * n);
            return page(found.subList(from, Math.min(found.size(), from + n)), found.size(), p, n);
        } catch (BadRequest e) {
            JSONObject answer = page(Collections.<JSONObject>emptyList(), 0, p, n);
            answer.put("err_code", BAD);
            answer.put("err_msg", e.getMessage());
            return answer;
        }
    }

    public synchronized JSONObject delete(String table, String id) {
        try {
            need(table, "model_name");
            need(id, "id");
            for (Iterator<JSONObject> it = rows(table).iterator(); it.hasNext(); ) {
                JSONObject row = it.next();
                if (same(row.get("id"), id)) {
                    it.remove();
                    return row(row);
                }
            }
            return none();
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    /** Adds change_value to change_field of every matching row; with none, adds try_add_data when it is a row. */
    public synchronized JSONObject changeNumber(String table, String logic, String field, String value, String where,
                                                String tryAdd) {
        try {
            need(field, "change_field");
            BigDecimal delta = decimal(value);
            if (delta == null) throw new BadRequest("change_value is not a number: " + value);
            List<JSONObject> found = match(table, logic, where);
            for (JSONObject row : found) {
                Object old = row.get(field);
                BigDecimal sum = (old == null ? BigDecimal.ZERO : decimalOr0(old)).add(delta);
                Object number = sum.scale() <= 0 ? (Object) sum.longValueExact() : (Object) sum.doubleValue();
                row.put(field, old instanceof String ? String.valueOf(number) : number);
            }
            if (!found.isEmpty()) return row(found.get(0));
            if (tryAdd == null || tryAdd.trim().isEmpty()) return none();
            JSONObject row = object(tryAdd, "try_add_data");
            if (!row.containsKey(field)) row.put(field, delta.scale() <= 0 ? (Object) delta.longValue() : delta.doubleValue());
            return row(insert(table, row));
        } catch (BadRequest | ArithmeticException e) {
            return bad(e.getMessage());
        }
    }

    /** Rows of book_source with a string field containing content; a non-empty type must equal the row's "type". */
    public synchronized JSONObject search(String content, String type) {
        String text = content == null ? "" : content;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows("book_source")) {
            if (type != null && !type.isEmpty() && !type.equals(String.valueOf(row.get("type")))) continue;
            for (Object v : row.values()) {
                if (v instanceof String && ((String) v).contains(text)) {
                    found.add(row);
                    break;
                }
            }
        }
        return page(found, found.size(), 1, found.size());
    }

    /** Adds each object of datas (a JSON list) that does not clash on checkField; data: {"added": n}. */
    public synchronized JSONObject addAll(String table, String checkField, String datas) {
        try {
            need(table, "model_name");
            JSONArray list = array(datas, "datas");
            int added = 0;
            for (Object o : list) {
                if (!(o instanceof JSONObject)) throw new BadRequest("datas holds a non-object: " + o);
                if (checkField != null && !checkField.isEmpty() && clashes(table, checkField, (JSONObject) o)) continue;
                insert(table, (JSONObject) o);
                added++;
            }
            return count("added", added);
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    /** A random matching row; returnData, when a JSON list of field names, keeps only those fields. */
    public synchronized JSONObject randOne(String table, String logic, String returnData, String where) {
        try {
            List<JSONObject> found = match(table, logic, where);
            JSONArray keep = returnData == null || returnData.trim().isEmpty() ? null : array(returnData, "return_data");
            if (found.isEmpty()) return none();
            JSONObject row = found.get(random.nextInt(found.size()));
            if (keep == null) return row(row);
            JSONObject part = new JSONObject(true);
            for (Object f : keep) if (row.containsKey(String.valueOf(f))) part.put(String.valueOf(f), row.get(String.valueOf(f)));
            return row(part);
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    /** Merges data's fields (all but "id") into every matching row; data: {"updated": n}. */
    public synchronized JSONObject update(String table, String logic, String data, String where) {
        try {
            JSONObject fields = object(data, "data");
            fields.remove("id");
            List<JSONObject> found = match(table, logic, where);
            if (found.isEmpty()) return none();
            for (JSONObject row : found) row.putAll(fields);
            return count("updated", found.size());
        } catch (BadRequest e) {
            return bad(e.getMessage());
        }
    }

    // ---- rows ----

    private List<JSONObject> rows(String table) {
        List<JSONObject> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    private JSONObject insert(String table, JSONObject data) {
        JSONObject row = new JSONObject(true);
        long next = nextIds.containsKey(table) ? nextIds.get(table) : 1L;
        Object givenId = data.get("id");
        Long given = decimalLong(givenId);
        row.put("id", givenId != null ? String.valueOf(givenId) : String.valueOf(next));
        nextIds.put(table, givenId == null ? next + 1 : given != null ? Math.max(next, given + 1) : next);
        row.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        for (Map.Entry<String, Object> e : data.entrySet()) if (!"id".equals(e.getKey())) row.put(e.getKey(), e.getValue());
        rows(table).add(row);
        return row;
    }

    private boolean clashes(String table, String checkField, JSONObject row) {
        Object value = row.get(checkField);
        if (value == null) return false;
        for (JSONObject other : rows(table)) if (same(other.get(checkField), value)) return true;
        return false;
    }

    // ---- where ----

    private List<JSONObject> match(String table, String logic, String where) throws BadRequest {
        need(table, "model_name");
        JSONArray conditions = where == null || where.trim().isEmpty() ? new JSONArray() : array(where, "where");
        for (Object c : conditions) {
            if (!(c instanceof JSONArray) || ((JSONArray) c).size() != 3) throw new BadRequest("where: bad condition " + c);
            op(((JSONArray) c).getString(1));
        }
        boolean or = "or".equalsIgnoreCase(logic == null ? "" : logic.trim());
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            boolean all = true, any = false;
            for (Object c : conditions) {
                JSONArray cond = (JSONArray) c;
                boolean hit = test(row.get(cond.getString(0)), op(cond.getString(1)), cond.get(2));
                all &= hit;
                any |= hit;
            }
            if (conditions.isEmpty() || (or ? any : all)) found.add(row);
        }
        return found;
    }

    /** The operator in its canonical spelling; the app also writes them in upper case and as NE. */
    private static String op(String op) throws BadRequest {
        String o = op == null ? "" : op.trim().toLowerCase();
        switch (o) {
            case "=": case "eq": return "=";
            case "!=": case "<>": case "ne": case "neq": return "!=";
            case ">": case "gt": return ">";
            case ">=": case "gte": case "egt": return ">=";
            case "<": case "lt": return "<";
            case "<=": case "lte": case "elt": return "<=";
            case "like": return "like";
            case "in": return "in";
            default: throw new BadRequest("where: unknown operator " + op);
        }
    }

    private static boolean test(Object field, String op, Object value) throws BadRequest {
        switch (op) {
            case "=": return same(field, value);
            case "!=": return !same(field, value);
            case "like": return field != null && value != null && like(String.valueOf(field), String.valueOf(value));
            case "in":
                if (!(value instanceof JSONArray)) throw new BadRequest("where: in needs a list");
                for (Object v : (JSONArray) value) if (same(field, v)) return true;
                return false;
            default:
                if (field == null || value == null) return false;
                int c = compare(field, value);
                return op.equals(">") ? c > 0 : op.equals(">=") ? c >= 0 : op.equals("<") ? c < 0 : c <= 0;
        }
    }

    /** Without % a substring test; with %, the whole text must match, % standing for any run of characters. */
    private static boolean like(String text, String pattern) {
        if (!pattern.contains("%")) return text.contains(pattern);
        StringBuilder regex = new StringBuilder();
        String[] parts = pattern.split("%", -1);
        for (int i = 0; i < parts.length; i++) regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return compare(a, b) == 0;
    }

    /** As numbers when both sides are numeric, else as strings. */
    static int compare(Object a, Object b) {
        BigDecimal x = decimal(a), y = decimal(b);
        if (x != null && y != null) return x.compareTo(y);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private void sort(List<JSONObject> rows, String order) throws BadRequest {
        if (order == null || order.trim().isEmpty()) return;
        Comparator<JSONObject> by = null;
        for (Object o : array(order, "order")) {
            String[] key = String.valueOf(o).trim().split("\\s+");
            if (key[0].equalsIgnoreCase("rand")) {
                Collections.shuffle(rows, random);
                continue;
            }
            final String field = key[0];
            final int sign = key.length > 1 && key[1].equalsIgnoreCase("desc") ? -1 : 1;
            Comparator<JSONObject> next = new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject r1, JSONObject r2) {
                    Object a = r1.get(field), b = r2.get(field);
                    int c = a == null ? (b == null ? 0 : -1) : b == null ? 1 : TableStore.compare(a, b);
                    return sign * c;
                }
            };
            by = by == null ? next : by.thenComparing(next);
        }
        if (by != null) Collections.sort(rows, by);
    }

    // ---- values and answers ----

    private static BigDecimal decimal(Object v) {
        if (v instanceof Number) return new BigDecimal(v.toString());
        if (!(v instanceof String) || ((String) v).trim().isEmpty()) return null;
        try {
            return new BigDecimal(((String) v).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal decimalOr0(Object v) {
        BigDecimal d = decimal(v);
        return d == null ? BigDecimal.ZERO : d;
    }

    private static Long decimalLong(Object v) {
        BigDecimal d = decimal(v);
        try {
            return d == null ? null : d.longValueExact();
        } catch (ArithmeticException e) {
            return null;
        }
    }

    private static int number(String text, int fallback) {
        BigDecimal d = decimal(text);
        return d == null ? fallback : d.intValue();
    }

    private static void need(String value, String name) throws BadRequest {
        if (value == null || value.trim().isEmpty()) throw new BadRequest(name + " missing");
    }

    private static JSONObject object(String text, String name) throws BadRequest {
        need(text, name);
        try {
            Object o = JSON.parse(text, Feature.OrderedField);
            if (o instanceof JSONObject) return (JSONObject) o;
        } catch (RuntimeException e) {
            // answered below
        }
        throw new BadRequest(name + " is not a JSON object");
    }

    private static JSONArray array(String text, String name) throws BadRequest {
        try {
            Object o = JSON.parse(text, Feature.OrderedField);
            if (o instanceof JSONArray) return (JSONArray) o;
        } catch (RuntimeException e) {
            // answered below
        }
        throw new BadRequest(name + " is not a JSON list");
    }

    static JSONObject answer(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("err_code", code);
        answer.put("err_msg", msg);
        return answer;
    }

    private static JSONObject row(JSONObject row) {
        JSONObject answer = answer(OK, "");
        answer.put("data", new JSONObject(new LinkedHashMap<>(row)));
        return answer;
    }

    private static JSONObject count(String name, int n) {
        JSONObject answer = answer(OK, "");
        JSONObject data = new JSONObject(true);
        data.put(name, n);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject none() {
        return answer(NONE, "no row matches");
    }

    static JSONObject bad(String why) {
        return answer(BAD, why);
    }

    private static JSONObject page(List<JSONObject> rows, int total, int page, int perpage) {
        JSONObject answer = answer(OK, "");
        answer.put("total", total);
        answer.put("page", page);
        answer.put("perpage", perpage);
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) list.add(new JSONObject(new LinkedHashMap<>(row)));
        answer.put("list", list);
        return answer;
    }

    private static class BadRequest extends Exception {
        BadRequest(String why) {
            super(why);
        }
    }
}
