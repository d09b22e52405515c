/*
 * Checks "/recipegraph types" across three config states in a fresh game dir. The bundled default,
 * copied on first start, lists seven types, shown as unknown before JEI and as available or
 * missing after. An edited file is kept as written, with ids that do not parse skipped. A file
 * that cannot be read is reported in chat as an error.
 */
package com.bridalix.recipegraph.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TypesCommandTest {
    @TempDir
    Path gameDir;

    @Test
    void typesShowUnknownUntilJeiLoadsThenAvailableOrMissing() throws Exception {
        String before = Chat.run(gameDir, false, "/recipegraph types");
        assertTrue(before.startsWith("Configured RecipeGraph JEI recipe types: 7\n- minecraft:crafting [unknown]\n"), before);
        try (var resource = getClass().getClassLoader().getResourceAsStream("recipegraph-types.json")) {
            assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(gameDir.resolve("config/recipegraph-types.json")));
        }

        // A second start on the same dir, now with the sample recipes, so types in that file read
        // available and the rest read missing.
        String after = Chat.run(gameDir, true, "/recipegraph types");
        assertTrue(after.contains("- minecraft:smelting [available]\n- minecraft:blasting [missing]\n"), after);
    }

    @Test
    void editedConfigIsKeptAndInvalidIdsSkipped() throws Exception {
        Path config = Files.createDirectories(gameDir.resolve("config")).resolve("recipegraph-types.json");
        String edited = "{\"recipeTypes\": [\"create:mixing\", \"Not An Id\", \"minecraft:stonecutting\"]}";
        Files.writeString(config, edited);

        String chat = Chat.run(gameDir, true, "/recipegraph types");

        // "Not An Id" is skipped, leaving 2 of the 3 entries.
        assertEquals("Configured RecipeGraph JEI recipe types: 2\n- create:mixing [available]\n- minecraft:stonecutting [missing]\n", chat);
        assertEquals(edited, Files.readString(config));
    }

    @Test
    void unreadableConfigIsReportedInChat() throws Exception {
        // An object where an id string is expected makes the file unreadable.
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("recipegraph-types.json"), "{\"recipeTypes\": [{}]}");

        String chat = Chat.run(gameDir, false, "/recipegraph types");

        assertTrue(chat.startsWith("[error] Could not read recipegraph-types.json: "), chat);
    }
}
