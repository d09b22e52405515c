package com.bridalix.recipegraph.client;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import stubs.GameHost;

/**
 * Starts the mod on the stand-in host in gameDir, with the sample recipes when jei is true, types the lines into chat
 * and returns what chat shows.
 */
final class Chat {
    private Chat() {
    }

    static String run(Path gameDir, boolean jei, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The recipes path is relative, so it resolves against the working directory, not gameDir.
        String[] args = jei ? new String[] {"--gameDir", gameDir.toString(), "stubs/recipes.json"} : new String[] {"--gameDir", gameDir.toString()};
        // Each line becomes one chat line; output is UTF-8 and flushed on every println.
        GameHost.run(args, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }
}
