package at.alletec.itis;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Access to the taxonomic units of the ITIS database. Where the system property itis.url is set,
 * it connects to that URL in place of the one it is handed.
 */
public class ITIS {
    private static final String SELECT="SELECT u.tsn,u.complete_name,u.parent_tsn,t.rank_name FROM taxonomic_units u "
                                      +"JOIN taxon_unit_types t ON t.kingdom_id=u.kingdom_id AND t.rank_id=u.rank_id";

    private final String url,user,password;
    private Connection con;

    private ITIS(String url,String user,String password) {
        this.url=url;
        this.user=user;
        this.password=password;
    }

    public static ITIS createInstance(String url,String user,String password) {
        return new ITIS(System.getProperty("itis.url", url), user, password);
    }

    /** Opens and closes a connection, throwing what the driver throws. */
    public static void testConnection(String url,String user,String password) throws SQLException {
        DriverManager.getConnection(System.getProperty("itis.url", url), user, password).close();
    }

    public void open() throws SQLException {
        con=DriverManager.getConnection(url, user, password);
    }

    public void close() throws SQLException {
        con.close();
    }

    /** The units whose complete name is the given name. */
    public ArrayList<Unit> search(String name) throws SQLException {
        return query(" WHERE u.complete_name=?", name);
    }

    /** The unit and its ancestors, from the kingdom down to the unit. */
    public ArrayList<Unit> traverse(Unit unit) throws SQLException {
        ArrayList<Unit> list=new ArrayList<Unit>();
        Unit u=unit;
        while(u!=null) {
            list.add(0, u);
            ArrayList<Unit> parent=query(" WHERE u.tsn=?", u.parentTsn);
            u=parent.isEmpty() ? null : parent.get(0);
        }
        return list;
    }

    /** The same path as traverse(unit), taken from a map of all units by tsn. */
    public ArrayList<Unit> traverse(HashMap<Integer,Unit> map,Unit unit) {
        ArrayList<Unit> list=new ArrayList<Unit>();
        for(Unit u=unit; u!=null; u=map.get(u.parentTsn)) {
            list.add(0, u);
        }
        return list;
    }

    /** Every unit by tsn. */
    public HashMap<Integer,Unit> getAllAsMap() throws SQLException {
        HashMap<Integer,Unit> map=new HashMap<Integer,Unit>();
        for(Unit u : query("")) {
            map.put(u.tsn, u);
        }
        return map;
    }

    /** The units of rank Species by lower-case complete name. */
    public HashMap<String,Unit> getAllSpeciesAsMap() throws SQLException {
        HashMap<String,Unit> map=new HashMap<String,Unit>();
        for(Unit u : query("")) {
            if(u.getType().getRank()==UnitType.Rank.Species) {
                map.put(u.getName().toLowerCase(), u);
            }
        }
        return map;
    }

    private ArrayList<Unit> query(String where,Object... values) throws SQLException {
        ArrayList<Unit> list=new ArrayList<Unit>();
        PreparedStatement st=con.prepareStatement(SELECT+where);
        try {
            for(int i=0; i<values.length; i++) {
                st.setObject(i+1, values[i]);
            }
            ResultSet rs=st.executeQuery();
            while(rs.next()) {
                list.add(new Unit(rs.getInt(1), rs.getString(2), rs.getInt(3), new UnitType(UnitType.Rank.valueOf(rs.getString(4)))));
            }
        } finally {
            st.close();
        }
        return list;
    }
}
