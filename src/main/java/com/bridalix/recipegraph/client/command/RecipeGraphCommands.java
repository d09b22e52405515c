/*
 * Registers the client-side /recipegraph command with an export branch and a types branch. Export
 * parses the mod list and has JeiGraphBuilder build a graph of the recipes whose outputs come from
 * those mods. It then writes the graph through JsonGraphExporter to a file named after the mods
 * and reports the path and the node and edge counts. Types reads the configured recipe type list
 * through RecipeTypeConfig and, when the JEI runtime is available, marks each entry as available
 * or missing. Both handlers turn any exception into an error message and a 0 result instead of
 * letting it escape.
 */
package com.bridalix.recipegraph.client.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.bridalix.recipegraph.client.export.JeiGraphBuilder;
import com.bridalix.recipegraph.client.export.JsonGraphExporter;
import com.bridalix.recipegraph.client.export.RecipeTypeConfig;
import com.bridalix.recipegraph.client.jei.RecipeGraphJeiPlugin;
import com.bridalix.recipegraph.graph.RecipeGraph;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class RecipeGraphCommands {
    private RecipeGraphCommands() {
    }

    public static void register() {
        // Bare export passes "*", which parseMods keeps as the single entry {"*"}; that makes the
        // builder accept every recipe and the file stem "all". The greedy argument takes the rest
        // of the line, so "export create ae2" yields "create ae2".
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("recipegraph")
                        .then(ClientCommandManager.literal("export")
                                .executes(ctx -> export(ctx.getSource(), "*"))
                                .then(ClientCommandManager.argument("mods", StringArgumentType.greedyString())
                                        .executes(ctx -> export(ctx.getSource(), StringArgumentType.getString(ctx, "mods")))))
                        .then(ClientCommandManager.literal("types")
                                .executes(ctx -> listTypes(ctx.getSource())))
        ));
    }

    private static int export(FabricClientCommandSource source, String modsArg) {
        try {
            Set<String> mods = parseMods(modsArg);
            RecipeGraph graph = new JeiGraphBuilder().buildOutputsGraph(mods);
            String fileStem = makeFileStem(mods);

            Path out = JsonGraphExporter.write(graph, fileStem + ".graph.json");

            source.sendFeedback(class_2561.method_43470("RecipeGraph exported: " + out.toAbsolutePath())
                    .method_27692(class_124.field_1060));
            source.sendFeedback(class_2561.method_43470("Nodes: " + graph.nodeCount() + ", edges: " + graph.edgeCount())
                    .method_27692(class_124.field_1080));
            return 1;
        } catch (Exception e) {
            source.sendError(class_2561.method_43470("RecipeGraph export failed: " + e.getMessage()));
            return 0;
        }
    }

    private static int listTypes(FabricClientCommandSource source) {
        try {
            var types = RecipeTypeConfig.loadOrCreate();
            source.sendFeedback(class_2561.method_43470("Configured RecipeGraph JEI recipe types: " + types.size())
                    .method_27692(class_124.field_1060));

            IRecipeManager recipeManager = RecipeGraphJeiPlugin.runtime()
                    .map(IJeiRuntime::getRecipeManager)
                    .orElse(null);

            for (var type : types) {
                // Without a JEI runtime every type shows as unknown rather than missing, since
                // there is no recipe manager to look the id up in.
                String status = recipeManager == null ? "unknown" :
                        recipeManager.getRecipeType(type).isPresent() ? "available" : "missing";
                class_124 color = "available".equals(status) ? class_124.field_1060 : class_124.field_1080;
                source.sendFeedback(class_2561.method_43470("- " + type + " [" + status + "]").method_27692(color));
            }
            // The command result is the number of configured types, not how many of them are
            // available.
            return types.size();
        } catch (Exception e) {
            source.sendError(class_2561.method_43470("Could not read recipegraph-types.json: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Splits on runs of spaces and commas, drops empty pieces such as the one a leading comma
     * produces, and keeps first-seen order without duplicates: "create, ae2 create" gives [create,
     * ae2].
     */
    private static Set<String> parseMods(String modsArg) {
        return Arrays.stream(modsArg.split("[ ,]+"))
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * Any character outside letters, digits, dot, underscore and hyphen becomes an underscore, and
     * the names are joined with underscores, so {my:mod, ae2} gives "my_mod_ae2"; an empty set or
     * one containing "*" gives "all".
     */
    private static String makeFileStem(Set<String> mods) {
        if (mods.isEmpty() || mods.contains("*")) {
            return "all";
        }
        return mods.stream()
                .map(s -> s.replaceAll("[^a-zA-Z0-9._-]", "_"))
                .collect(Collectors.joining("_"));
    }
}
