// Stand-in for the spell mod's AbstractSpell: a spell's id and school.
package io.redspace.ironsspellbooks.api.spells;

public abstract class AbstractSpell {
    private final String spellId;
    private final SchoolType schoolType;

    protected AbstractSpell(String spellId, SchoolType schoolType) {
        this.spellId = spellId;
        this.schoolType = schoolType;
    }

    public SchoolType getSchoolType() {
        return schoolType;
    }

    public String getSpellId() {
        return spellId;
    }
}
