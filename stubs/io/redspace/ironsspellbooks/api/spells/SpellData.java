// Stand-in for the spell mod's SpellData: one spell held in a slot of a container.
package io.redspace.ironsspellbooks.api.spells;

public class SpellData {
    private final AbstractSpell spell;

    public SpellData(AbstractSpell spell) {
        this.spell = spell;
    }

    public AbstractSpell getSpell() {
        return spell;
    }
}
