// Stand-in for the app's backend (hhvideo server): its one plain data file.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * The seed data ({@code seed.json} beside this source, or the file named by {@code hhvideo.server.seed}):
 * catalogue, rankings, topics, adverts, notices, tasks, chat rooms, config and demo users.
 * Text {@code {base}} in it stands for the server's own address ({@code http://127.0.0.1:<port>}).
 */
final class Seed {
    final JsonObject root;

    private Seed(JsonObject root) {
        this.root = root;
    }

    static Seed load() {
        try {
            String name = System.getProperty("hhvideo.server.seed", "stubs/server/seed.json");
            Path file = Path.of(name);
            java.security.CodeSource code = Seed.class.getProtectionDomain().getCodeSource();
            if (!Files.isRegularFile(file) && code != null) {
                // Beside the sources, seen from target/test-classes when the working directory is elsewhere.
                file = Path.of(code.getLocation().toURI()).resolve("../../stubs/server/seed.json").normalize();
            }
            return new Seed(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces {@code {base}} in every text by the server's address. */
    void resolve(String base) {
        resolve(root, base);
    }

    private static JsonElement resolve(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{base}")) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    JsonArray array(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    JsonObject config() {
        return root.getAsJsonObject("config");
    }

    String text(String name) {
        return root.get(name).getAsString();
    }

    static String str(JsonObject o, String name, String def) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
