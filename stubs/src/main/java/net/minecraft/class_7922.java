// Stand-in for a Minecraft registry: the id of each entry registered in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_7922<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    public T register(class_2960 id, T entry) {
        ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
