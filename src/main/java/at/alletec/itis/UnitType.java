package at.alletec.itis;

/**
 * The type of a taxonomic unit: its rank in the ITIS classification.
 */
public class UnitType {
    /** The kingdoms of ITIS. */
    public enum Kingdom {Bacteria, Protozoa, Plantae, Fungi, Animalia, Chromista, Archaea}

    /** The rank names of ITIS, top down. */
    public enum Rank {Kingdom, Subkingdom, Infrakingdom, Superdivision, Superphylum, Division, Phylum, Subdivision, Subphylum,
                      Infradivision, Infraphylum, Parvdivision, Parvphylum, Superclass, Class, Subclass, Infraclass, Superorder,
                      Order, Suborder, Infraorder, Section, Subsection, Superfamily, Family, Subfamily, Tribe, Subtribe, Genus,
                      Subgenus, Species, Subspecies, Variety, Subvariety, Form, Subform, Race, Stirp, Morph, Aberration, Unspecified}

    private final Rank rank;

    UnitType(Rank rank) {
        this.rank=rank;
    }

    public Rank getRank() {
        return rank;
    }

    /**
     * The principal rank that a rank belongs to: a Super-, Sub-, Infra- or Parv- rank belongs to
     * its base, Section and Subsection to Order, Tribe and Subtribe to Family, and every rank
     * below Species to Species.
     */
    public static Rank getMajorRank(Rank r) {
        if(r.ordinal()>Rank.Species.ordinal()) {
            return Rank.Species;
        }
        switch(r) {
            case Section:
            case Subsection:
                return Rank.Order;
            case Tribe:
            case Subtribe:
                return Rank.Family;
            default:
                String base=r.name().replaceFirst("^(Super|Sub|Infra|Parv)", "");
                return Rank.valueOf(Character.toUpperCase(base.charAt(0))+base.substring(1));
        }
    }
}
