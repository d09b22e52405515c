package com.bridalix.recipegraph;

import net.fabricmc.api.ModInitializer;

/**
 * Common entry point; only holds the mod id constant, all behaviour is client side.
 */
public class RecipeGraph implements ModInitializer {

    public static final String MOD_ID = "recipegraph";

    @Override
    public void onInitialize() {
        // Main side has no runtime behavior.
    }
}
