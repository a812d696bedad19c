// Stands in for the host's command library (brigadier, not served): literal commands by name, with their requirements.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> roots = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        roots.put(node.getLiteral(), node);
        return node;
    }


    /** Follows the words down the tree; a word the source may not use counts as unknown. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, LiteralCommandNode<S>> children = roots;
        LiteralCommandNode<S> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = children.get(word);
            if (node == null || !node.canUse(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            children = node.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
