/*
 * Checks that starting the mod copies the bundled index.html into the config dir byte for byte,
 * and that a later start leaves an edited copy alone.
 */
package com.bridalix.recipegraph.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecipeGraphClientTest {
    @TempDir
    Path gameDir;

    @Test
    void firstLaunchCopiesIndexHtmlAndLaterLaunchesKeepAnEditedOne() throws Exception {
        Chat.run(gameDir, false);
        Path index = gameDir.resolve("config/index.html");
        try (var resource = getClass().getClassLoader().getResourceAsStream("index.html")) {
            assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(index));
        }

        Files.writeString(index, "edited");
        // A second start on the same dir must not overwrite the edit.
        Chat.run(gameDir, false);

        assertEquals("edited", Files.readString(index));
    }
}
