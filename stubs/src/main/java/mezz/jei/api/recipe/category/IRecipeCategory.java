// Stand-in for JEI's recipe category; the mod only hands it back to the recipe manager.
package mezz.jei.api.recipe.category;

public interface IRecipeCategory<T> {
}
