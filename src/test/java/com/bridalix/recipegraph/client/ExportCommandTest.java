/*
 * Drives "/recipegraph export" through Chat against a fresh game dir per test. First, with no
 * recipes file, the command must fail and write nothing. Then, with the sample recipes, it must
 * write one graph over every mod and one limited to the given mods. Both checks read the written
 * JSON back and compare nodes, edges and meta, with edges and recipe turning the edge list into
 * short strings so a whole graph compares as one list.
 */
package com.bridalix.recipegraph.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

// The JEI runtime stays once handed on, so the test before JEI has loaded runs first.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ExportCommandTest {
    @TempDir
    Path gameDir;

    @Test
    @Order(1)
    void exportFailsBeforeJeiHasLoaded() throws Exception {
        // With jei false no recipes file is passed, so no plugin is handed a runtime.
        String chat = Chat.run(gameDir, false, "/recipegraph export");

        assertTrue(chat.startsWith("[error] RecipeGraph export failed: JEI runtime is not available."), chat);
        // A failed export must not even create the output folder.
        assertFalse(Files.exists(gameDir.resolve("recipegraph")));
    }

    @Test
    void exportWritesTheRecipesOfConfiguredTypes() throws Exception {
        // Both commands run in one session; the greedy argument takes "create, mek" whole, and the
        // second file name joins those mods with an underscore.
        String chat = Chat.run(gameDir, true, "/recipegraph export", "/recipegraph export create, mek");
        Path exports = gameDir.resolve("recipegraph/exports");

        JsonObject all = JsonParser.parseString(Files.readString(exports.resolve("all.graph.json"))).getAsJsonObject();
        assertTrue(chat.contains("RecipeGraph exported: " + exports.resolve("all.graph.json") + "\nNodes: 10, edges: 8\n"), chat);
        // 10 nodes: seven items plus two crafting recipe nodes and one smelting recipe node, with
        // the shared planks counted once.
        assertEquals(10, all.getAsJsonArray("nodes").size());
        // As many distinct ids as edges shows that no two edges share an id.
        assertEquals(8, all.getAsJsonArray("edges").asList().stream().map(edge -> edge.getAsJsonObject().get("id")).distinct().count());
        assertEquals("[\"minecraft:crafting\",\"minecraft:smelting\"]", all.getAsJsonObject("meta").get("availableConfiguredRecipeTypes").toString());
        assertTrue(all.getAsJsonObject("meta").get("missingConfiguredRecipeTypes").toString().contains("minecraft:blasting"));
        // The planks node is shared by both crafting recipes; each use has its own edge and count.
        assertEquals(List.of("item:minecraft:oak_planks -input-> crafting x2", "crafting -output-> item:minecraft:stick x4",
                        "item:create:andesite_alloy -input-> crafting x1", "item:minecraft:oak_planks -input-> crafting x1",
                        "crafting -output-> item:create:cogwheel x1", "item:minecraft:iron_ore -input-> smelting x1",
                        "smelting -output-> item:minecraft:iron_ingot x1", "item:minecraft:furnace -catalyst-> smelting x1"),
                edges(all));

        JsonObject create = JsonParser.parseString(Files.readString(exports.resolve("create_mek.graph.json"))).getAsJsonObject();
        // Only the cogwheel recipe uses a create item, so its three edges remain, with four nodes:
        // two inputs, the output and the recipe.
        assertTrue(chat.endsWith("Nodes: 4, edges: 3\n"), chat);
        assertEquals("[\"create\",\"mek\"]", create.getAsJsonObject("meta").get("targetMods").toString());
        assertEquals(List.of("item:create:andesite_alloy -input-> crafting x1", "item:minecraft:oak_planks -input-> crafting x1",
                "crafting -output-> item:create:cogwheel x1"), edges(create));
    }

    /** Each edge as "source -role-> target xcount", recipe nodes shown by their type's path. */
    private static List<String> edges(JsonObject graph) {
        JsonArray edges = graph.getAsJsonArray("edges");
        List<String> result = new ArrayList<>();
        for (JsonElement element : edges) {
            JsonObject edge = element.getAsJsonObject();
            result.add(recipe(edge.get("source").getAsString()) + " -" + edge.get("role").getAsString() + "-> "
                    + recipe(edge.get("target").getAsString()) + " x" + edge.getAsJsonObject("data").get("count"));
        }
        return result;
    }

    private static String recipe(String id) {
        // An id beginning "recipe:minecraft:crafting" splits to "crafting" at index 2; other ids
        // pass unchanged.
        return id.startsWith("recipe:") ? id.split(":")[2] : id;
    }
}
