// Stand-in for the predictions server, which is not to be had here: a plain JDK HTTPS server on
// port 8000 of this machine. GET /<game>/combinations answers {"combinations": [...]} with five
// combinations drawn at random by that game's rules; an unknown game answers 404.
// Run it by itself with: java stubs/predictions-server/PredictionsServer.java [keystore.p12 [password]]
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PredictionsServer {
    /** A game's rules: how many distinct numbers from which range, main and additional. */
    record Game(int mainCount, int mainMax, String additionalName, int additionalCount, int additionalMin, int additionalMax) {
        Game(int mainCount, int mainMax) {
            this(mainCount, mainMax, null, 0, 0, 0);
        }
    }

    static final Map<String, Game> GAMES = Map.of(
            "eurojackpot", new Game(5, 50, "Euro numbers", 2, 1, 12),
            "megamillions", new Game(5, 70, "Mega Ball", 1, 1, 24),
            "euromillions", new Game(5, 50, "Lucky Stars", 2, 1, 12),
            "powerball", new Game(5, 69, "Powerball", 1, 1, 26),
            "lotto649", new Game(6, 49),
            "ozlotto", new Game(7, 47),
            "lottomax", new Game(7, 50),
            "aupowerball", new Game(7, 35, "Powerball", 1, 1, 20),
            "superenalotto", new Game(6, 90, "SuperStar", 1, 1, 90),
            "laprimitiva", new Game(6, 49, "Reintegro", 1, 0, 9));

    static final Random RANDOM = new SecureRandom();

    /** Distinct numbers from min to max, ascending. */
    static List<Integer> draw(int count, int min, int max) {
        List<Integer> pool = new ArrayList<>();
        for (int n = min; n <= max; n++) {
            pool.add(n);
        }
        Collections.shuffle(pool, RANDOM);
        List<Integer> drawn = new ArrayList<>(pool.subList(0, count));
        Collections.sort(drawn);
        return drawn;
    }

    /** One combination as the results screen reads it: "Main numbers: [..]" and maybe ", Name: [..]". */
    static String combination(Game game) {
        String text = "Main numbers: " + draw(game.mainCount(), 1, game.mainMax());
        if (game.additionalName() != null) {
            text += ", " + game.additionalName() + ": " + draw(game.additionalCount(), game.additionalMin(), game.additionalMax());
        }
        return text;
    }

    public static void main(String[] args) throws Exception {
        String keystore = args.length > 0 ? args[0] : "target/predictions-server.p12";
        char[] password = (args.length > 1 ? args[1] : "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8000), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Game game = path.length == 3 && path[2].equals("combinations") ? GAMES.get(path[1]) : null;
            byte[] body;
            if (game == null) {
                body = "Not found".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, body.length);
            } else {
                List<String> combinations = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    combinations.add("\"" + combination(game) + "\"");
                }
                body = ("{\"combinations\": [" + String.join(", ", combinations) + "]}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Predictions server stand-in on https://predictions-server.example:8000");
    }
}
