/*
 * Holds one entry's base stats, types, egg, raid, evolution and move data, plus seen and caught
 * counters, and derives game figures from them. The CP, HP and damage methods scale base stat plus
 * IV by the CP multiplier that ValeurCPMStarDustCandy returns for a level, and the CP variants
 * differ only in the fixed level and IVs they pass to CPcalculation. Several string fields are
 * matched against the toString of constant enums when a typed or numeric value is needed. The full
 * constructor copies in the seven lists; the add and remove helpers grow or shrink them, and the
 * getters hand them out live.
 */
package nams.pokemon.data;

import java.net.URL;
import java.util.ArrayList;

import nams.pokemon.constant.CandyToEvolve;
import nams.pokemon.constant.EggDistance;
import nams.pokemon.constant.Type;
import nams.pokemon.constant.ValeurCPMStarDustCandy;

public class PokemonData {

    /**
     * The references are final but the contents are not: the add and remove methods change these
     * lists in place, and the getters return them directly, so a caller editing a returned list
     * changes this object.
     */
    private final ArrayList<String> a_chargedAtt, a_quickAtt, a_legacyAtt, a_evolutionName, a_evolutionItem, a_statsToEvolve, a_kmToEvolve;
    /**
     * Attack, defense and stamina are the base stats fed into every CP, HP and damage formula; see
     * and caught are the counters behind calcCaughtRate.
     */
    private int attack, defense, stamina, evoStade, raidLvl, caught, see;
    private final int id;
    /**
     * typeA and typeB are matched against Type names, eggDistance against EggDistance names, and
     * candyToEvolve holds either a number as text or the CandyToEvolve.AAUCUN name.
     */
    private String name, typeA, typeB, region, candyToEvolve, buddyKms, eggDistance, preEvolutionName;
    private float captureRate, fleeRate;
    private boolean gendered, regional, got, baby, raid, legendary, available, availableSavage, shiny, onlyMale, onlyFemale;

    /**
     * Leaves every list and string null and the stats at -1. The add, remove and string-parsing
     * methods dereference these, so an object built this way needs its fields set before those
     * calls.
     */
    public PokemonData() {
        this.a_quickAtt = null;
        this.a_chargedAtt = null;
        this.a_legacyAtt = null;
        this.a_evolutionName = null;
        this.a_evolutionItem = null;
        this.a_statsToEvolve = null;
        this.a_kmToEvolve = null;
        this.preEvolutionName = null;
        this.id = 0;
        this.name = null;
        this.typeA = null;
        this.typeB = null;
        this.region = null;
        this.attack = -1;
        this.defense = -1;
        this.stamina = -1;
        this.buddyKms = null;
        this.eggDistance = null;
        this.candyToEvolve = null;
        this.captureRate = -1;
        this.fleeRate = -1;
        this.got = false;
        this.raid = false;
        this.legendary = false;
        this.available = false;
        this.availableSavage = false;
        this.shiny = false;
        this.regional = false;
        this.baby = false;
        this.gendered = false;
        this.onlyMale = false;
        this.onlyFemale = false;
        this.evoStade = 0;
        this.raidLvl = 0;
        this.see = 0;
        this.caught = 0;
    }

    /**
     * Each list argument is copied into a new ArrayList, so later edits to the caller's lists do
     * not reach this object; every list argument must be non-null or the copy throws. got always
     * starts false regardless of input.
     */
    public PokemonData(int id, String name, String typeA, String typeB, String region,
            int attack, int defense, int stamina, String buddyKms, String eggDistance, String candyToEvolve, float captureRate, float fleeRate,
            boolean raid, int raidLvl, boolean legendary, boolean available, boolean availableSavage, boolean shiny, boolean regional, boolean baby, boolean gendered, boolean onlyMale, boolean onlyFemale,
            ArrayList<String> a_quickAtt, ArrayList<String> a_chargedAtt, ArrayList<String> a_legacy,
            ArrayList<String> a_evolutionName, String preEvolutionName, int evoStade, ArrayList<String> a_evolutionItem, ArrayList<String> a_statsToEvolve, ArrayList<String> a_kmToEvolve, int see, int caught) {
        this.a_quickAtt = new ArrayList<>(a_quickAtt);
        this.a_chargedAtt = new ArrayList<>(a_chargedAtt);
        this.a_legacyAtt = new ArrayList<>(a_legacy);
        this.a_evolutionName = new ArrayList<>(a_evolutionName);
        this.a_evolutionItem = new ArrayList<>(a_evolutionItem);
        this.a_statsToEvolve = new ArrayList<>(a_statsToEvolve);
        this.a_kmToEvolve = new ArrayList<>(a_kmToEvolve);
        this.preEvolutionName = preEvolutionName;
        this.id = id;
        this.name = name;
        this.typeA = typeA;
        this.typeB = typeB;
        this.region = region;
        this.attack = attack;
        this.defense = defense;
        this.stamina = stamina;
        this.buddyKms = buddyKms;
        this.eggDistance = eggDistance;
        this.candyToEvolve = candyToEvolve;
        this.captureRate = captureRate;
        this.fleeRate = fleeRate;
        this.got = false;
        this.raid = raid;
        this.legendary = legendary;
        this.available = available;
        this.availableSavage = availableSavage;
        this.shiny = shiny;
        this.regional = regional;
        this.baby = baby;
        this.gendered = gendered;
        this.onlyMale = onlyMale;
        this.onlyFemale = onlyFemale;
        this.evoStade = evoStade;
        this.raidLvl = raidLvl;
        this.see = see;
        this.caught = caught;
    }

    // Appends each source entry not already present in the target list
    private void addAttToArray(ArrayList<String> cible, ArrayList<String> source) {
        boolean already;
        String name;
        for (int i = 0; i < source.size(); i++) {
            already = false;
            name = source.get(i);
            for (int j = 0; j < cible.size(); j++) {
                if (cible.get(j).equals(name)) {
                    already = true;
                    break;
                }
            }
            if (!already) {
                cible.add(name);
            }
        }
    }

    public void addChargedAtt(ArrayList<String> a_chargedAtt) {
        addAttToArray(this.a_chargedAtt, a_chargedAtt);
    }

    /**
     * Unlike the other add methods, this one appends every entry, duplicates included.
     */
    public void addEvolutionItem(ArrayList<String> source) {
        for (int i = 0; i < source.size(); i++) {
            this.a_evolutionItem.add(source.get(i));
        }
    }
    
    public void addEvolutionName(ArrayList<String> a_evolutionName) {
        addAttToArray(this.a_evolutionName, a_evolutionName);
    }

    public void addKmToEvolve(ArrayList<String> a_kmToEvolve) {
        addAttToArray(this.a_kmToEvolve, a_kmToEvolve);
    }

    public void addLegacyAtt(ArrayList<String> a_legacyAtt) {
        addAttToArray(this.a_legacyAtt, a_legacyAtt);
    }

    public void addQuickAtt(ArrayList<String> a_quickAtt) {
        addAttToArray(this.a_quickAtt, a_quickAtt);
    }

    public void addStatToEvolve(ArrayList<String> a_statsToEvolve) {
        addAttToArray(this.a_statsToEvolve, a_statsToEvolve);
    }

    // Percentage of caught over seen, truncated to two decimals
    public float calcCaughtRate() {
        // Multiplying by 10000 before the int cast and dividing by 100 keeps two decimals. For
        // example, 3 caught of 7 seen gives 30000 / 7 = 4285.71, truncated to 4285, so 42.85. With
        // see at zero, zero caught gives 0 (NaN casts to 0) and any positive caught gives
        // Integer.MAX_VALUE / 100.
        return (int) (caught * 10000 / (see * 1F)) / 100F;
    }

    public int calcCpByIV(float lvl, int attIV, int defIV, int endIV) {
        return CPcalculation(true, lvl, attIV, defIV, endIV);
    }

    public int calcMaxCp(float lvl) {
        return CPcalculation(true, lvl, 15, 15, 15);
    }

    /**
     * Levels of 20 or more are capped at 20, so any lvl from 20 up returns the same CP.
     */
    public int calcMaxCpEgg(float lvl) {
        if (lvl < 20) {
            return CPcalculation(true, lvl, 15, 15, 15);
        }
        return CPcalculation(true, 20, 15, 15, 15);
    }

    public int calcMaxCpMaxLvl() {
        return CPcalculation(true, 40, 15, 15, 15);
    }

    /**
     * Weather raises the level used from 20 to 25.
     */
    public int calcMaxCpRaid(boolean weather) {
        if (weather) {
            return CPcalculation(true, 25, 15, 15, 15);
        }
        return CPcalculation(true, 20, 15, 15, 15);
    }

    /**
     * Weather raises the level used from 30 to 35.
     */
    public int calcMaxCpSauvage(boolean weather) {
        if (weather) {
            return CPcalculation(true, 35, 15, 15, 15);
        }
        return CPcalculation(true, 30, 15, 15, 15);
    }

    /**
     * Uses IVs of 0, whereas the egg and raid minimums use 10 in each stat.
     */
    public int calcMinCp(float lvl) {
        return CPcalculation(true, lvl, 0, 0, 0);
    }

    /**
     * Same level cap at 20 as calcMaxCpEgg, but with IVs of 10.
     */
    public int calcMinCpEgg(float lvl) {
        if (lvl < 20) {
            return CPcalculation(true, lvl, 10, 10, 10);
        }
        return CPcalculation(true, 20, 10, 10, 10);
    }

    public int calcMinCpRaid(boolean weather) {
        if (weather) {
            return CPcalculation(true, 25, 10, 10, 10);
        }
        return CPcalculation(true, 20, 10, 10, 10);
    }

    public int calcPVByIV(float lvl, int attIV, int defIV, int endIV) {
        // HP depends only on stamina plus endIV scaled by the level's CP multiplier, truncated to
        // int and never below 10.
        return (int) Math.max(10, (ValeurCPMStarDustCandy.getCPMByLvl(lvl) * (this.stamina + endIV)));
    }

    public int calcPVMax() {
        // Fixed at level 40 with a stamina IV of 15.
        return (int) Math.max(10, (ValeurCPMStarDustCandy.getCPMByLvl(40) * (this.stamina + 15f)));
    }

    // Damage of one hit; STAB and weather boost each multiply by 1.2
    public float calcTrueDamage(float lvlAtt, float lvlDef, int deg, int attIV, int defDefenseur, int defIVDefenseur, boolean stab, boolean weather, float effectiveness) {
        // Attacker and defender stats are each scaled by the CP multiplier of their own level
        // before taking the ratio. The floor followed by +1 makes every hit deal at least 1
        // whenever the product is not negative. For example, deg 12, att/def 1, no STAB, no
        // weather and effectiveness 1 give floor(6) + 1 = 7.
        float trueDamage = 0;

        float att = (this.attack + attIV) * ValeurCPMStarDustCandy.getCPMByLvl(lvlAtt);
        float def = (defDefenseur + defIVDefenseur) * ValeurCPMStarDustCandy.getCPMByLvl(lvlDef);

        if (stab) {
            if (weather) {
                trueDamage = (float) (Math.floor(0.5f * deg * 1.2f * (att / def) * 1.2f * effectiveness) + 1);
            } else {
                trueDamage = (float) (Math.floor(0.5f * deg * (att / def) * 1.2f * effectiveness) + 1);
            }
        } else {
            if (weather) {
                trueDamage = (float) (Math.floor(0.5f * deg * 1.2f * (att / def) * effectiveness) + 1);
            } else {
                trueDamage = (float) (Math.floor(0.5f * deg * (att / def) * effectiveness) + 1);
            }
        }
        return (trueDamage);
    }

    /**
     * Computes the same per-hit damage as calcTrueDamage and then divides by animTime. With the
     * 7-damage example there and animTime 0.5, the result is 14.
     */
    public float calcTrueDPS(float lvlAtt, float lvlDef, int deg, float animTime, int attIV, int defDefenseur, int defIVDefenseur, boolean stab, boolean weather, float effectiveness) {
        float trueDps = 0;

        float att = (this.attack + attIV) * ValeurCPMStarDustCandy.getCPMByLvl(lvlAtt);
        float def = (defDefenseur + defIVDefenseur) * ValeurCPMStarDustCandy.getCPMByLvl(lvlDef);

        if (stab) {
            if (weather) {
                trueDps = (float) (Math.floor(0.5f * deg * 1.2f * (att / def) * 1.2f * effectiveness) + 1);
            } else {
                trueDps = (float) (Math.floor(0.5f * deg * (att / def) * 1.2f * effectiveness) + 1);
            }
        } else {
            if (weather) {
                trueDps = (float) (Math.floor(0.5f * deg * 1.2f * (att / def) * effectiveness) + 1);
            } else {
                trueDps = (float) (Math.floor(0.5f * deg * (att / def) * effectiveness) + 1);
            }
        }
        trueDps /= animTime;
        return (trueDps);
    }

    // Raid boss CP, using a fixed stamina value per raid level
    public int calculCPRaid() {
        // Uses the CP formula without the level multiplier, with IVs of 15 in attack and defense
        // and the stamina term replaced by a constant per tier. For example, tier 1 with attack +
        // 15 = 100 and defense + 15 = 100 gives 100 * 10 * 24.49 / 10, truncated to 244. Any tier
        // outside 1 to 5, including the 0 that setRaid(false) sets, returns 0.
        switch (this.raidLvl) {
            case 1:
                return ((int) ((this.attack + 15) * Math.sqrt(this.defense + 15) * Math.sqrt(600) / 10));
            case 2:
                return ((int) ((this.attack + 15) * Math.sqrt(this.defense + 15) * Math.sqrt(1800) / 10));
            case 3:
                return ((int) ((this.attack + 15) * Math.sqrt(this.defense + 15) * Math.sqrt(3000) / 10));
            case 4:
                return ((int) ((this.attack + 15) * Math.sqrt(this.defense + 15) * Math.sqrt(7500) / 10));
            case 5:
                return ((int) ((this.attack + 15) * Math.sqrt(this.defense + 15) * Math.sqrt(12500) / 10));
            default:
                return (0);
        }
    }

    // When max is set, the result never goes below 10 CP
    private int CPcalculation(boolean max, float lvl, int attIV, int defIV, int endIV) {
        // The CP multiplier appears twice because CP scales with its square. For example, stat
        // sums of 100, 100 and 100 give 100 * 10 * 10 = 10000, times CPM squared over 10, which is
        // 1000 * CPM². Every caller in this class passes true, so the 10 floor applies to all of
        // them.
        if (max) {
            return ((int) Math.max(10D, ((this.attack + attIV) * Math.sqrt(this.defense + defIV) * Math.sqrt(this.stamina + endIV)
                    * ValeurCPMStarDustCandy.getCPMByLvl(lvl) * ValeurCPMStarDustCandy.getCPMByLvl(lvl) / 10)));

        } else {
            return ((int) ((this.attack + attIV) * Math.sqrt(this.defense + defIV) * Math.sqrt(this.stamina + endIV)
                    * ValeurCPMStarDustCandy.getCPMByLvl(lvl) * ValeurCPMStarDustCandy.getCPMByLvl(lvl) / 10));
        }
    }

    public ArrayList<String> getA_chargedAtt() {
        return a_chargedAtt;
    }

    public ArrayList<String> getA_evolutionItem() {
        return a_evolutionItem;
    }
    
    public ArrayList<String> getA_evolutionName() {
        return a_evolutionName;
    }

    public ArrayList<String> getA_kmToEvolve() {
        return a_kmToEvolve;
    }

    public ArrayList<String> getA_legacyAtt() {
        return a_legacyAtt;
    }

    public ArrayList<String> getA_quickAtt() {
        return a_quickAtt;
    }

    public ArrayList<String> getA_statsToEvolve() {
        return a_statsToEvolve;
    }

    public int getAttack() {
        return attack;
    }

    public String getBuddyKms() {
        return buddyKms;
    }

    public String getCandyToEvolve() {
        return candyToEvolve;
    }

    /**
     * Returns -1 for the AAUCUN marker. Any other value goes to Integer.parseInt, which throws
     * NumberFormatException on non-numeric text, and a null candyToEvolve throws before the
     * comparison.
     */
    public Integer getCandyToEvolveInt() {
        if (this.candyToEvolve.equals(CandyToEvolve.AAUCUN.toString())) {
            return (-1);
        }
        return (Integer.parseInt(candyToEvolve));
    }

    public float getCaptureRate() {
        return captureRate;
    }

    public int getCaught() {
        return caught;
    }

    public int getDefense() {
        return defense;
    }

    public String getEggDistance() {
        return eggDistance;
    }

    public int getEggDistanceInt() {
        // Starts from AAUCUN so that an unmatched or null eggDistance falls to the default branch
        // and returns 0 km.
        EggDistance eggDistance = EggDistance.AAUCUN;
        for (int i = 0; i < EggDistance.values().length; i++) {
            if (EggDistance.values()[i].toString().equals(this.eggDistance)) {
                eggDistance = EggDistance.values()[i];
            }
        }
        switch (eggDistance) {
            case EGG02KM:
                return (2);
            case EGG05KMS:
                return (5);
            case EGG10KMS:
                return (10);
            default:
                return (0);
        }
    }

    public int getEvoStade() {
        return evoStade;
    }

    public float getFleeRate() {
        return fleeRate;
    }

    public int getId() {
        return id;
    }

    // Female images fall back to the default one when no female variant exists
    public String getImg(boolean female, boolean shiny) {
        // Returns only a file name, without the /img/pokemon/ directory. The female variants probe
        // the classpath for an _01 image. For example, id 25, female and shiny looks for
        // /img/pokemon/025_01_shiny.png and returns 025_00_shiny.png if it is absent. Non-female
        // requests never probe and always use _00.
        if (!female && !shiny) {
            return (getIte() + "_00.png");
        } else if (female && !shiny) {
            URL url = PokemonData.class.getResource("/img/pokemon/" + getIte() + "_01.png");
            if (url != null) {
                return (getIte() + "_01.png");
            } else {
                return (getIte() + "_00.png");
            }
        } else if (!female && shiny) {
            return (getIte() + "_00_shiny.png");
        } else {
            URL url = PokemonData.class.getResource("/img/pokemon/" + getIte() + "_01_shiny.png");
            if (url != null) {
                return (getIte() + "_01_shiny.png");
            } else {
                return (getIte() + "_00_shiny.png");
            }
        }
    }

    // Id padded with zeros to three digits
    public String getIte() {
        // For example, id 7 gives "007", id 42 gives "042" and id 151 gives "151"; ids of 1000 or
        // more are returned unpadded.
        String ite = "";
        if (this.id < 10) {
            ite = "00" + id;
        } else if (this.id < 100) {
            ite = "0" + id;
        } else {
            ite = String.valueOf(id);
        }
        return ite;
    }

    public String getName() {
        return name;
    }

    public String getPreEvolutionName() {
        return preEvolutionName;
    }

    public int getRaidLvl() {
        return raidLvl;
    }

    public String getRegion() {
        return region;
    }

    public int getSee() {
        return see;
    }

    public int getStamina() {
        return stamina;
    }

    public Type getTypeA() {
        // A name that matches no Type returns Type.AAll rather than null; a null typeA throws on
        // the equals call.
        for (int i = 0; i < Type.values().length; i++) {
            if (this.typeA.equals(Type.values()[i].toString())) {
                return (Type.values()[i]);
            }
        }
        return Type.AAll;
    }

    public String getTypeAString() {
        return typeA;
    }

    public Type getTypeB() {
        // Same lookup as getTypeA, so an unmatched typeB also yields Type.AAll.
        for (int i = 0; i < Type.values().length; i++) {
            if (this.typeB.equals(Type.values()[i].toString())) {
                return (Type.values()[i]);
            }
        }
        return Type.AAll;
    }

    public String getTypeBString() {
        return typeB;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isAvailableSavage() {
        return availableSavage;
    }

    public boolean isBaby() {
        return baby;
    }

    public boolean isEgg() {
        // Any value other than the AAUCUN name counts as an egg, including text that
        // getEggDistanceInt cannot match and reports as 0 km.
        if (this.eggDistance.equals(EggDistance.AAUCUN.toString())) {
            return (false);
        } else {
            return (true);
        }
    }

    public boolean isGendered() {
        return gendered;
    }

    public boolean isGot() {
        return got;
    }

    public boolean isLegendary() {
        return legendary;
    }

    public boolean isOnlyFemale() {
        return onlyFemale;
    }

    public boolean isOnlyMale() {
        return onlyMale;
    }

    public boolean isRaid() {
        return raid;
    }

    public boolean isRegional() {
        return regional;
    }

    public boolean isShiny() {
        return shiny;
    }

    // Removes one matching occurrence per source entry
    private void removeAttToArray(ArrayList<String> cible, ArrayList<String> source) {
        // Each source entry removes at most one matching element, namely the first one found in
        // cible. For example, cible [a, b, a] and source [a] leave [b, a], while source [a, a]
        // leaves [b]. Entries with no match are ignored.
        for (int i = 0; i < source.size(); i++) {
            for (int j = 0; j < cible.size(); j++) {
                if (cible.get(j).equals(source.get(i))) {
                    cible.remove(j);
                    j--;
                    break;
                }
            }
        }
    }
    
    public void removeChargedAtt(ArrayList<String> a_chargedAtt) {
        removeAttToArray(this.a_chargedAtt, a_chargedAtt);
    }

    public void removeEvolutionItem(ArrayList<String> a_evolutionItem) {
        removeAttToArray(this.a_evolutionItem, a_evolutionItem);
    }

    public void removeEvolutionName(ArrayList<String> a_evolutionName) {
        removeAttToArray(this.a_evolutionName, a_evolutionName);
    }

    public void removeKmToEvolve(ArrayList<String> a_kmToEvolve) {
        removeAttToArray(this.a_kmToEvolve, a_kmToEvolve);
    }

    public void removeLegacyAtt(ArrayList<String> a_legacyAtt) {
        removeAttToArray(this.a_legacyAtt, a_legacyAtt);
    }

    public void removeQuickAtt(ArrayList<String> a_quickAtt) {
        removeAttToArray(this.a_quickAtt, a_quickAtt);
    }

    public void removeStatsToEvolve(ArrayList<String> a_statsToEvolve) {
        removeAttToArray(this.a_statsToEvolve, a_statsToEvolve);
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setAvailableSavage(boolean availableSavage) {
        this.availableSavage = availableSavage;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    public void setBuddyKms(String buddyKms) {
        this.buddyKms = buddyKms;
    }

    public void setCandyToEvolve(String candyToEvolve) {
        this.candyToEvolve = candyToEvolve;
    }

    public void setCaptureRate(float captureRate) {
        this.captureRate = captureRate;
    }

    public void setCaught(int caught) {
        this.caught = caught;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public void setEggDistance(String eggDistance) {
        this.eggDistance = eggDistance;
    }

    public void setEvoStade(int evoStade) {
        this.evoStade = evoStade;
    }

    public void setFleeRate(float fleeRate) {
        this.fleeRate = fleeRate;
    }

    public void setGendered(boolean gendered) {
        this.gendered = gendered;
    }

    public void setGot(boolean got) {
        this.got = got;
    }

    public void setLegendary(boolean legendary) {
        this.legendary = legendary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyFemale(boolean onlyFemale) {
        this.onlyFemale = onlyFemale;
    }

    public void setOnlyMale(boolean onlyMale) {
        this.onlyMale = onlyMale;
    }

    public void setPreEvolutionName(String preEvolutionName) {
        this.preEvolutionName = preEvolutionName;
    }

    public void setRaid(boolean raid) {
        // Clearing the raid flag also resets the tier to 0, so calculCPRaid then returns 0.
        // Setting it to true keeps the current tier, and setRaidLvl never touches the flag, so the
        // two must be set separately.
        if (!raid) {
            this.raidLvl = 0;
        }
        this.raid = raid;
    }

    public void setRaidLvl(int raidLvl) {
        this.raidLvl = raidLvl;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegional(boolean regional) {
        this.regional = regional;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public void setTypeA(String typeA) {
        this.typeA = typeA;
    }

    public void setTypeB(String typeB) {
        this.typeB = typeB;
    }
}
