// Stand-in for the shop server's data: the seed's collections, changed by the app's writes, and the routing table.
package app.valrelin.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seed layout: {"ids": {collection: idField}, "results": {RpcName: Result}, collection: [records], ...}.
 * Strings in answers have "{server}" replaced by the server's own address (http://host:port); "{today}" and
 * "{today-N}" in the seed are the date of the day the server starts, or N days before it (yyyy-MM-dd).
 */
public class Store {

    private final JsonObject data;
    private final Map<String, String[]> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> requests = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, byte[]> uploads = new HashMap<>();

    Store(String seedJson, String routeTable) {
        Matcher days = Pattern.compile("\\{(today(-\\d+)?)}").matcher(seedJson);
        StringBuffer dated = new StringBuffer();
        while (days.find()) {
            days.appendReplacement(dated, date(days.group(1)));
        }
        days.appendTail(dated);
        data = new JsonParser().parse(dated.toString()).getAsJsonObject();
        for (String line : routeTable.split("\n")) {
            int hash = line.indexOf('#');
            String[] words = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
            if (words.length >= 2) {
                routes.put(words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    static JsonObject answer(String code, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        answer.addProperty("Result", result == null ? "" : result.toString());
        return answer;
    }

    /** The records of a collection (created empty when the seed has none). */
    public synchronized JsonArray collection(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The verify code last sent to a mobile, or null. */
    public synchronized String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** The picture (or video) uploaded to that URL path, or null. */
    public synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** Keeps a file uploaded to that URL path (the short-video uploader's videos). */
    synchronized void keep(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    /** The address a short link's path (/t/id) leads to, or null. */
    public synchronized String shortened(String path) {
        for (JsonElement element : collection("shortUrls")) {
            if (path.equals("/t/" + str(element.getAsJsonObject(), "id"))) {
                return str(element.getAsJsonObject(), "originalUrl");
            }
        }
        return null;
    }

    /** The params of the last call of the RPC (or live path), or null. */
    public synchronized JsonObject lastRequest(String name) {
        return requests.get(name);
    }

    synchronized JsonObject call(String name, JsonObject params, String base) {
        requests.put(name, params);
        String[] route = routes.get(name);
        if (route == null) {
            return answer("001", "未知接口: " + name, null);
        }
        String kind = route[0];
        String coll = route.length > 1 ? route[1] : "";
        JsonElement result;
        switch (kind) {
            case "result":
                result = data.has("results") && data.getAsJsonObject("results").has(name)
                        ? data.getAsJsonObject("results").get(name).deepCopy() : new JsonObject();
                break;
            case "list":
                result = list(coll, route.length > 2 ? route[2] : "list", Arrays.copyOfRange(route, Math.min(3, route.length), route.length), params);
                if (data.has("results") && data.getAsJsonObject("results").has(name)) {
                    // the seed's result for a list RPC adds its fixed fields to the answer
                    for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("results").getAsJsonObject(name).entrySet()) {
                        result.getAsJsonObject().add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
                break;
            case "near": {
                // near C K F..: as list, each record with distance (metres) from the sent Latitude and Longitude to
                // its latitude and longitude, nearest first; no distance when the phone sends no place (0, 0)
                result = list(coll, route[2], Arrays.copyOfRange(route, 3, route.length), params);
                double latitude = toDouble(str(params, "Latitude"));
                double longitude = toDouble(str(params, "Longitude"));
                List<JsonElement> near = new ArrayList<>();
                for (JsonElement element : result.getAsJsonObject().getAsJsonArray(route[2])) {
                    JsonObject record = element.getAsJsonObject();
                    if (latitude != 0 || longitude != 0) {
                        record.addProperty("distance", metres(latitude, longitude, toDouble(str(record, "latitude")), toDouble(str(record, "longitude"))));
                    }
                    near.add(record);
                }
                near.sort(Comparator.comparingDouble(record -> toDouble(str(record.getAsJsonObject(), "distance"))));
                JsonArray sorted = new JsonArray();
                near.forEach(sorted::add);
                result.getAsJsonObject().add(route[2], sorted);
                break;
            }
            case "get": {
                List<JsonObject> found = find(coll, Arrays.copyOfRange(route, 2, route.length), params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                result = withCount(coll, found.get(0).deepCopy());
                if (data.has("results") && data.getAsJsonObject("results").has(name)) {
                    // the seed's result for a get RPC adds its fixed fields to the record
                    for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("results").getAsJsonObject(name).entrySet()) {
                        result.getAsJsonObject().add(entry.getKey(), entry.getValue().deepCopy());
                    }
                }
                break;
            }
            case "add": {
                // add C [field=Param..]: the named fields are stored beside the params
                JsonObject values = params.deepCopy();
                for (String word : Arrays.copyOfRange(route, 2, route.length)) {
                    if (word.startsWith("+")) {
                        continue;
                    }
                    // field=@D.key: the key of the guider's record of D (as get D GuiderId finds it)
                    String[] own = word.contains("=@") ? word.substring(word.indexOf("=@") + 2).split("\\.", 2) : null;
                    List<JsonObject> owner = own == null ? null : find(own[0], new String[]{"GuiderId"}, params);
                    JsonElement value = own == null ? valueOf(word, params) : owner.isEmpty() ? null : owner.get(0).get(own[1]);
                    if (value != null) {
                        values.add(word.substring(0, word.indexOf('=')), value);
                    }
                }
                result = add(coll, values);
                for (String word : Arrays.copyOfRange(route, 2, route.length)) {
                    if (word.startsWith("+")) {
                        // +E:D:P: a copy of the record of D per number in param P joins E, with the new record's id
                        String[] items = word.substring(1).split(":");
                        Map.Entry<String, JsonElement> id = result.getAsJsonObject().entrySet().iterator().next();
                        copies(items[0], id.getKey(), id.getValue(), items[1], items[2], params);
                    }
                }
                if (data.has("results") && data.getAsJsonObject("results").has(name)) {
                    // with a seed result, the answer is that result and the stored record
                    String idField = data.getAsJsonObject("ids").get(coll).getAsString();
                    JsonObject stored = recordBy(coll, idField, str(result.getAsJsonObject(), idField));
                    result = data.getAsJsonObject("results").get(name).deepCopy();
                    merge(result.getAsJsonObject(), stored);
                }
                break;
            }
            case "update": {
                List<String> filters = new ArrayList<>();
                JsonObject values = new JsonObject();
                boolean named = false;
                for (String word : Arrays.copyOfRange(route, 2, route.length)) {
                    if (word.contains("=")) {
                        named = true;
                        JsonElement value = valueOf(word, params);
                        if (route.length > 4 && text(value).isEmpty()) {
                            // with several named fields, one the app sends empty keeps its value
                            continue;
                        }
                        values.add(word.substring(0, word.indexOf('=')), value == null ? JsonNull.INSTANCE : value);
                    } else {
                        filters.add(word);
                    }
                }
                List<JsonObject> found = find(coll, filters.toArray(new String[0]), params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                    if (entry.getKey().endsWith("Ids") && entry.getValue().isJsonPrimitive()) {
                        entry.setValue(idList(text(entry.getValue())));
                    }
                }
                for (JsonObject record : found) {
                    merge(record, named ? values : params);
                }
                result = new JsonObject();
                break;
            }
            case "delete": {
                remove(coll, find(coll, Arrays.copyOfRange(route, 2, route.length), params));
                result = new JsonObject();
                break;
            }
            case "link":
            case "unlink":
                result = link(kind.equals("link"), coll, route, params);
                break;
            case "change": {
                // change C F P[='v'] [field=Param..]: P "0" (or v) removes the records of C matching F, any other value sets the fields
                List<JsonObject> found = find(coll, new String[]{route[2]}, params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                String removes = route[3].contains("=") ? text(valueOf(route[3], params)) : "0";
                if (str(params, route[3].split("=")[0]).equals(removes)) {
                    remove(coll, found);
                } else {
                    for (JsonObject record : found) {
                        for (String word : Arrays.copyOfRange(route, 4, route.length)) {
                            JsonElement value = valueOf(word, params);
                            if (value != null) {
                                record.add(word.substring(0, word.indexOf('=')), value.deepCopy());
                            }
                        }
                    }
                }
                result = new JsonObject();
                break;
            }
            case "tagsof": {
                List<JsonObject> found = find(coll, new String[]{route[2]}, params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                result = tagsOf(found.get(0), route[3]);
                break;
            }
            case "modular": {
                // modular C T [D P | field=Param..]: see routes.txt
                String idField = data.getAsJsonObject("ids").get(coll).getAsString();
                JsonArray items = new JsonArray();
                if (route.length > 4 && !route[3].contains("=")) {
                    Matcher ids = Pattern.compile("\\d+").matcher(str(params, route[4]));
                    while (ids.find()) {
                        JsonObject item = recordBy(route[3], data.getAsJsonObject("ids").get(route[3]).getAsString(), ids.group());
                        if (item != null) {
                            items.add(item.deepCopy());
                        }
                    }
                } else {
                    JsonObject item = new JsonObject();
                    for (String word : Arrays.copyOfRange(route, 3, route.length)) {
                        String param = word.substring(word.indexOf('=') + 1);
                        item.add(word.substring(0, word.indexOf('=')), params.has(param) ? params.get(param).deepCopy() : JsonNull.INSTANCE);
                    }
                    items.add(item);
                }
                JsonObject module = recordBy(coll, idField, str(params, "ModularId"));
                if (module == null) {
                    JsonArray all = collection(coll);
                    int next = 1;
                    int at = 0;
                    for (int i = 0; i < all.size(); i++) {
                        String id = str(all.get(i).getAsJsonObject(), idField);
                        next = Math.max(next, toInt(id, 0) + 1);
                        at = id.equals(str(params, "BelowModularId")) ? i + 1 : at;
                    }
                    module = new JsonObject();
                    module.addProperty(idField, next);
                    all.add(module);
                    for (int i = all.size() - 1; i > at; i--) {
                        all.set(i, all.get(i - 1));
                    }
                    all.set(at, module);
                }
                JsonObject values = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
                    if (!text(entry.getValue()).isEmpty() && !entry.getKey().equals("ModularId")) {
                        values.add(entry.getKey(), entry.getValue());
                    }
                }
                merge(module, values);
                module.addProperty("modularType", route[2]);
                module.add("modularDataList", items);
                result = module.deepCopy();
                break;
            }
            case "comment": {
                // comment C: a new record of C from the params, by the guider with GuiderId; Result = {"commentList": [it]}
                JsonObject guider = recordBy("", "guiderId", str(params, "GuiderId"));
                JsonObject fields = params.deepCopy();
                fields.addProperty("commentType", 1);
                fields.addProperty("commentName", guider == null ? "" : str(guider, "guiderNick"));
                fields.addProperty("commentLogo", guider == null ? "" : str(guider, "guiderLogo"));
                fields.addProperty("commentTime", now());
                fields.addProperty("commentTimeInfo", "刚刚");
                fields.add("replyList", new JsonArray());
                add(coll, fields);
                JsonArray list = new JsonArray();
                list.add(collection(coll).get(collection(coll).size() - 1).deepCopy());
                JsonObject comments = new JsonObject();
                comments.add("commentList", list);
                result = comments;
                break;
            }
            case "reply": {
                // reply C: see routes.txt
                boolean toReply = str(params, "ReplyType").equals("1");
                String target = str(params, "ReplyedId");
                JsonObject comment = null;
                String toName = "";
                int next = 1;
                for (JsonElement element : collection(coll)) {
                    JsonObject record = element.getAsJsonObject();
                    if (!toReply && str(record, data.getAsJsonObject("ids").get(coll).getAsString()).equals(target)) {
                        comment = record;
                        toName = str(record, "commentName");
                    }
                    for (JsonElement item : record.has("replyList") ? record.getAsJsonArray("replyList") : new JsonArray()) {
                        next = Math.max(next, toInt(str(item.getAsJsonObject(), "replyId"), 0) + 1);
                        if (toReply && str(item.getAsJsonObject(), "replyId").equals(target)) {
                            comment = record;
                            toName = str(item.getAsJsonObject(), "fromName");
                        }
                    }
                }
                if (comment == null) {
                    return answer("001", "没有找到记录", null);
                }
                JsonObject guider = recordBy("", "guiderId", str(params, "GuiderId"));
                JsonObject reply = new JsonObject();
                reply.addProperty("replyId", next);
                reply.addProperty("replyContent", str(params, "ReplyContent"));
                reply.addProperty("fromId", str(params, "GuiderId"));
                reply.addProperty("fromName", guider == null ? "" : str(guider, "guiderNick"));
                reply.addProperty("fromType", 1);
                reply.addProperty("toName", toName);
                reply.addProperty("replyTime", now());
                if (!comment.has("replyList")) {
                    comment.add("replyList", new JsonArray());
                }
                comment.getAsJsonArray("replyList").add(reply);
                result = reply.deepCopy();
                break;
            }
            case "sent": {
                // sent C P U [M]: see routes.txt
                if (route.length > 4) {
                    add(route[4], params);
                }
                JsonObject coupon = recordBy("coupons", "recordId", str(params, route[2]));
                for (String user : coupon == null ? new String[0] : str(params, route[3]).split(",")) {
                    JsonObject customer = recordBy("customers", "customerId", user.trim());
                    JsonObject record = new JsonObject();
                    record.addProperty("guiderId", str(params, "GuiderId"));
                    record.addProperty("couponId", str(coupon, "couponId"));
                    record.addProperty("title", str(coupon, "title"));
                    record.addProperty("nickName", customer == null ? "" : str(customer, "customerName"));
                    record.addProperty("custLogo", customer == null ? "" : str(customer, "picUrl"));
                    record.addProperty("sendTime", now());
                    record.addProperty("status", "0");
                    add(coll, record);
                }
                result = new JsonObject();
                break;
            }
            case "exists": {
                // exists C F..: Result = {"isExist": "1"} when a record of C matches the filters, else "0"
                JsonObject exists = new JsonObject();
                exists.addProperty("isExist", find(coll, Arrays.copyOfRange(route, 2, route.length), params).isEmpty() ? "0" : "1");
                result = exists;
                break;
            }
            case "reorder": {
                // reorder C P Q: the record of C whose id is param P takes the place of the one whose id is param Q
                String idField = data.getAsJsonObject("ids").get(coll).getAsString();
                JsonArray all = collection(coll);
                List<JsonElement> order = new ArrayList<>();
                int from = -1;
                int to = -1;
                for (JsonElement element : all) {
                    String id = str(element.getAsJsonObject(), idField);
                    from = id.equals(str(params, route[2])) ? order.size() : from;
                    to = id.equals(str(params, route[3])) ? order.size() : to;
                    order.add(element);
                }
                if (from < 0 || to < 0) {
                    return answer("001", "没有找到记录", null);
                }
                order.add(to, order.remove(from));
                for (int i = 0; i < order.size(); i++) {
                    all.set(i, order.get(i));
                }
                result = new JsonObject();
                break;
            }
            case "moveto": {
                // moveto C D F.. [field='v'..]: the records of C matching F move to D, with the named fields set
                List<String> filters = new ArrayList<>();
                for (String word : Arrays.copyOfRange(route, 3, route.length)) {
                    if (!word.contains("=")) {
                        filters.add(word);
                    }
                }
                List<JsonObject> found = find(coll, filters.toArray(new String[0]), params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                remove(coll, found);
                for (JsonObject record : found) {
                    for (String word : Arrays.copyOfRange(route, 3, route.length)) {
                        JsonElement value = valueOf(word, params);
                        if (word.contains("=") && value != null) {
                            record.add(word.substring(0, word.indexOf('=')), value);
                        }
                    }
                    collection(route[2]).add(record);
                }
                result = new JsonObject();
                break;
            }
            case "items": {
                // items C F D P: the records of C matching F become one per number in param P, each a copy of the
                // record of D with that id and F's field
                remove(coll, find(coll, new String[]{route[2]}, params));
                copies(coll, lowerCamel(route[2]), params.get(route[2]), route[3], route[4], params);
                result = new JsonObject();
                break;
            }
            case "each": {
                // each C P F [field=Param..]: a record of C per value of the comma list param P, that value as field F,
                // with the named fields
                for (String value : str(params, route[2]).split(",")) {
                    if (value.trim().isEmpty()) {
                        continue;
                    }
                    JsonObject record = new JsonObject();
                    record.addProperty(route[3], value.trim());
                    for (String word : Arrays.copyOfRange(route, 4, route.length)) {
                        record.add(word.substring(0, word.indexOf('=')), valueOf(word, params));
                    }
                    add(coll, record);
                }
                result = new JsonObject();
                break;
            }
            case "ok":
                result = new JsonObject();
                break;
            case "upload": {
                // the picture (ImageData, Base64) is kept and served at the URL answered; a number keeps two names apart
                String path = "/m/upload/" + (uploads.size() + 1) + "-" + str(params, "ImageName");
                uploads.put(path, Base64.getMimeDecoder().decode(str(params, "ImageData")));
                JsonObject urls = new JsonObject();
                urls.addProperty("half", "{server}" + path);
                urls.addProperty("all", "{server}" + path);
                result = urls;
                break;
            }
            case "shorten": {
                // the sent OriginalUrl kept with a new id; its short link leads to it (ShopServer redirects it)
                JsonObject link = new JsonObject();
                link.add("originalUrl", params.get("OriginalUrl"));
                JsonObject urls = new JsonObject();
                urls.addProperty("shortUrl", "{server}/t/" + str(add("shortUrls", link), "id"));
                result = urls;
                break;
            }
            case "like": {
                // like C F P: see routes.txt
                List<JsonObject> found = find(coll, new String[]{route[2]}, params);
                if (found.isEmpty()) {
                    return answer("001", "没有找到记录", null);
                }
                JsonObject record = found.get(0);
                boolean liked = str(params, route[3]).equals("1");
                if (liked != str(record, "isLike").equals("1")) {
                    record.addProperty("likeNum", String.valueOf(Math.max(0, toInt(str(record, "likeNum"), 0) + (liked ? 1 : -1))));
                }
                record.addProperty("isLike", liked ? "1" : "0");
                JsonObject likes = new JsonObject();
                likes.addProperty("likeNum", str(record, "likeNum"));
                result = likes;
                break;
            }
            case "pull": {
                // pull C L F P [N]: see routes.txt
                List<String> ids = Arrays.asList(str(params, route[4]).replace(" ", "").split(","));
                Iterator<JsonElement> records = collection(coll).iterator();
                while (records.hasNext()) {
                    JsonObject record = records.next().getAsJsonObject();
                    if (!record.has(route[2]) || !record.get(route[2]).isJsonArray()) {
                        continue;
                    }
                    JsonArray items = record.getAsJsonArray(route[2]);
                    Iterator<JsonElement> it = items.iterator();
                    while (it.hasNext()) {
                        if (ids.contains(str(it.next().getAsJsonObject(), route[3]))) {
                            it.remove();
                        }
                    }
                    if (items.size() == 0) {
                        records.remove();
                    } else if (route.length > 5) {
                        record.addProperty(route[5], String.valueOf(items.size()));
                    }
                }
                result = new JsonObject();
                break;
            }
            case "bankcard": {
                // bankcard C W: see routes.txt
                JsonObject authentic = own(coll, params);
                JsonObject withdraw = own(route[2], params);
                if (authentic == null || withdraw == null) {
                    return answer("001", "没有找到记录", null);
                }
                authentic.addProperty("isBindAllInPayBank", "1");
                String card = str(params, "BankCardNo").replace(" ", "");
                for (JsonElement method : withdraw.has("withdrawMethodList") ? withdraw.getAsJsonArray("withdrawMethodList") : new JsonArray()) {
                    if (str(method.getAsJsonObject(), "withdrawMethod").equals("1")) {
                        method.getAsJsonObject().addProperty("isBind", true);
                        method.getAsJsonObject().addProperty("name", str(params, "BankName") + "(" + card.substring(Math.max(0, card.length() - 4)) + ")");
                        method.getAsJsonObject().addProperty("realName", str(params, "BankCardRealName"));
                    }
                }
                withdraw.addProperty("bankName", str(params, "BankName"));
                withdraw.addProperty("bankCardNo", card);
                withdraw.addProperty("bankRealName", str(params, "BankCardRealName"));
                result = new JsonObject();
                break;
            }
            case "rank": {
                // rank C G S K [field=other..]: see routes.txt
                Map<String, JsonObject> rows = new LinkedHashMap<>();
                JsonObject asking = recordBy("", "guiderId", str(params, "GuiderId"));
                for (JsonElement element : collection(coll)) {
                    JsonObject record = element.getAsJsonObject();
                    JsonObject guider = recordBy("", "guiderId", str(record, route[2]));
                    if (guider != null && asking != null && !str(guider, "businessId").equals(str(asking, "businessId"))) {
                        // another business's guider
                        continue;
                    }
                    JsonObject row = rows.computeIfAbsent(str(record, route[2]), who -> rankRow(who, record));
                    row.addProperty("amount", row.get("amount").getAsDouble() + toDouble(str(record, route[3])));
                }
                List<String> order = new ArrayList<>(rows.keySet());
                order.removeIf(who -> rows.get(who).get("amount").getAsDouble() == 0);
                order.sort((a, b) -> Double.compare(rows.get(b).get("amount").getAsDouble(), rows.get(a).get("amount").getAsDouble()));
                JsonObject ranking = new JsonObject();
                JsonObject mine = rankRow(str(params, "GuiderId"), new JsonObject());
                mine.remove("amount");
                mine.addProperty("rangeNum", "未上榜");
                JsonArray page = new JsonArray();
                int pageSize = toInt(str(params, "PageSize"), 20);
                int pageIndex = Math.max(1, toInt(str(params, "PageIndex"), 1));
                for (int i = 0; i < order.size(); i++) {
                    JsonObject row = rows.get(order.get(i));
                    row.addProperty("rangeNum", String.valueOf(i + 1));
                    row.addProperty("amount", String.format(Locale.ROOT, "%.2f", row.get("amount").getAsDouble()));
                    mine = order.get(i).equals(str(params, "GuiderId")) ? row : mine;
                    if (i >= (pageIndex - 1) * pageSize && i < pageIndex * pageSize) {
                        page.add(row);
                    }
                }
                rows.put(str(params, "GuiderId"), mine);
                for (String word : Arrays.copyOfRange(route, 5, route.length)) {
                    if (!word.contains("=")) {
                        continue;
                    }
                    // field=other: the row's field other, else its guider's, also under the name field
                    String field = word.substring(0, word.indexOf('='));
                    String other = word.substring(word.indexOf('=') + 1);
                    for (Map.Entry<String, JsonObject> row : rows.entrySet()) {
                        JsonObject guider = recordBy("", "guiderId", row.getKey());
                        JsonElement value = row.getValue().has(other) ? row.getValue().get(other) : guider == null ? null : guider.get(other);
                        row.getValue().add(field, value == null ? JsonNull.INSTANCE : value.deepCopy());
                    }
                    ranking.add(field, mine.get(field).deepCopy());
                }
                // head: with GuiderId ranked, the first row heads the list and the total counts the rows after it
                ranking.addProperty("total", order.size() - (Arrays.asList(route).contains("head") && mine.has("amount") ? 1 : 0));
                ranking.add(route[4], page);
                ranking.add("currentUserRange", mine);
                result = ranking;
                break;
            }
            case "conditions": {
                // conditions C M [field=Param..]: see routes.txt
                JsonObject values = params.deepCopy();
                for (String word : Arrays.copyOfRange(route, 3, route.length)) {
                    JsonElement value = valueOf(word, params);
                    if (value != null) {
                        values.add(word.substring(0, word.indexOf('=')), value);
                    }
                }
                values.add("groupConditionList", conditionTexts(params));
                result = add(coll, values);
                String idField = data.getAsJsonObject("ids").get(coll).getAsString();
                String field = idField + "s";
                for (JsonObject member : find(route[2], new String[]{"GuiderId"}, params)) {
                    if (meetsConditions(member, params)) {
                        JsonArray ids = member.has(field) && member.get(field).isJsonArray() ? member.getAsJsonArray(field) : new JsonArray();
                        ids.add(result.getAsJsonObject().get(idField).deepCopy());
                        member.add(field, ids);
                    }
                }
                break;
            }
            case "login": {
                JsonObject guider = loginGuider(coll, params);
                if (guider == SEVERAL) {
                    return answer("003", "您有多个商家的导购身份，请选择", null);
                }
                if (guider == null || !passwordMatches(guider, str(params, "Password"))) {
                    return answer("001", "账号或密码错误", null);
                }
                result = publicGuider(guider);
                break;
            }
            case "codelogin": {
                JsonObject guider = loginGuider(coll, params);
                if (!codeMatches(str(params, "Mobile"), str(params, "VerifyCode"))) {
                    return answer("001", "验证码错误", null);
                }
                if (guider == SEVERAL) {
                    return answer("003", "您有多个商家的导购身份，请选择", null);
                }
                if (guider == null) {
                    return answer("001", "该手机号未注册", null);
                }
                result = publicGuider(guider);
                break;
            }
            case "code": {
                String mobile = str(params, "Mobile");
                if (mobile.isEmpty()) {
                    JsonObject guider = recordBy("guiders", "guiderId", str(params, "GuiderId"));
                    mobile = guider == null ? "" : str(guider, "mobile");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[shopserver] SMS to " + mobile + ": 验证码 " + code);
                result = new JsonObject();
                break;
            }
            case "verify": {
                if (!codeMatches(str(params, "Mobile"), str(params, coll))) {
                    return answer("001", "验证码错误", null);
                }
                // verify P C [field=Param..]: the code checked, the guider's own record of C (a shared one copied first) gets the named fields
                JsonObject own = route.length > 2 ? own(route[2], params) : null;
                for (String word : own == null ? new String[0] : Arrays.copyOfRange(route, 3, route.length)) {
                    JsonElement value = valueOf(word, params);
                    if (value != null) {
                        own.add(word.substring(0, word.indexOf('=')), value);
                    }
                }
                result = new JsonObject();
                break;
            }
            case "password": {
                if (!codeMatches(str(params, "Mobile"), str(params, "VerifyCode"))) {
                    return answer("001", "验证码错误", null);
                }
                JsonObject guider = recordBy(coll, "mobile", str(params, "Mobile"));
                if (guider == null) {
                    return answer("001", "该手机号未注册", null);
                }
                String password = str(params, "Password");
                guider.addProperty("passwordMd5", password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : md5(password));
                result = new JsonObject();
                break;
            }
            case "mobile": {
                if (!codeMatches(str(params, "Mobile"), str(params, "NewVerifyCode"))) {
                    return answer("001", "验证码错误", null);
                }
                JsonObject guider = recordBy(coll, "guiderId", str(params, "GuiderId"));
                if (guider == null) {
                    return answer("001", "没有找到导购", null);
                }
                guider.addProperty("mobile", str(params, "Mobile"));
                result = new JsonObject();
                break;
            }
            case "guider": {
                JsonObject guider = recordBy(coll, "guiderId", str(params, "GuiderId"));
                if (guider == null) {
                    return answer("001", "没有找到导购", null);
                }
                result = publicGuider(guider);
                for (String word : Arrays.copyOfRange(route, 2, route.length)) {
                    // field=other: the answer also carries the guider's field other under the name the app reads
                    String other = word.substring(word.indexOf('=') + 1);
                    if (guider.has(other)) {
                        result.getAsJsonObject().add(word.substring(0, word.indexOf('=')), guider.get(other).deepCopy());
                    }
                }
                break;
            }
            case "guiderupdate": {
                JsonObject guider = recordBy(coll, "guiderId", str(params, "GuiderId"));
                if (guider == null) {
                    return answer("001", "没有找到导购", null);
                }
                JsonObject values = params.deepCopy();
                for (String word : Arrays.copyOfRange(route, 2, route.length)) {
                    // field=Param: that param is kept under the field the reads answer with; sent empty, the field stays
                    String param = word.substring(word.indexOf('=') + 1);
                    JsonElement value = values.remove(param);
                    if (value != null && !text(value).isEmpty()) {
                        values.add(word.substring(0, word.indexOf('=')), value);
                    }
                }
                merge(guider, values);
                result = new JsonObject();
                break;
            }
            default:
                return answer("001", "stand-in: unknown kind " + kind + " for " + name, null);
        }
        computed(name, result, params);
        // seed "messages"[Name]: the message the server sends with that call's success, which the app shows
        boolean said = data.has("messages") && data.getAsJsonObject("messages").has(name);
        return answer("000", said ? data.getAsJsonObject("messages").get(name).getAsString() : "", withServer(result, base));
    }

    /**
     * Seed "computed": {RpcName: {field: spec}}: the answer gets field from the data as it is now. spec is
     * ["count", C, F..] (the number of records of C matching the filters F, route syntax, with the request's
     * params), ["sum", C, field, F..] (their field added up, two decimals), ["less", C, field, F..] (the answer's own
     * field less that sum), ["percent", C, field, N, F..] (that sum as a whole percentage of N, at most 100),
     * ["field", C, field, F..] (the first record's field; field.key over an array field: each item's key),
     * ["list", C, F..] (the records) or ["now"] (the time now); a list of specs works the field out in turn, each on
     * what the one before left. A text of the answer holding {field} then has the value in its place.
     */
    private void computed(String name, JsonElement result, JsonObject params) {
        if (!result.isJsonObject() || !data.has("computed") || !data.getAsJsonObject("computed").has(name)) {
            return;
        }
        List<Map.Entry<String, JsonElement>> steps = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("computed").getAsJsonObject(name).entrySet()) {
            JsonArray given = entry.getValue().getAsJsonArray();
            for (JsonElement spec : given.get(0).isJsonArray() ? given : List.of(given)) {
                steps.add(new AbstractMap.SimpleEntry<>(entry.getKey(), spec));
            }
        }
        for (Map.Entry<String, JsonElement> entry : steps) {
            List<String> spec = new ArrayList<>();
            for (JsonElement word : entry.getValue().getAsJsonArray()) {
                spec.add(word.getAsString());
            }
            if (spec.get(0).equals("now")) {
                // ["now"]: the server's time now, as the app compares its records' times with it
                result.getAsJsonObject().addProperty(entry.getKey(), now());
                continue;
            }
            int from = spec.get(0).equals("percent") ? 4 : spec.get(0).matches("sum|less|field") ? 3 : 2;
            List<JsonObject> found = find(spec.get(1), spec.subList(from, spec.size()).toArray(new String[0]), params);
            if (spec.get(0).equals("count")) {
                result.getAsJsonObject().addProperty(entry.getKey(), found.size());
            } else if (spec.get(0).equals("field")) {
                String[] path = spec.get(2).split("\\.");
                JsonElement value = found.isEmpty() ? null : found.get(0).get(path[0]);
                if (value != null && path.length > 1 && value.isJsonArray()) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : value.getAsJsonArray()) {
                        items.add(item.getAsJsonObject().get(path[1]));
                    }
                    value = items;
                }
                if (value != null) {
                    result.getAsJsonObject().add(entry.getKey(), value.deepCopy());
                }
            } else if (spec.get(0).matches("sum|less|percent")) {
                double sum = 0;
                for (JsonObject record : found) {
                    try {
                        sum += Double.parseDouble(str(record, spec.get(2)));
                    } catch (NumberFormatException e) {
                        // a record without a number adds nothing
                    }
                }
                if (spec.get(0).equals("less")) {
                    sum = toDouble(str(result.getAsJsonObject(), entry.getKey())) - sum;
                }
                result.getAsJsonObject().addProperty(entry.getKey(), spec.get(0).equals("percent")
                        ? String.valueOf((int) Math.min(100, sum * 100 / toDouble(spec.get(3))))
                        : String.format(Locale.ROOT, "%.2f", sum));
            } else {
                JsonArray records = new JsonArray();
                for (JsonObject record : found) {
                    records.add(record.deepCopy());
                }
                result.getAsJsonObject().add(entry.getKey(), records);
            }
        }
        String before = result.toString();
        String text = before;
        for (String field : data.getAsJsonObject("computed").getAsJsonObject(name).keySet()) {
            text = text.replace("{" + field + "}", str(result.getAsJsonObject(), field));
        }
        if (!text.equals(before)) {
            // the answer's texts with {field} in them
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                result.getAsJsonObject().add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The value of a field=Param word: the param's (null when it is not sent), 'v' the text v, Now the time now,
     * Param.key the member key of the JSON text the param holds (Param.key.key.. a member of a member),
     * Param~k1,k2.. the app's list text the param holds (entries each ending "~#a6", an entry's values joined by
     * commas) as a list of objects with those keys.
     */
    private static JsonElement valueOf(String word, JsonObject params) {
        String source = word.substring(word.indexOf('=') + 1);
        if (source.contains("~")) {
            String[] keys = source.substring(source.indexOf('~') + 1).split(",");
            JsonArray entries = new JsonArray();
            for (String entry : str(params, source.substring(0, source.indexOf('~'))).split(Pattern.quote("~#a6"))) {
                String[] values = entry.split(",");
                JsonObject item = new JsonObject();
                for (int i = 0; i < keys.length && i < values.length && !entry.isEmpty(); i++) {
                    item.addProperty(keys[i], values[i]);
                }
                if (item.size() > 0) {
                    entries.add(item);
                }
            }
            return entries;
        }
        if (source.length() > 1 && source.startsWith("'") && source.endsWith("'")) {
            return new JsonPrimitive(source.substring(1, source.length() - 1));
        }
        if (source.matches("\\d+")) {
            return new JsonPrimitive(Integer.parseInt(source));
        }
        if (source.equals("Now")) {
            return new JsonPrimitive(now());
        }
        if (source.contains(".")) {
            String json = str(params, source.substring(0, source.indexOf('.')));
            JsonElement value = json.startsWith("{") ? new JsonParser().parse(json) : null;
            for (String key : source.substring(source.indexOf('.') + 1).split("\\.")) {
                // Param.key.key..: a member of a member
                value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(key) : null;
            }
            return value;
        }
        return params.has(source) ? params.get(source).deepCopy() : null;
    }

    /** "today" or "today-N": that day as yyyy-MM-dd. */
    private static String date(String spec) {
        return LocalDate.now().minusDays(spec.contains("-") ? Long.parseLong(spec.substring(spec.indexOf('-') + 1)) : 0).toString();
    }

    /** Adds to coll a copy of the record of from per number in param, each with field set to value. */
    private void copies(String coll, String field, JsonElement value, String from, String param, JsonObject params) {
        Matcher ids = Pattern.compile("\\d+").matcher(str(params, param));
        while (ids.find()) {
            JsonObject item = recordBy(from, data.getAsJsonObject("ids").get(from).getAsString(), ids.group());
            if (item != null) {
                item = item.deepCopy();
                item.add(field, value);
                collection(coll).add(item);
            }
        }
    }

    /** Takes the found records out of collection coll. */
    private void remove(String coll, List<JsonObject> found) {
        Iterator<JsonElement> it = collection(coll).iterator();
        while (it.hasNext()) {
            if (found.contains(it.next())) {
                it.remove();
            }
        }
    }

    /**
     * link C P L [T]: the records of C whose id is in the comma list param L get the value of param P
     * added to their array field (P's name + "s"); unlink removes it. With T, a P of "" or "0" first
     * makes a record of T from the params, and its new id is linked.
     */
    private JsonObject link(boolean add, String coll, String[] route, JsonObject params) {
        String param = route[2];
        String value = str(params, param);
        JsonObject result = new JsonObject();
        if (add && route.length > 4 && (value.isEmpty() || value.equals("0"))) {
            JsonObject made = add(route[4], params);
            value = text(made.get(data.getAsJsonObject("ids").get(route[4]).getAsString()));
            result = made;
        }
        String field = lowerCamel(param) + "s";
        String idField = data.getAsJsonObject("ids").get(coll).getAsString();
        List<String> ids = Arrays.asList(str(params, route[3]).split(","));
        for (JsonElement element : collection(coll)) {
            JsonObject record = element.getAsJsonObject();
            if (!ids.contains(str(record, idField))) {
                continue;
            }
            JsonArray values = record.has(field) && record.get(field).isJsonArray() ? record.getAsJsonArray(field) : new JsonArray();
            JsonArray changed = new JsonArray();
            for (JsonElement item : values) {
                if (!text(item).equals(value)) {
                    changed.add(item);
                }
            }
            if (add) {
                changed.add(idList(value).get(0));
            }
            record.add(field, changed);
        }
        return result;
    }

    /**
     * Seed "counts": {C: [field, C2, arrayField]}: a listed record of C gets field = the number of C2
     * records whose arrayField holds its id (customers in a group or with a tag).
     */
    private JsonObject withCount(String coll, JsonObject record) {
        if (!data.has("counts") || !data.getAsJsonObject("counts").has(coll)) {
            return record;
        }
        JsonArray spec = data.getAsJsonObject("counts").getAsJsonArray(coll);
        String id = str(record, data.getAsJsonObject("ids").get(coll).getAsString());
        int count = 0;
        for (JsonElement element : collection(spec.get(1).getAsString())) {
            JsonObject other = element.getAsJsonObject();
            if (other.has(spec.get(2).getAsString()) && fieldMatches(other, spec.get(2).getAsString(), id)) {
                count++;
            }
        }
        record.addProperty(spec.get(0).getAsString(), count);
        return record;
    }

    /** A comma list as a JSON array, numbers as numbers. */
    private static JsonArray idList(String value) {
        JsonArray array = new JsonArray();
        for (String item : value.split(",")) {
            if (!item.trim().isEmpty()) {
                array.add(item.trim().matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(item.trim())) : new JsonPrimitive(item.trim()));
            }
        }
        return array;
    }

    /** The tags of collection T split by a record's tagIds: {"hasTagList": [...], "noHasTagList": [...]}. */
    private JsonObject tagsOf(JsonObject record, String tagColl) {
        JsonArray has = new JsonArray();
        JsonArray hasNot = new JsonArray();
        for (JsonElement element : collection(tagColl)) {
            JsonObject tag = element.getAsJsonObject().deepCopy();
            (fieldMatches(record, "tagIds", str(tag, "tagId")) && record.has("tagIds") ? has : hasNot).add(tag);
        }
        JsonObject result = new JsonObject();
        result.add("hasTagList", has);
        result.add("noHasTagList", hasNot);
        return result;
    }

    private JsonObject list(String coll, String listKey, String[] filters, JsonObject params) {
        JsonObject result = new JsonObject();
        List<JsonObject> found = find(coll, filters, params);
        for (int i = filters.length - 1; i >= 0; i--) {
            if (filters[i].startsWith("-")) {
                // -field: highest (latest) first; the first such word orders first
                String field = filters[i].substring(1);
                found.sort((a, b) -> str(b, field).compareTo(str(a, field)));
            }
        }
        int pageSize = toInt(str(params, "PageSize"), 20);
        int pageIndex = Math.max(1, toInt(str(params, "PageIndex"), 1));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < found.size() && i < pageIndex * pageSize; i++) {
            page.add(withCount(coll, found.get(i).deepCopy()));
        }
        result.addProperty("total", found.size());
        result.add(listKey, page);
        return result;
    }

    /** Records of coll matching every filter param that is given. */
    private List<JsonObject> find(String coll, String[] filters, JsonObject params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : collection(coll)) {
            JsonObject record = element.getAsJsonObject();
            boolean match = true;
            for (String filter : filters) {
                if (filter.startsWith("-")) {
                    // -field orders the list (see list), it filters nothing
                    continue;
                }
                if (filter.startsWith("!")) {
                    // !field: records without that field (customers not lost: !lossType)
                    match &= !record.has(filter.substring(1));
                    continue;
                }
                if (filter.contains("@")) {
                    // field@Y-M: a date field in the month of param M of the year of param Y (not given: no filter)
                    String[] month = filter.substring(filter.indexOf('@') + 1).split("-");
                    String day = str(record, filter.substring(0, filter.indexOf('@')));
                    match &= toInt(str(params, month[1]), 0) == 0
                            || day.startsWith(String.format("%s-%02d", str(params, month[0]), toInt(str(params, month[1]), 0)));
                    continue;
                }
                if (filter.contains(">")) {
                    // field>today-N: a date field after the day N days before today
                    String day = str(record, filter.substring(0, filter.indexOf('>')));
                    match &= (day.length() > 10 ? day.substring(0, 10) : day).compareTo(date(filter.substring(filter.indexOf('>') + 1))) > 0;
                    continue;
                }
                if (filter.contains(":")) {
                    // field:value, a fixed filter of the route
                    String field = filter.substring(0, filter.indexOf(':'));
                    match &= record.has(field) && fieldMatches(record, field, filter.substring(filter.indexOf(':') + 1));
                    continue;
                }
                if (filter.contains("==")) {
                    // field==Param: the record's field (or an array field holding it) against that param, "" / 0 / -1 too;
                    // a record without the field does not match
                    String field = filter.substring(0, filter.indexOf('='));
                    match &= (record.has(field) || record.has(field + "s")) && fieldMatches(record, field, str(params, filter.substring(filter.indexOf('=') + 2)));
                    continue;
                }
                String param = filter.substring(filter.indexOf('=') + 1);
                // Param.key..: the member of the JSON text the param holds
                String value = param.contains(".") ? text(valueOf(filter, params)) : str(params, param);
                if (value.isEmpty() || value.equals("0") || value.equals("-1")) {
                    continue;
                }
                if (filter.contains("!=")) {
                    // field!=Param: records whose field (or array field) does not hold that param
                    String field = filter.substring(0, filter.indexOf('!'));
                    match &= !(record.has(field) && fieldMatches(record, field, value));
                } else if (filter.contains("=")) {
                    // field=Param: the record's field (or an array field holding it) against that param
                    match &= fieldMatches(record, filter.substring(0, filter.indexOf('=')), value);
                } else if (filter.equalsIgnoreCase("Keyword")) {
                    match &= record.toString().contains(value);
                } else if (filter.endsWith("s") || (filter.endsWith("Id") && value.contains(","))) {
                    // a comma list: the singular field, or the plural array field holding any of the values
                    String field = lowerCamel(filter.endsWith("Id") ? filter : filter.substring(0, filter.length() - 1));
                    match &= Arrays.asList(value.split(",")).stream().anyMatch(v -> fieldMatches(record, field, v.trim()));
                } else {
                    match &= fieldMatches(record, lowerCamel(filter), value);
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** A record without the field passes; an array field matches when it holds the value. */
    private static boolean fieldMatches(JsonObject record, String field, String value) {
        if (!record.has(field)) {
            field = field + "s";
            if (!record.has(field)) {
                return true;
            }
        }
        JsonElement element = record.get(field);
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (text(item).equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return text(element).equals(value);
    }

    private JsonObject add(String coll, JsonObject params) {
        String idField = data.has("ids") && data.getAsJsonObject("ids").has(coll)
                ? data.getAsJsonObject("ids").get(coll).getAsString() : "id";
        int next = 1;
        for (JsonElement element : collection(coll)) {
            next = Math.max(next, toInt(str(element.getAsJsonObject(), idField), 0) + 1);
        }
        String id = str(params, Character.toUpperCase(idField.charAt(0)) + idField.substring(1));
        for (JsonElement element : collection(coll)) {
            if (!id.isEmpty() && !id.equals("0") && str(element.getAsJsonObject(), idField).equals(id)) {
                // an id that exists: the write edits that record
                JsonElement idValue = element.getAsJsonObject().get(idField);
                merge(element.getAsJsonObject(), params);
                element.getAsJsonObject().add(idField, idValue);
                JsonObject result = new JsonObject();
                result.add(idField, idValue);
                return result;
            }
        }
        JsonObject record = new JsonObject();
        merge(record, params);
        record.addProperty(idField, next);
        if (data.has("aliases") && data.getAsJsonObject("aliases").has(coll)) {
            // the same id under the name (or each of the names) the app's beans read (e.g. shopTagId)
            JsonElement aliases = data.getAsJsonObject("aliases").get(coll);
            for (JsonElement alias : aliases.isJsonArray() ? aliases.getAsJsonArray() : idList(aliases.getAsString())) {
                record.addProperty(alias.getAsString(), next);
            }
        }
        collection(coll).add(record);
        JsonObject result = new JsonObject();
        result.addProperty(idField, next);
        return result;
    }

    private static void merge(JsonObject record, JsonObject params) {
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            if (!entry.getKey().equals("Method") && !entry.getKey().equals("Sign")) {
                record.add(lowerCamel(entry.getKey()), entry.getValue().deepCopy());
            }
        }
    }

    /** The first record of coll (the guiders when coll is "") whose field has the value, or null. */
    private JsonObject recordBy(String coll, String field, String value) {
        for (JsonElement element : collection(coll.isEmpty() ? "guiders" : coll)) {
            if (!value.isEmpty() && text(element.getAsJsonObject().get(field)).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Marks a mobile with a guider in several businesses and no business chosen. */
    private static final JsonObject SEVERAL = new JsonObject();

    /**
     * The guider with Mobile. A mobile may have one guider per business: then LoginTmallShopId
     * (a businessId; "" or "0" = none chosen) picks one, and with none chosen the answer is SEVERAL.
     */
    private JsonObject loginGuider(String coll, JsonObject params) {
        String mobile = str(params, "Mobile");
        String shopId = str(params, "LoginTmallShopId");
        boolean chosen = !shopId.isEmpty() && !shopId.equals("0");
        JsonObject found = null;
        int count = 0;
        for (JsonElement element : collection(coll.isEmpty() ? "guiders" : coll)) {
            JsonObject guider = element.getAsJsonObject();
            if (mobile.isEmpty() || !text(guider.get("mobile")).equals(mobile)) {
                continue;
            }
            if (chosen && text(guider.get("businessId")).equals(shopId)) {
                return guider;
            }
            found = guider;
            count++;
        }
        return count > 1 ? SEVERAL : found;
    }

    private static JsonObject publicGuider(JsonObject guider) {
        JsonObject copy = guider.deepCopy();
        copy.remove("passwordMd5");
        return copy;
    }

    /** The app sends MD5 hex of the password (EncryptUtils); a plain password is accepted too. */
    private static boolean passwordMatches(JsonObject guider, String password) {
        String stored = str(guider, "passwordMd5");
        return !password.isEmpty() && (stored.equalsIgnoreCase(password) || stored.equals(md5(password)));
    }

    private boolean codeMatches(String mobile, String code) {
        return !code.isEmpty() && code.equals(codes.get(mobile));
    }

    private static JsonElement withServer(JsonElement element, String base) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("{server}", base));
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(withServer(item, base));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), withServer(entry.getValue(), base));
            }
            return object;
        }
        return element;
    }

    static String str(JsonObject object, String key) {
        return object.has(key) ? text(object.get(key)) : "";
    }

    private static String text(JsonElement element) {
        if (element == null || element instanceof JsonNull) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            String value = element.getAsString();
            return value.endsWith(".0") && element.getAsJsonPrimitive().isNumber() ? value.substring(0, value.length() - 2) : value;
        }
        return element.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The record of coll for the params' GuiderId: the guider's own, else the shared one (without a guiderId) copied
     * as the guider's, before it; null without either.
     */
    private JsonObject own(String coll, JsonObject params) {
        JsonArray all = collection(coll);
        for (JsonElement element : all) {
            if (str(element.getAsJsonObject(), "guiderId").equals(str(params, "GuiderId"))) {
                return element.getAsJsonObject();
            }
        }
        for (int i = 0; i < all.size(); i++) {
            if (!all.get(i).getAsJsonObject().has("guiderId")) {
                JsonObject copy = all.get(i).getAsJsonObject().deepCopy();
                copy.add("guiderId", idList(str(params, "GuiderId")).get(0));
                all.add(copy);
                for (int j = all.size() - 1; j > i; j--) {
                    all.set(j, all.get(j - 1));
                }
                all.set(i, copy);
                return copy;
            }
        }
        return null;
    }

    /** A ranking row of the guider with that id (its nick and logo), else of the record's name and picUrl; amount 0. */
    private JsonObject rankRow(String guiderId, JsonObject record) {
        JsonObject guider = recordBy("", "guiderId", guiderId);
        JsonObject row = new JsonObject();
        row.addProperty("name", guider != null ? str(guider, "guiderNick") : str(record, "name"));
        row.addProperty("picUrl", guider != null ? str(guider, "guiderLogo") : str(record, "picUrl"));
        row.addProperty("amount", 0.0);
        return row;
    }

    /** The conditions of AddDynamicGroup as the group's texts (a level of 1, a 0 or an empty value sets none). */
    private static JsonArray conditionTexts(JsonObject params) {
        JsonArray texts = new JsonArray();
        if (toDouble(str(params, "VIPLevel")) > 1) {
            texts.add("等级要求：" + str(params, "VIPLevel") + "级及以上");
        }
        if (toDouble(str(params, "OrderNum")) > 0 || toDouble(str(params, "OrderMaxNum")) > 0) {
            texts.add("同一段时间内交易次数：" + range(str(params, "OrderNum"), str(params, "OrderMaxNum"), "次"));
        }
        if (toDouble(str(params, "CousumeMoney")) > 0 || toDouble(str(params, "CousumeMaxMoney")) > 0) {
            texts.add("同一段时间内消费金额：" + range(str(params, "CousumeMoney"), str(params, "CousumeMaxMoney"), "元"));
        }
        if (toDouble(str(params, "NoOrderDay")) > 0) {
            texts.add(str(params, "NoOrderDay") + "天内没有购买");
        }
        if (toDouble(str(params, "HasOrderDay")) > 0) {
            texts.add(str(params, "HasOrderDay") + "天内有购买");
        }
        return texts;
    }

    private static String range(String from, String to, String unit) {
        return toDouble(to) > 0 ? (from.isEmpty() ? "0" : from) + "-" + to + unit : from + unit + "及以上";
    }

    /**
     * Whether a customer meets every condition of AddDynamicGroup: vipLevel at least VIPLevel, orderNum and
     * totalConsume within their bounds, lastBuyTime before the last NoOrderDay days (or none) and within the last
     * HasOrderDay days.
     */
    private static boolean meetsConditions(JsonObject customer, JsonObject params) {
        double level = toDouble(str(params, "VIPLevel"));
        double orders = toDouble(str(customer, "orderNum"));
        double money = toDouble(str(customer, "totalConsume"));
        String bought = str(customer, "lastBuyTime");
        bought = bought.length() > 10 ? bought.substring(0, 10) : bought;
        int noOrderDay = toInt(str(params, "NoOrderDay"), 0);
        int hasOrderDay = toInt(str(params, "HasOrderDay"), 0);
        return (level <= 1 || toDouble(str(customer, "vipLevel")) >= level)
                && orders >= toDouble(str(params, "OrderNum"))
                && (toDouble(str(params, "OrderMaxNum")) <= 0 || orders <= toDouble(str(params, "OrderMaxNum")))
                && money >= toDouble(str(params, "CousumeMoney"))
                && (toDouble(str(params, "CousumeMaxMoney")) <= 0 || money <= toDouble(str(params, "CousumeMaxMoney")))
                && (noOrderDay <= 0 || bought.isEmpty() || bought.compareTo(date("today-" + noOrderDay)) < 0)
                && (hasOrderDay <= 0 || (!bought.isEmpty() && bought.compareTo(date("today-" + hasOrderDay)) >= 0));
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The great-circle distance between two places (degrees), in whole metres. */
    private static long metres(double latitude, double longitude, double toLatitude, double toLongitude) {
        double dLatitude = Math.toRadians(toLatitude - latitude);
        double dLongitude = Math.toRadians(toLongitude - longitude);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(toLatitude)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    static String lowerCamel(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
