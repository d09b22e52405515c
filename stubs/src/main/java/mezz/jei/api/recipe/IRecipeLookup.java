// Stand-in for JEI's recipe lookup over one recipe type; the host hides no recipe, so includeHidden keeps them all.
package mezz.jei.api.recipe;

import java.util.List;
import java.util.stream.Stream;

public final class IRecipeLookup<R> {
    private final List<R> recipes;

    public IRecipeLookup(List<R> recipes) {
        this.recipes = recipes;
    }

    public IRecipeLookup<R> includeHidden() {
        return this;
    }

    public Stream<R> get() {
        return recipes.stream();
    }
}
