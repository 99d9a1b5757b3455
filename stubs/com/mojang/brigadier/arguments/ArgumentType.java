// Stand-in for Brigadier: how an argument node reads its word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
