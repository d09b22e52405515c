// Stand-in for Brigadier's command builders: a literal word, or a greedy string argument that takes the rest of the line.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ArgumentBuilder<S> {
    public final String name;
    public final boolean argument;
    public final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    public Command<S> command;

    public ArgumentBuilder(String name, boolean argument) {
        this.name = name;
        this.argument = argument;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // Replaces a same-named child, where Brigadier merges.
        children.put(child.name, child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
