// Stands in for the host's command library (brigadier, not served): a literal word in the command tree.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) { this.literal = literal; this.requirement = requirement; this.command = command; }

    public String getLiteral() { return literal; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Map<String, LiteralCommandNode<S>> getChildren() { return children; }
    /**
     * A child with the same word replaces the old one here, whereas brigadier merges it into the
     * old one.
     */
    public void addChild(LiteralCommandNode<S> child) { children.put(child.literal, child); }
}
