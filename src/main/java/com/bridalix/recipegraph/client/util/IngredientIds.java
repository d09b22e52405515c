/*
 * Builds an IngredientKey for a JEI typed ingredient. Item stacks are keyed by the class_2960 id
 * looked up through class_7923.field_41178, and anything else by a hash of its JEI type class and
 * string form.
 */
package com.bridalix.recipegraph.client.util;

import java.util.Optional;

import mezz.jei.api.ingredients.ITypedIngredient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class IngredientIds {
	private IngredientIds() {
	}

	public static IngredientKey key(ITypedIngredient<?> typed) {
		Optional<class_1799> stack = typed.getItemStack();
		if (stack.isPresent()) {
			class_1799 itemStack = stack.get();
			class_2960 id = class_7923.field_41178.method_10221(itemStack.method_7909());
			return new IngredientKey("item:" + id, id.toString(), "item", id.method_12836(), itemStack.method_7947(), null);
		}

		Object raw = typed.getIngredient();
		String jeiType = typed.getType().getClass().getName();
		// The hash covers the type class name plus toString, so two ingredients of one type that
		// print alike get the same id.
		String stableHash = Integer.toHexString((jeiType + ":" + raw).hashCode());
		return new IngredientKey("ingredient:unknown:" + stableHash, String.valueOf(raw), "ingredient", "unknown", 1, jeiType);
	}

	@Environment(EnvType.CLIENT)
	public record IngredientKey(String id, String label, String type, String namespace, int count, String jeiType) {
	}
}
