// Stand-in for the shop server (its *.php endpoints can't be had): a small HTTP server on this machine that
// answers the calls of Api/ApiInterface.java from stubs/shop-data.json and what the app sends it, and serves
// the placeholder images in stubs/images. Started by the tests and by the start example.
package com.evsalio.nhmart.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class ShopServer {
    /** The shop's data: isUpdateAvailable, categories, subCategories and products. */
    public final JsonObject data;
    private final JsonArray users = new JsonArray();
    private final JsonArray orderLines = new JsonArray();
    private final JsonArray payments = new JsonArray();
    private int lastInvoice = 1000;
    private final Path images;
    private final HttpServer server;

    public ShopServer(String folder) throws IOException {
        data = new Gson().fromJson(Files.readString(Paths.get(folder, "shop-data.json")), JsonObject.class);
        images = Paths.get(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        if (path.startsWith("images/") && Files.isRegularFile(images.resolve(path))) {
            body = Files.readAllBytes(images.resolve(path));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            JsonObject answer = answer(path, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "getPopularItem.php":
                return rows("Popular items", select(data.getAsJsonArray("products"), p -> p.get("popular").getAsBoolean()));
            case "popularCategories.php":
                return rows("Categories", data.getAsJsonArray("categories"));
            case "getSubCategory.php":
                return rows("No Product Found", productsOfCategory(form.get("catID")));
            case "userExistance.php":
                return rows("User not found", select(users, u -> u.get("userNumber").getAsString().equals(form.get("phoneNumber"))));
            case "addUserDetail.php":
                return addUser(form);
            case "appSetting.php":
                JsonObject setting = new JsonObject();
                setting.add("isUpdateAvailable", data.get("isUpdateAvailable"));
                JsonArray settings = new JsonArray();
                settings.add(setting);
                return rows("App setting", settings);
            case "getAllOrdersbyID.php":
                return rows("No Orders Found", select(payments, p -> p.get("customerID").getAsString().equals(form.get("customerID"))));
            case "invoiceGenerator.php":
                JsonObject invoice = status("1", "Invoice generated");
                invoice.addProperty("invoice", String.valueOf(++lastInvoice));
                return invoice;
            case "addToCartDB.php":
                orderLines.add(line(form));
                return status("1", "Item added to the order");
            case "adminAddPayment.php":
                JsonObject payment = new JsonObject();
                payment.addProperty("id", String.valueOf(payments.size() + 1));
                payment.addProperty("orderStatus", "Pending");
                payment.addProperty("invoice", form.get("invo"));
                payment.addProperty("sdate", LocalDate.now().toString());
                payment.addProperty("amountdue", form.get("totalamt"));
                payment.addProperty("customerID", form.get("customerID"));
                payment.addProperty("substi", form.get("substi"));
                payments.add(payment);
                return status("1", "Payment added");
            case "adminGetOrderOnInvoice.php":
                return rows("No Items Found", select(orderLines, l -> l.get("invoice").getAsString().equals(form.get("invo"))));
            default:
                return null;
        }
    }

    private JsonArray productsOfCategory(String categoryID) {
        JsonArray found = new JsonArray();
        for (JsonElement sub : select(data.getAsJsonArray("subCategories"), s -> s.get("categoryID").getAsString().equals(categoryID))) {
            String subID = sub.getAsJsonObject().get("subCategoryID").getAsString();
            for (JsonElement product : select(data.getAsJsonArray("products"), p -> p.get("subCatID").getAsString().equals(subID))) {
                JsonObject row = product.deepCopy().getAsJsonObject();
                row.addProperty("subCategoryID", subID);
                row.add("subCategoryName", sub.getAsJsonObject().get("subCategoryName"));
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject addUser(Map<String, String> form) {
        if (!select(users, u -> u.get("userNumber").getAsString().equals(form.get("userNumber"))).isEmpty()) {
            return status("0", "User already exists");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userID", String.valueOf(users.size() + 1));
        form.forEach(user::addProperty);
        users.add(user);
        return status("1", "User added");
    }

    private static JsonObject line(Map<String, String> form) {
        JsonObject line = new JsonObject();
        line.addProperty("invoice", form.get("invo"));
        line.addProperty("itemImg", form.get("proImg"));
        line.addProperty("itemName", form.get("proName"));
        line.addProperty("itemPrice", form.get("proPrice"));
        line.addProperty("itemQty", form.get("proQty"));
        line.addProperty("itemTotal", form.get("proTotal"));
        line.addProperty("customerID", form.get("customerID"));
        return line;
    }

    private static JsonArray select(JsonArray rows, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement row : rows) {
            if (keep.test(row.getAsJsonObject())) {
                kept.add(row);
            }
        }
        return kept;
    }

    /** Status "1" with the rows, or status "0" with the message when there are none. */
    private static JsonObject rows(String message, JsonArray rows) {
        if (rows.isEmpty()) {
            return status("0", message);
        }
        JsonObject answer = status("1", message);
        answer.add("data", rows);
        return answer;
    }

    private static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
