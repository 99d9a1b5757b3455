// Stand-in for Brigadier: a command node with its children, requirement and handler.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public Command<S> getCommand() { return command; }

    /** The first child that the source may use and that takes this word, or null. */
    public ArgumentBuilder<S, ?> find(String word, S source, Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child.requirement.test(source) && child.accepts(word, arguments)) return child;
        }
        return null;
    }

    /** An argument node keeps its parsed value under its name. */
    abstract boolean accepts(String word, Map<String, Object> arguments);

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
