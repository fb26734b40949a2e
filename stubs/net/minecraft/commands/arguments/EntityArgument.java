// Stand-in for Minecraft's EntityArgument: a player selector (@s, @a or a player's name),
// resolved against the server's players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    /** players */
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Only @s, @a and a name of 1 to 16 word characters parse in this stub; Minecraft's
        // selectors also take @p, @r and bracketed options.
        if (!token.equals("@s") && !token.equals("@a") && !token.matches("\\w{1,16}")) throw new CommandSyntaxException("Invalid player selector: " + token);
        return token;
    }

    /** getPlayers */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = switch (selector) {
            case "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
            case "@a" -> List.copyOf(source.getServer().getPlayers());
            default -> source.getServer().getPlayers().stream().filter(p -> p.getName().equals(selector)).toList();
        };
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
