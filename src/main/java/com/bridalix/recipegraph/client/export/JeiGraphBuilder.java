/*
 * Walks every recipe type listed in the config file through the JEI recipe manager. Each recipe
 * with at least one output from the target mods is added to a RecipeGraph together with its input,
 * output and catalyst ingredients. Recipe nodes link to ingredient nodes by role-labelled edges
 * that carry the ingredient count. Types JEI does not know, types that were processed and types
 * that threw are collected and stored in the graph's meta next to the full configured list. A JEI
 * runtime must exist before this runs, otherwise the build fails at once.
 */
package com.bridalix.recipegraph.client.export;

import com.bridalix.recipegraph.client.jei.RecipeGraphJeiPlugin;
import com.bridalix.recipegraph.client.util.IngredientIds;
import com.bridalix.recipegraph.graph.GraphEdge;
import com.bridalix.recipegraph.graph.GraphNode;
import com.bridalix.recipegraph.graph.RecipeGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.ingredients.IIngredientSupplier;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class JeiGraphBuilder {

    public RecipeGraph buildOutputsGraph(Set<String> targetMods) throws Exception {
        IJeiRuntime runtime = RecipeGraphJeiPlugin.runtime()
                .orElseThrow(() -> new IllegalStateException("JEI runtime is not available. Open a world and wait until JEI finishes loading."));

        IRecipeManager recipeManager = runtime.getRecipeManager();
        List<class_2960> configuredTypes = RecipeTypeConfig.loadOrCreate();
        RecipeGraph graph = new RecipeGraph(targetMods, "outputs");

        List<String> missingTypes = new ArrayList<>();
        List<String> usedTypes = new ArrayList<>();
        List<String> failedTypes = new ArrayList<>();

        for (class_2960 recipeTypeId : configuredTypes) {
            Optional<RecipeType<?>> optionalType = recipeManager.getRecipeType(recipeTypeId);

            if (optionalType.isEmpty()) {
                missingTypes.add(recipeTypeId.toString());
                continue;
            }

            // A type is added to the available list before it is processed, so a type that throws
            // appears both there and in the failed list, and whatever nodes and edges it added
            // before the exception stay in the graph.
            try {
                usedTypes.add(recipeTypeId.toString());
                addRecipeType(recipeManager, graph, optionalType.get(), targetMods);
            } catch (Exception e) {
                failedTypes.add(recipeTypeId + ": " + e.getClass().getSimpleName() + ": " + e.getMessage());
            }
        }

        graph.meta.put("configuredRecipeTypes", configuredTypes.stream().map(class_2960::toString).collect(Collectors.toList()));
        graph.meta.put("availableConfiguredRecipeTypes", usedTypes);
        graph.meta.put("missingConfiguredRecipeTypes", missingTypes);
        graph.meta.put("failedConfiguredRecipeTypes", failedTypes);
        return graph;
    }

    private <T> void addRecipeType(IRecipeManager recipeManager, RecipeGraph graph, RecipeType<T> recipeType, Set<String> targetMods) {
        IRecipeCategory<T> category = recipeManager.getRecipeCategory(recipeType);
        // Hidden recipes are included, and the order of this list defines the index used in recipe
        // ids.
        List<T> recipes = recipeManager.createRecipeLookup(recipeType).includeHidden().get().toList();
        int index = 0;

        for (T recipe : recipes) {
            IIngredientSupplier supplier = recipeManager.getRecipeIngredients(category, recipe);
            List<ITypedIngredient<?>> inputs = supplier.getIngredients(RecipeIngredientRole.INPUT);
            List<ITypedIngredient<?>> outputs = supplier.getIngredients(RecipeIngredientRole.OUTPUT);
            List<ITypedIngredient<?>> catalysts = supplier.getIngredients(RecipeIngredientRole.CATALYST);

            // The index advances for skipped recipes too, so a recipe's id depends on its position
            // among all recipes of the type, not only among the kept ones.
            if (!hasTargetOutput(outputs, targetMods)) {
                index++;
                continue;
            }

            String typeUid = recipeType.getUid().toString();
            // The index is hashed in so that two recipes with identical ingredients still get
            // different ids; the id has the form recipe:<type uid>:<hex hash>.
            String hash = Integer.toHexString(Objects.hash(typeUid, index, fingerprint(inputs), fingerprint(outputs), fingerprint(catalysts)));
            String recipeNodeId = "recipe:" + typeUid + ":" + hash;

            GraphNode recipeNode = graph.node(recipeNodeId, typeUid, "recipe", recipeType.getUid().method_12836());
            recipeNode.data.put("recipeType", typeUid);
            recipeNode.data.put("recipeClass", recipe.getClass().getName());

            // Inputs and catalysts point from ingredient to recipe while outputs point from recipe
            // to ingredient, so edges run from what a recipe consumes or needs toward what it
            // produces.
            addIngredients(graph, inputs, recipeNodeId, "input", true);
            addIngredients(graph, outputs, recipeNodeId, "output", false);
            addIngredients(graph, catalysts, recipeNodeId, "catalyst", true);

            index++;
        }
    }

    private static void addIngredients(RecipeGraph graph, List<ITypedIngredient<?>> ingredients, String recipeNodeId, String role, boolean ingredientToRecipe) {
        for (ITypedIngredient<?> typed : ingredients) {
            IngredientIds.IngredientKey key = IngredientIds.key(typed);
            GraphNode node = graph.node(key.id(), key.label(), key.type(), key.namespace());

            if (key.jeiType() != null) {
                node.data.put("jeiType", key.jeiType());
            }

            GraphEdge edge = ingredientToRecipe
                    ? graph.edge(key.id(), recipeNodeId, role)
                    : graph.edge(recipeNodeId, key.id(), role);
            edge.data.put("count", key.count());
        }
    }

    /**
     * With no filter or with "*" every recipe is kept; otherwise a recipe matches when any
     * output's namespace is in the set, so a recipe with no outputs never matches a real filter.
     */
    private static boolean hasTargetOutput(List<ITypedIngredient<?>> outputs, Set<String> targetMods) {
        if (targetMods.isEmpty() || targetMods.contains("*")) return true;
        for (ITypedIngredient<?> output : outputs) {
            IngredientIds.IngredientKey key = IngredientIds.key(output);
            if (targetMods.contains(key.namespace())) return true;
        }
        return false;
    }

    /**
     * Concatenates id and count for each ingredient in list order, for example ids a and b with
     * counts 2 and 1 give "ax2|bx1", so reordering the ingredients changes the hash.
     */
    private static String fingerprint(List<ITypedIngredient<?>> ingredients) {
        return ingredients.stream()
                .map(IngredientIds::key)
                .map(key -> key.id() + "x" + key.count())
                .collect(Collectors.joining("|"));
    }
}
