// Stand-in for what Minecraft, the Fabric loader and JEI do for the mod: creates the entrypoints that fabric.mod.json
// names, fires the client command registration, hands JEI's runtime over a recipes file to the JEI plugins, then runs
// each chat line from standard input that starts with "/" as the player's command.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.IIngredientSupplier;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class GameHost {
    private static final IIngredientType<class_1799> ITEM = new IIngredientType<>() {
    };
    private static final IIngredientType<Fluid> FLUID = new FluidType();
    private static final Map<class_2960, class_1792> ITEMS = new HashMap<>();

    private GameHost() {
    }

    /** Arguments: [--gameDir DIR] [recipes file]; the game dir is the working directory unless given. */
    public static void main(String[] args) throws Exception {
        run(args, new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(String[] args, BufferedReader chat, PrintStream out) throws Exception {
        Path gameDir = Path.of("");
        Path recipes = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else recipes = Path.of(args[i]);
        }
        FabricLoader.getInstance().gameDir = gameDir.toAbsolutePath();

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(GameHost.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (Object main : create(entrypoints, "main")) ((ModInitializer) main).onInitialize();
        for (Object client : create(entrypoints, "client")) ((ClientModInitializer) client).onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // registryAccess is passed as null; Fabric API hands listeners a real command registry
        // access.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
        if (recipes != null) {
            Jei jei = new Jei(recipes);
            // Only onRuntimeAvailable is called; JEI also calls each plugin's registration methods
            // before that.
            for (Object plugin : create(entrypoints, "jei_mod_plugin")) ((IModPlugin) plugin).onRuntimeAvailable(jei);
        }

        FabricClientCommandSource player = new FabricClientCommandSource() {
            public void sendFeedback(class_2561 message) {
                out.println(message);
            }

            public void sendError(class_2561 message) {
                out.println("[error] " + message);
            }
        };
        for (String line; (line = chat.readLine()) != null; ) {
            // Lines without a leading slash are skipped, where the game would send them as chat
            // messages.
            if (!line.startsWith("/")) continue;
            try {
                dispatcher.execute(line.substring(1), player);
            } catch (CommandSyntaxException e) {
                player.sendError(class_2561.method_43470(e.getMessage()));
            }
        }
    }

    private static List<Object> create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonArray classes = entrypoints.getAsJsonArray(name);
        if (classes != null) {
            // Each entry must be a plain class name with a no-argument constructor; the Fabric
            // loader also accepts object entries with an adapter and references such as
            // Class::field.
            for (JsonElement type : classes) created.add(Class.forName(type.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    /** {"item": id, "count": n} is an item stack, count 1 when left out; {"fluid": id, "amount": n} a fluid. */
    private static ITypedIngredient<?> ingredient(JsonObject json) {
        if (json.has("fluid")) return new Typed<>(FLUID, new Fluid(json.get("fluid").getAsString(), json.get("amount").getAsLong()));
        class_2960 id = class_2960.method_12829(json.get("item").getAsString());
        class_1792 item = ITEMS.computeIfAbsent(id, key -> class_7923.field_41178.register(key, new class_1792()));
        return new Typed<>(ITEM, new class_1799(item, json.has("count") ? json.get("count").getAsInt() : 1));
    }

    private record Typed<T>(IIngredientType<T> getType, T getIngredient) implements ITypedIngredient<T> {
    }

    /** JEI shows a fluid as its amount and id. */
    private record Fluid(String id, long amount) {
        @Override
        public String toString() {
            return amount + " mB " + id;
        }
    }

    private static final class FluidType implements IIngredientType<Fluid> {
    }

    /** One recipe of the file: its ingredients under "inputs", "outputs" and "catalysts". */
    private record Recipe(Map<RecipeIngredientRole, List<ITypedIngredient<?>>> ingredients) {
        Recipe(JsonObject json) {
            this(new EnumMap<>(RecipeIngredientRole.class));
            for (RecipeIngredientRole role : RecipeIngredientRole.values()) {
                List<ITypedIngredient<?>> list = new ArrayList<>();
                JsonArray array = json.getAsJsonArray(role.name().toLowerCase(Locale.ROOT) + "s");
                if (array != null) array.forEach(element -> list.add(ingredient(element.getAsJsonObject())));
                ingredients.put(role, list);
            }
        }
    }

    /** JEI's runtime over a recipes file, {"recipe type id": [recipe, ..]}: the types in it are the ones JEI knows. */
    private static final class Jei implements IJeiRuntime, IRecipeManager {
        private final Map<class_2960, List<Recipe>> recipes = new LinkedHashMap<>();

        Jei(Path file) throws IOException {
            try (Reader reader = Files.newBufferedReader(file)) {
                for (Map.Entry<String, JsonElement> type : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    List<Recipe> list = new ArrayList<>();
                    type.getValue().getAsJsonArray().forEach(recipe -> list.add(new Recipe(recipe.getAsJsonObject())));
                    recipes.put(class_2960.method_12829(type.getKey()), list);
                }
            }
        }

        public IRecipeManager getRecipeManager() {
            return this;
        }

        public Optional<RecipeType<?>> getRecipeType(class_2960 recipeUid) {
            return recipes.containsKey(recipeUid) ? Optional.of(new RecipeType<Recipe>(recipeUid)) : Optional.empty();
        }

        public <T> IRecipeCategory<T> getRecipeCategory(RecipeType<T> recipeType) {
            // A new empty category on every call, where JEI returns the category registered for
            // the type.
            return new IRecipeCategory<>() {
            };
        }

        @SuppressWarnings("unchecked")
        public <T> IRecipeLookup<T> createRecipeLookup(RecipeType<T> recipeType) {
            return new IRecipeLookup<>((List<T>) recipes.get(recipeType.getUid()));
        }

        public <T> IIngredientSupplier getRecipeIngredients(IRecipeCategory<T> recipeCategory, T recipe) {
            return ((Recipe) recipe).ingredients()::get;
        }
    }
}
