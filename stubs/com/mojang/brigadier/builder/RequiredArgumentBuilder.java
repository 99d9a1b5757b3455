// Stand-in for Brigadier: a node that parses one typed word as its argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }

    @Override boolean accepts(String word, Map<String, Object> arguments) {
        arguments.put(name, type.parse(word));
        return true;
    }
}
