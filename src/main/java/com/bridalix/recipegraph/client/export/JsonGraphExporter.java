/*
 * Serializes a RecipeGraph's JSON object as pretty-printed JSON into recipegraph/exports under the
 * game directory, creating the folders when needed and returning the written path. HTML escaping
 * is off, so characters like < and & stay literal in labels.
 */
package com.bridalix.recipegraph.client.export;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridalix.recipegraph.graph.RecipeGraph;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class JsonGraphExporter {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private JsonGraphExporter() {
    }

    public static Path write(RecipeGraph graph, String fileName) throws IOException {
        Path outDir = FabricLoader.getInstance().getGameDir().resolve("recipegraph").resolve("exports");
        Files.createDirectories(outDir);
        Path out = outDir.resolve(fileName);

        // The default open options create the file or truncate an existing one, so exporting the
        // same mod set again overwrites the earlier file.
        try (Writer writer = Files.newBufferedWriter(out)) {
            GSON.toJson(graph.toJsonObject(), writer);
        }

        return out;
    }
}
