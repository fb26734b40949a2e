// Stand-in for Minecraft's ClientRecipeBook: the client's recipe book, which holds nothing here.
package net.minecraft.client;

public class ClientRecipeBook {
}
