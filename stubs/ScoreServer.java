// Stand-in for the game's online score server: decodes Scores.php?Game=..&Score=.. records
// and keeps each user's best score per game and board in memory. Usage: java stubs/ScoreServer.java PORT KEYWORD
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class ScoreServer {
    static final String CH = "&\\'`\"/>#^{}<|%?+$, ", MK = "ABCDEFGHIJKLMPQRSTU";
    static String key;
    static long seq;
    static final Map<String, Map<String, Entry>> boards = new HashMap<>();

    static class Entry { String name; long score, value, seq; }

    public static void main(String[] a) throws Exception {
        key = a[1];
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[0])), 0);
        s.createContext("/", ScoreServer::handle);
        s.start();
        System.out.println("ScoreServer listening on 127.0.0.1:" + a[0]);
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String reply;
        if (!"/Scores.php".equals(ex.getRequestURI().getPath())) { code = 404; reply = "Not found"; }
        else reply = process(ex.getRequestURI().getRawQuery());
        byte[] b = reply.getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static String process(String q) {
        String v = null;
        for (String p : q == null ? new String[0] : q.split("&"))
            if (p.startsWith("Score=")) v = p.substring(6);
        if (v == null) return log("(none)", "Error{no score{");
        for (int i = 0; i < CH.length(); i++) v = v.replace("*!" + MK.charAt(i) + "!*", "" + CH.charAt(i));
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char s = v.charAt(i), k = key.charAt(i % key.length());
            r.append(s >= 32 && s <= 126 ? (char) (32 + ((s - 32) - (k - 32) + 190) % 95) : s);
        }
        String rec = r.toString();
        String[] f = rec.split("\\{", -1);
        int n = f.length;
        boolean play = n >= 7 && f[4].equals("0000");
        if (n < 7 || !f[n - 1].isEmpty() || !f[n - 2].equals("AGAW") || play && (n - 7) % 2 != 0)
            return log(rec, "Error{bad record{");
        int L = play ? (n - 7) / 2 : 0;
        long[] sc = new long[L], va = new long[L];
        try {
            for (int m = 0; m < L; m++) { sc[m] = Long.parseLong(f[5 + 2 * m]); va[m] = Long.parseLong(f[6 + 2 * m]); }
        } catch (NumberFormatException e) { return log(rec, "Error{bad record{"); }
        StringBuilder out = new StringBuilder("OnlineScores{");
        for (int m = 0; m < L; m++) {
            Map<String, Entry> bd = boards.computeIfAbsent(f[2] + "/" + m, x -> new HashMap<>());
            Entry e = bd.get(f[0]);
            if (e != null) e.name = f[1];
            if (sc[m] > 0 && (e == null || sc[m] > e.score)) {
                if (e == null) { e = new Entry(); e.name = f[1]; bd.put(f[0], e); }
                e.score = sc[m]; e.value = va[m]; e.seq = seq++;
            }
            List<Entry> l = new ArrayList<>(bd.values());
            l.sort((x, y) -> x.score != y.score ? Long.compare(y.score, x.score) : Long.compare(x.seq, y.seq));
            for (int k = 0; k < 5; k++) {
                if (k < l.size()) { Entry x = l.get(k); out.append(k + 1).append('{').append(x.name).append('{').append(x.score).append('{').append(x.value).append('{'); }
                else out.append("{{{{");
            }
            out.append(m).append('{').append(bd.size()).append('{');
        }
        return log(rec, out.toString());
    }

    static String log(String rec, String reply) {
        System.out.println("record: " + rec);
        System.out.println("reply: " + reply);
        System.out.flush();
        return reply;
    }
}
