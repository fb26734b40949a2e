// Stand-in for brigadier's CommandDispatcher: keeps the command tree, runs command lines and
// suggests completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // Here a second registration under the same name replaces the first, while brigadier
        // merges the new node's children into the existing one.
        roots.removeIf(root -> ((LiteralArgumentBuilder<S>) root).getLiteral().equals(command.getLiteral()));
        roots.add(command);
    }

    // Host side.
    public List<String> rootNames() {
        return roots.stream().map(root -> ((LiteralArgumentBuilder<S>) root).getLiteral()).toList();
    }

    /** Runs one command line (without the slash) for a source. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        // Splits the line on spaces, so a quoted argument containing spaces, which brigadier reads
        // as one, is not supported here.
        for (String token : input.trim().split(" +")) {
            node = match(options, token, source, arguments);
            options = node.getArguments();
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The suggestions for the last word of a partly typed line (without the slash). */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] tokens = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        for (int i = 0; i < tokens.length - 1; i++) options = match(options, tokens[i], source, arguments).getArguments();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        List<String> suggestions = new ArrayList<>();
        for (ArgumentBuilder<S, ?> option : options) {
            if (option.getRequirement().test(source)) suggestions.addAll(option.suggest(context, tokens[tokens.length - 1]));
        }
        return suggestions;
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> options, String token, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException argumentError = null;
        for (ArgumentBuilder<S, ?> option : options) {
            if (!option.getRequirement().test(source)) continue;
            try {
                Object value = option.parse(token);
                if (option instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(argument.getName(), value);
                return option;
            } catch (CommandSyntaxException e) {
                if (option instanceof RequiredArgumentBuilder) argumentError = e;
            }
        }
        throw argumentError != null ? argumentError : new CommandSyntaxException("Unknown or incomplete command at '" + token + "'");
    }
}
