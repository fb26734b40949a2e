// Stand-in for brigadier's LiteralArgumentBuilder: a node matched by its literal name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public String getLiteral() {
        return literal;
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public Object parse(String token) throws CommandSyntaxException {
        if (!literal.equals(token)) throw new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
        return token;
    }

    @Override
    public List<String> suggest(CommandContext<S> context, String typed) {
        // The prefix match here is case-sensitive, while brigadier compares lower-cased text.
        return literal.startsWith(typed) ? List.of(literal) : List.of();
    }
}
