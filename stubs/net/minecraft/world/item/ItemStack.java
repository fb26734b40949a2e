// Stand-in for Minecraft's ItemStack: an item with its own data; a stack of air is empty.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_);
    private final Item item;
    private final CompoundTag tag = new CompoundTag();

    public ItemStack(Item item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // Ignores count; the game also treats zero-size stacks as empty.
        return item == Items.f_41852_;
    }

    // Host side.
    public CompoundTag tag() {
        return tag;
    }

    @Override
    public String toString() {
        return m_41619_() ? "nothing" : item.toString();
    }
}
