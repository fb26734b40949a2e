// Stand-in for the spell mod's ISpellContainer: the spells an item holds, kept in the stack's data.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    String SPELLS_TAG = "ISB_Spells";

    static boolean isSpellContainer(ItemStack stack) {
        return stack.tag().m_128441_(SPELLS_TAG);
    }

    static ISpellContainer get(ItemStack stack) {
        List<SpellData> spells = Arrays.stream(stack.tag().m_128461_(SPELLS_TAG).split(","))
                .filter(id -> !id.isEmpty()).map(id -> new SpellData(SpellRegistry.getSpell(id))).toList();
        return new ISpellContainer() {
            @Override
            public boolean isEmpty() {
                return spells.isEmpty();
            }

            @Override
            public SpellData getSpellAtIndex(int index) {
                return index < spells.size() ? spells.get(index) : null;
            }
        };
    }

    // Host side: gives a stack its spells, by id.
    static void set(ItemStack stack, String... spellIds) {
        stack.tag().m_128359_(SPELLS_TAG, String.join(",", spellIds));
    }

    boolean isEmpty();

    SpellData getSpellAtIndex(int index);
}
