// Stand-in for brigadier's ArgumentBuilder: one node of the command tree, with its children,
// requirement and command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected abstract T getThis();

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        // Stores the child builder itself, whereas brigadier builds it here, so its later changes
        // are lost.
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    // Host side: the dispatcher walks the tree through these.
    public List<ArgumentBuilder<S, ?>> getArguments() {
        return arguments;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** Parses one token for this node, or throws when the token does not fit it. */
    public abstract Object parse(String token) throws CommandSyntaxException;

    /** This node's suggestions for what was typed of it so far. */
    public abstract List<String> suggest(CommandContext<S> context, String typed) throws CommandSyntaxException;
}
