/*
 * Manages two files in the Fabric config directory that are seeded from bundled classpath
 * resources on first use. The recipe type list is copied once and then read on every call, so
 * edits to it take effect at the next export or types command. index.html is only copied, and its
 * path is returned.
 */
package com.bridalix.recipegraph.client.export;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class RecipeTypeConfig {
    private static final Gson GSON = new Gson();

    private RecipeTypeConfig() {
    }

    public static List<class_2960> loadOrCreate() throws IOException {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("recipegraph-types.json");

        // The default is copied only when the file is absent, so an edited file is never replaced;
        // a missing bundled resource fails with an IOException.
        if (!Files.exists(path)) {
            Files.createDirectories(path.getParent());
            try (InputStream in = RecipeTypeConfig.class.getClassLoader().getResourceAsStream("recipegraph-types.json")) {
                if (in == null) throw new IOException("Missing default recipegraph-types.json resource");
                Files.copy(in, path);
            }
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject root = GSON.fromJson(reader, JsonObject.class);
            JsonArray array = root.getAsJsonArray("recipeTypes");
            List<class_2960> result = new ArrayList<>();

            // A file without a recipeTypes array yields an empty list rather than an error.
            if (array == null) return result;

            for (JsonElement element : array) {
                // Entries for which method_12829 returns null are skipped, so an unparsable id
                // drops out of the list without an error.
                class_2960 id = class_2960.method_12829(element.getAsString());
                if (id != null) result.add(id);
            }

            return result;
        }
    }

    public static Path loadOrCreateIndexHtml() throws IOException {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("index.html");

        if (!Files.exists(path)) {
            Files.createDirectories(path.getParent());
            try (InputStream in = RecipeTypeConfig.class.getClassLoader().getResourceAsStream("index.html")) {
                if (in == null) throw new IOException("Missing default index.html resource");
                Files.copy(in, path);
            }
        }

        return path;
    }
}
