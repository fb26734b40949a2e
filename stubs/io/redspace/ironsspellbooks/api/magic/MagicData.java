// Stand-in for the spell mod's MagicData: an entity's mana and the spell it is casting.
package io.redspace.ironsspellbooks.api.magic;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.LivingEntity;

public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();
    private float mana = 100;
    private String castingSpellId = "";

    public static MagicData getPlayerMagicData(LivingEntity entity) {
        return DATA.computeIfAbsent(entity, e -> new MagicData());
    }

    public void setMana(float mana) {
        this.mana = mana;
    }

    public String getCastingSpellId() {
        return castingSpellId;
    }

    // Host side.
    public float getMana() {
        return mana;
    }

    public void setCastingSpellId(String castingSpellId) {
        this.castingSpellId = castingSpellId;
    }
}
