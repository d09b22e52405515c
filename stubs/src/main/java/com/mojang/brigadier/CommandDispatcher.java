// Stand-in for Brigadier's dispatcher: parses a typed line word by word down the registered commands and runs the last one's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        // Spaces around the input and between words are dropped here; Brigadier's own dispatcher
        // takes the input as given, so extra spaces fail to parse there and a greedy argument
        // keeps trailing ones.
        String rest = input.strip();
        while (!rest.isEmpty()) {
            String word = rest.split(" ", 2)[0];
            ArgumentBuilder<S> next = node.children.get(word);
            if (next != null && !next.argument) {
                rest = rest.substring(word.length()).strip();
            } else {
                next = node.children.values().stream().filter(child -> child.argument).findFirst()
                        .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
                arguments.put(next.name, rest);
                rest = "";
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
