/*
 * Keeps the JEI runtime handed to this client-only plugin and exposes it as an Optional, which
 * stays empty until onRuntimeAvailable has run.
 */
package com.bridalix.recipegraph.client.jei;

import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.runtime.IJeiRuntime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
@JeiPlugin
public final class RecipeGraphJeiPlugin implements IModPlugin {
	/**
	 * Volatile, so readers on other threads see the value written by the callback.
	 */
	private static volatile IJeiRuntime runtime;

	@Override
	public class_2960 getPluginUid() {
		return class_2960.method_60655("recipegraph", "jei_plugin");
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
		runtime = jeiRuntime;
	}

	public static Optional<IJeiRuntime> runtime() {
		return Optional.ofNullable(runtime);
	}
}
