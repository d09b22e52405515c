// Stand-in for JEI's recipe manager: the recipe types JEI knows, their recipes and each recipe's ingredients.
package mezz.jei.api.recipe;

import java.util.Optional;

import mezz.jei.api.ingredients.IIngredientSupplier;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.class_2960;

public interface IRecipeManager {
    Optional<RecipeType<?>> getRecipeType(class_2960 recipeUid);

    <T> IRecipeCategory<T> getRecipeCategory(RecipeType<T> recipeType);

    <T> IRecipeLookup<T> createRecipeLookup(RecipeType<T> recipeType);

    <T> IIngredientSupplier getRecipeIngredients(IRecipeCategory<T> recipeCategory, T recipe);
}
