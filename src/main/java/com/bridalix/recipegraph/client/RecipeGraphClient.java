/*
 * Client entry point that registers the recipegraph commands and then makes sure index.html exists
 * in the config directory; an IOException from that copy is rethrown unchecked, so a failed copy
 * aborts client initialization.
 */
package com.bridalix.recipegraph.client;

import com.bridalix.recipegraph.client.command.RecipeGraphCommands;
import com.bridalix.recipegraph.client.export.RecipeTypeConfig;

import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class RecipeGraphClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        RecipeGraphCommands.register();
        try {
            RecipeTypeConfig.loadOrCreateIndexHtml();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
