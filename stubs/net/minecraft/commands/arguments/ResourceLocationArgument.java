// Stand-in for Minecraft's ResourceLocationArgument: a "namespace:path" id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    /** id */
    public static ResourceLocationArgument m_106984_() {
        return new ResourceLocationArgument();
    }

    @Override
    public ResourceLocation parse(String token) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135820_(token);
        if (id == null) throw new CommandSyntaxException("Invalid id (only a-z 0-9 _ . - in the namespace, and / in the path): " + token);
        return id;
    }

    /** getId */
    public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }
}
