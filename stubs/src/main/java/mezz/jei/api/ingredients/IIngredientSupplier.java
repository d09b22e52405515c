// Stand-in for JEI's ingredients of one recipe, by role.
package mezz.jei.api.ingredients;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IIngredientSupplier {
    List<ITypedIngredient<?>> getIngredients(RecipeIngredientRole role);
}
