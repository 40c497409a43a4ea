package at.alletec.itis;

/**
 * A taxonomic unit of ITIS, with the unit above it.
 */
public class Unit {
    final int tsn;
    final int parentTsn;
    private final String name;
    private final UnitType type;

    Unit(int tsn,String name,int parentTsn,UnitType type) {
        this.tsn=tsn;
        this.name=name;
        this.parentTsn=parentTsn;
        this.type=type;
    }

    /** The complete name, e.g. "Ailurus fulgens". */
    public String getName() {
        return name;
    }

    public UnitType getType() {
        return type;
    }
}
