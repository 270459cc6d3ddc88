/*
 * Stand-in for the app's sticker server, on the JDK's HTTP server at 127.0.0.1. Each request
 * reads the packs folder anew (one subfolder per pack, images 1.webp, 2.webp, ...): /data answers
 * AdConfigFetcher with {"data": TextEncoder.encode(JSON)} listing those packs,
 * /icons/<pack>.png and /covers/<pack>.png serve the pack's 1.webp, and /packs/<pack> serves the
 * zip of the pack's images XOR-encoded with `key`, the key restarting at each 1024-byte block.
 * The reply's `ads` holds my_noty, duration and whatever `adSettings` holds (none by default):
 * the ad settings, each named as PrefsManager's key in lower case, "app_info", "app_among", "fb",
 * "gg", "mopub", "my_ass", "unity", "reward_among", "in_dura" (objects of the app's settings
 * classes), "toop_max" (text), and the owner apps "apps_for_app" ({"models": [DudeModel, ...]}).
 */
package app.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StandInServer {
    public File packsFolder;
    /** The archives' XOR key, sent as data_apps.key. */
    public String key = "stand-in-key";
    public String sub = "stickers";
    public String publisher = "Stand-in Studio";
    /** ads.my_noty and ads.duration (minutes) of the reply. */
    public int myNoty = 0;
    public int duration = 60;
    /** Members added to the reply's `ads`: the ad settings and owner apps (see the top). */
    public JsonObject adSettings = new JsonObject();
    public HttpServer server;
    public String baseUrl;

    public StandInServer(File packsFolder) {
        this.packsFolder = packsFolder;
    }

    /** Binds a free port on the loopback address; returns the base URL, ending in "/". */
    public String start() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        InetSocketAddress address = this.server.getAddress();
        this.baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
        return this.baseUrl;
    }

    public void stop() {
        this.server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
        byte[] body = null;
        if (path.equals("/data")) {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            body = reply().getBytes(StandardCharsets.UTF_8);
        } else if ((path.startsWith("/icons/") || path.startsWith("/covers/")) && new File(this.packsFolder, name + "/1.webp").isFile()) {
            body = Files.readAllBytes(new File(this.packsFolder, name + "/1.webp").toPath());
        } else if (path.startsWith("/packs/") && new File(this.packsFolder, name).isDirectory()) {
            body = archive(new File(this.packsFolder, name));
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** {"data": TextEncoder.encode({"ads": {...}, "data_apps": {"sub", "key", "lists": [packs]}})}. */
    public String reply() {
        JsonArray lists = new JsonArray();
        for (File pack : sorted(this.packsFolder.listFiles(File::isDirectory))) {
            JsonObject item = new JsonObject();
            item.addProperty("name", pack.getName());
            item.addProperty("publisher", this.publisher);
            item.addProperty("icon", this.baseUrl + "icons/" + pack.getName() + ".png");
            item.addProperty("cover", this.baseUrl + "covers/" + pack.getName() + ".png");
            item.addProperty("url", this.baseUrl + "packs/" + pack.getName());
            lists.add(item);
        }
        JsonObject dataApps = new JsonObject();
        dataApps.addProperty("sub", this.sub);
        dataApps.addProperty("key", this.key);
        dataApps.add("lists", lists);
        JsonObject ads = new JsonObject();
        ads.addProperty("my_noty", this.myNoty);
        ads.addProperty("duration", this.duration);
        this.adSettings.entrySet().forEach(member -> ads.add(member.getKey(), member.getValue()));
        JsonObject data = new JsonObject();
        data.add("ads", ads);
        data.add("data_apps", dataApps);
        JsonObject reply = new JsonObject();
        reply.addProperty("data", Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)));
        return reply.toString();
    }

    /** The zip of the pack's files, each byte XORed with the key from the start of its 1024-byte block. */
    public byte[] archive(File pack) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (File image : sorted(pack.listFiles(File::isFile))) {
            zip.putNextEntry(new ZipEntry(image.getName()));
            zip.write(Files.readAllBytes(image.toPath()));
            zip.closeEntry();
        }
        zip.close();
        byte[] data = bytes.toByteArray();
        byte[] keyBytes = this.key.getBytes();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ keyBytes[(i % 1024) % keyBytes.length]);
        }
        return data;
    }

    public static File[] sorted(File[] files) {
        Arrays.sort(files);
        return files;
    }
}
