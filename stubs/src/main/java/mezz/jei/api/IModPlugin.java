// Stand-in for JEI's plugin type, which JEI hands its runtime once it has loaded.
package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_2960;

public interface IModPlugin {
    class_2960 getPluginUid();

    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
