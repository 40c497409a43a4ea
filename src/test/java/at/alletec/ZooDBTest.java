/*
 * Drives ZooDB through the calls a host makes and checks the Domain it returns: its stored lines,
 * its CI tree and the data saved on CIs. The install helper records, in the stage field, the
 * highest stage reported through the progress callback, so a test can compare it with
 * installationStages(). Two tests change the system property itis.url, which ITIS reads in place
 * of the URL it is handed, and each restores it in finally so later tests see the original value.
 * line and data look up results by line prefix and by CI field.
 */
package at.alletec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.alletec.backup.InstallationPrerequisite;
import at.alletec.domain.Domain;
import at.alletec.domain.InstallationProgress;
import at.alletec.itis.UnitType;
import at.alletec.user.User;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs ZooDB as the host does, on the install data in target/classes/zoo and against the ITIS
 * stand-in that itis.url names.
 */
public class ZooDBTest {
    /**
     * JUnit 4 creates a new instance for each test method, so zoo and stage start afresh in every
     * test.
     */
    private final ZooDB zoo=new ZooDB(new User(), "target/classes", false);
    private int stage;

    private Domain install(boolean hasTestData) throws Exception {
        return zoo.install("Zoo", hasTestData, new InstallationProgress() {
            @Override
            public void writeMsg(String msg) {
            }

            @Override
            public void setStage(int s,int stages) {
                // Math.max keeps the highest stage even when stages arrive repeated or out of
                // order, e.g. reports 1, 3, 2 leave 3.
                stage=Math.max(stage, s);
            }
        });
    }

    /** The stored line that starts with the given text. */
    private static String line(Domain d,String start) {
        for(String s : d.stored) {
            if(s.startsWith(start)) {
                return s;
            }
        }
        // Failing with the prefix makes a missing line show what was expected; the search returns
        // the first match in stored order.
        throw new AssertionError("no line "+start);
    }

    private static ArrayList<Object> data(Domain d,String ci,String field) {
        // Gives null for a field that was never added, which is what
        // installWithTestDataHangsTheTaxonomyUnderDomain checks for undefined; an unknown CI name
        // fails with a NullPointerException instead.
        return d.getCI(ci).data.values.get(field);
    }

    @Test
    public void prerequisiteIsHintWithITISandWarnWithout() {
        InstallationPrerequisite[] p=zoo.getInstallationPrerequisites();
        assertEquals(1, p.length);
        assertEquals(InstallationPrerequisite.MessageType.HINT, p[0].type);
        assertEquals("OK", p[0].message);

        // Restoring in finally needs itis.url to be set, since System.setProperty throws
        // NullPointerException for a null value.
        String url=System.getProperty("itis.url");
        // The test expects the connection check against this URL to fail, which turns the single
        // prerequisite into a warning that disables test data.
        System.setProperty("itis.url", "jdbc:mysql://localhost:1/ITIS");
        try {
            p=zoo.getInstallationPrerequisites();
            assertEquals(InstallationPrerequisite.MessageType.WARN, p[0].type);
            assertEquals(InstallationPrerequisite.Impact.DISABLE_TEST_DATA, p[0].impact);
        } finally {
            System.setProperty("itis.url", url);
        }
    }

    @Test
    public void installWithoutTestData() throws Exception {
        Domain d=install(false);
        assertEquals(zoo.installationStages(), stage);
        assertTrue(d.getCI("Domain").getChildren().isEmpty());

        // Each rank needs its own CI type line of name, ordinal and " (", e.g. "CI type Species 30
        // (".
        for(UnitType.Rank r : UnitType.Rank.values()) {
            line(d, "CI type "+r.name()+" "+r.ordinal()+" (");
        }
        for(String field : new String[] {"male","female","undefined"}) {
            // The bounds are the min and max doubles as createUItextField prints them.
            assertTrue(line(d, "text field "+field+" on tab info ").contains("1.0 to 999.0"));
        }
        line(d, "select habitat on tab info ");
        line(d, "select IUCN on tab info ");
        // The arrays pair by index, so de_DE expects the German heading and both English locales
        // the English one.
        String[] locale={"de_DE","en_UK","pl_PL"};
        String[] heading={"Tierbestand","Livestock","Livestock"};
        for(int i=0; i<locale.length; i++) {
            line(d, "macro IUCN "+locale[i]);
            assertTrue(line(d, "macro LIVESTOCK "+locale[i]).contains("<h3>"+heading[i]+"</h3>"));
        }

        String info=new String(Files.readAllBytes(Paths.get("target/classes/zoo/Information.txt")), StandardCharsets.UTF_8);
        // ArrayList.toString adds the brackets, so content must hold exactly one value printing as
        // de: plus the trimmed file text.
        assertEquals("[de: "+info.trim()+"]", data(d, "Information", "content").toString());
        // The comma that follows a class name in the stored line excludes longer names that share
        // this prefix; UnitType$Rank is the nested enum's class file.
        line(d, "class at.alletec.itis.ITIS,");
        line(d, "class at.alletec.itis.UnitType$Rank,");
    }

    @Test
    public void installWithTestDataHangsTheTaxonomyUnderDomain() throws Exception {
        Domain d=install(true);
        // List equality is order-sensitive, so the two kingdoms must be children in this order and
        // be the only ones.
        assertEquals(Arrays.asList(d.getCI("Animalia 00"), d.getCI("Plantae 00")), d.getCI("Domain").getChildren());
        assertTrue(d.getCI("Mammalia 14").getChildren().size()>1);
        assertEquals(Arrays.asList(d.getCI("Bellis perennis 30")), d.getCI("Bellis 28").getChildren());

        // CI names end in the rank ordinal, e.g. Mammalia 14 is a Class and Ailurus 28 a Genus;
        // each name must be a child of the one before, from Domain down to the species.
        String last="Domain";
        for(String name : new String[] {"Animalia 00","Chordata 06","Vertebrata 08","Mammalia 14","Carnivora 18",
                                         "Caniformia 19","Ailuridae 24","Ailurus 28","Ailurus fulgens 30"}) {
            assertTrue(d.getCI(last).getChildren().contains(d.getCI(name)));
            last=name;
        }

        // The counts are stored as Long, and Arrays.asList(2) would hold an Integer, which never
        // equals a Long.
        assertEquals(Arrays.asList(2L), data(d, "Ailurus fulgens 30", "male"));
        assertEquals(Arrays.asList(1L), data(d, "Ailurus fulgens 30", "female"));
        assertNull(data(d, "Ailurus fulgens 30", "undefined"));
        assertEquals(Arrays.asList("zoo"), data(d, "Ailurus fulgens 30", "habitat"));
        assertEquals(Arrays.asList("EN"), data(d, "Ailurus fulgens 30", "IUCN"));
    }

    @Test
    public void installWithTestDataSkipsAnimalsThatITISdoesNotFind() throws Exception {
        String url=System.getProperty("itis.url");
        // With a select limit of 0 no search finds an animal.
        System.setProperty("itis.url", url+"?sessionVariables=sql_select_limit=0");
        try {
            assertTrue(install(true).getCI("Domain").getChildren().isEmpty());
        } finally {
            System.setProperty("itis.url", url);
        }
    }

    @Test
    public void majorRanks() {
        // Each pair is {rank, expected major rank}: Superdivision loses its Super prefix and
        // becomes Division, and Aberration, ordered after Species, maps to Species.
        UnitType.Rank[][] cases={{UnitType.Rank.Kingdom,UnitType.Rank.Kingdom},{UnitType.Rank.Superdivision,UnitType.Rank.Division},
                                 {UnitType.Rank.Parvphylum,UnitType.Rank.Phylum},{UnitType.Rank.Infraclass,UnitType.Rank.Class},
                                 {UnitType.Rank.Subsection,UnitType.Rank.Order},{UnitType.Rank.Subtribe,UnitType.Rank.Family},
                                 {UnitType.Rank.Subgenus,UnitType.Rank.Genus},{UnitType.Rank.Aberration,UnitType.Rank.Species}};
        for(UnitType.Rank[] c : cases) {
            assertEquals(c[1], UnitType.getMajorRank(c[0]));
        }
    }
}
