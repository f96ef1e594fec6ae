/*
 * Runs each connection on its own thread, merges the query string and body into one parameter map,
 * and picks the answer by the path's last segment. Sheets are read again from disk on each call,
 * and appends are serialized.
 */
package com.prirenia.stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the club's spreadsheet web service, which can't be had here. It listens on
 * 127.0.0.1:80 and answers the app's calls from sheets kept as plain files: one tab-separated file
 * per sheet (header row of column names; lines starting with # are comments), named after the
 * sheet's name or id, in the folder given
 * by the setting -Dclub.sheets (default stubs/sheets). Images are served from its img/ folder. The
 * OTP of a member login is printed here, in place of the SMS.
 */
public class SheetServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Starts the stand-in once per JVM; a second call finds the port taken and leaves it. */
    public static synchronized void start() throws IOException {
        final ServerSocket server;
        try {
            server = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException alreadyRunning) {
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "sheet-server");
        accept.setDaemon(true);
        accept.start();
    }

    static Path folder() {
        return Paths.get(System.getProperty("club.sheets", "stubs/sheets"));
    }

    /**
     * Answers one request; headers and body go out in one write, as a small answer does on a network,
     * or with a pause of -Dclub.pause milliseconds between them, as on a slow one.
     */
    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String target = readLine(in).split(" ")[1];
            int length = 0;
            // Only a Content-Length header marks a body here, so a chunked request body is not
            // read, as a full HTTP/1.1 server would read it.
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            int mark = target.indexOf('?');
            String path = mark < 0 ? target : target.substring(0, mark);
            Map<String, String> q = params(mark < 0 ? null : target.substring(mark + 1));
            // Body parameters are decoded as form data whatever the Content-Type, and they replace
            // query parameters of the same name.
            q.putAll(params(new String(in.readNBytes(length), StandardCharsets.UTF_8)));
            String status = "200 OK";
            String type = "text/html; charset=UTF-8";
            byte[] body;
            try {
                if (path.startsWith("/img/")) {
                    body = Files.readAllBytes(folder().resolve(path.substring(1)));
                    type = "image/png";
                } else {
                    body = answer(path.substring(path.lastIndexOf('/') + 1), q).getBytes(StandardCharsets.UTF_8);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                status = "404 Not Found";
                body = new byte[0];
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            response.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            long pause = Long.getLong("club.pause", 0);
            if (pause > 0) {
                s.getOutputStream().write(response.toByteArray());
                s.getOutputStream().flush();
                response.reset();
                Thread.sleep(pause);
            }
            response.write(body);
            s.getOutputStream().write(response.toByteArray());
            s.getOutputStream().flush();
        } catch (IOException | RuntimeException | InterruptedException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static String answer(String call, Map<String, String> q) throws IOException, JSONException {
        switch (call) {
            case "dataPull.php":
            case "appdatapull.php": {
                List<List<String>> sheet = read(q.get("sheet-name"));
                if (call.equals("appdatapull.php") && sheet.size() <= 1) {
                    return "0";
                }
                JSONArray columns = new JSONArray();
                for (String name : q.get("column-names").split(",")) {
                    int c = sheet.get(0).indexOf(name);
                    JSONArray values = new JSONArray();
                    for (List<String> row : sheet.subList(1, sheet.size())) {
                        values.put(c >= 0 && c < row.size() ? row.get(c) : "");
                    }
                    columns.put(new JSONObject().put(name, values));
                }
                return columns.toString();
            }
            case "appdataupdate.php": {
                List<String> flags = new ArrayList<String>();
                for (List<String> row : rows(q.get("sheet-id"))) {
                    flags.addAll(row);
                }
                return String.join(",", flags);
            }
            case "appmemberlogincsc.php":
                for (List<String> row : rows(q.get("sheet-id"))) {
                    if (row.get(0).equals(q.get("member-no")) && row.get(2).equals(q.get("member-phone-no"))) {
                        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
                        System.out.println("OTP for member " + row.get(0) + ": " + otp);
                        return new JSONArray(Arrays.asList(row.get(0), otp)).toString();
                    }
                }
                return "0";
            case "tracking_logstatus_insert.php":
                return append(q.get("sheetname"), q);
            case "dataPush.php":
                return append(q.get("sheet-name"), q);
            case "datapulltotalcount.php":
                return String.valueOf(rows(q.get("sheet-id")).size());
            case "datapulllimit.php": {
                List<List<String>> rows = rows(q.get("sheet-id"));
                int from = Math.max(Integer.parseInt(q.get("startindex")) - 1, 0);
                int to = Math.min(from + Integer.parseInt(q.get("recordsperpage")), rows.size());
                JSONArray page = new JSONArray();
                for (List<String> row : rows.subList(Math.min(from, to), to)) {
                    page.put(new JSONArray(row));
                }
                return page.toString();
            }
            default:
                throw new IllegalArgumentException(call);
        }
    }

    /** The sheet with its header row first. */
    static List<List<String>> read(String sheet) throws IOException {
        List<List<String>> table = new ArrayList<List<String>>();
        for (String line : Files.readAllLines(folder().resolve(sheet + ".tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                table.add(new ArrayList<String>(Arrays.asList(line.split("\t", -1))));
            }
        }
        return table;
    }

    private static List<List<String>> rows(String sheet) throws IOException {
        List<List<String>> table = read(sheet);
        return table.subList(1, table.size());
    }

    /** Appends the query's values as a row, under the sheet's own column names. */
    private static synchronized String append(String sheet, Map<String, String> q) throws IOException {
        List<String> row = new ArrayList<String>();
        for (String column : read(sheet).get(0)) {
            row.add(q.getOrDefault(column, "").replace('\t', ' ').replace('\n', ' '));
        }
        Files.write(folder().resolve(sheet + ".tsv"), (String.join("\t", row) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
        return new JSONArray(row).toString();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
