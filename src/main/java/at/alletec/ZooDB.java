/*
 * Installs a zoo domain. It creates the domain with German as its base language and adds English
 * and Polish texts, global display macros, and one node type per taxonomic rank, where the Species
 * type also gets a tab for stock, habitat and conservation status. It can then add test data.
 * install runs as a chain of separate DAO transactions and reports stages 1 to 7 out of
 * installationStages(). The rank types are kept in a map so that the test-data phase can give each
 * imported node its matching type. Test data are species looked up in the external ITIS database,
 * whose ancestor chains become linked nodes filled from bundled text, image and video files, and
 * getInstallationPrerequisites tests that connection beforehand.
 */
package at.alletec;

import at.alletec.backup.DomainInstallationIface;
import at.alletec.backup.InstallationPrerequisite;
import at.alletec.ci.CI;
import at.alletec.ci.CItype;
import at.alletec.ci.ImageDummy;
import at.alletec.ci.KeyValuePair;
import at.alletec.ci.MimeType;
import at.alletec.db.ClassID;
import at.alletec.db.DAOhelper;
import at.alletec.db.LanguageUpdate;
import at.alletec.db.UpdateCIdata;
import at.alletec.db.UpdateMap;
import at.alletec.domain.Domain;
import at.alletec.domain.InstallDomain;
import at.alletec.domain.InstallationProgress;
import at.alletec.domain.VersionInfo;
import at.alletec.i18n.IstringDummy;
import at.alletec.i18n.Locale;
import at.alletec.itis.ITIS;
import at.alletec.itis.Unit;
import at.alletec.itis.UnitType;
import at.alletec.ui.Import;
import at.alletec.ui.UIelement;
import at.alletec.ui.UIgrouping;
import at.alletec.ui.UIoption;
import at.alletec.ui.UIselect;
import at.alletec.ui.UItab;
import at.alletec.ui.UItextField;
import at.alletec.user.User;

import java.util.ArrayList;
import java.util.HashMap;

public class ZooDB extends InstallDomain implements DomainInstallationIface {
    /**
     * Connection settings for the external ITIS database. They are used by the prerequisite test,
     * by the test-data import, and are also stored in the new domain as key-value pairs.
     */
    public static final String ITIS_DB_URL="jdbc:mysql://db.zoo.example:3306/ITIS";
    public static final String ITIS_USER=  "ITIS";
    public static final String ITIS_PASSWORD=  "<ITIS_DB_PASSWORD>";

    @Override
    public String getName() {
        return "ZoologicalDB";
    }

    @Override
    public String getUUID() {
        // The same value is passed as the last argument of Domain.create, so the created domain
        // carries this identifier.
        return "e610cdfe-b775-4d82-abfb-c39d79f02467";
    }

    public ZooDB(User user,String path,boolean isArchive) {
        super(user,path,isArchive);
    }

    @Override
    public Domain install(String dbName,boolean hasTestData, InstallationProgress progress) throws Exception {
        initDataAccess("zoo",this,progress);

        writeInstallMsg("Create a <b>Zoo database</b> named <b>"+dbName+"</b>.");

		//----------------------------------------------------------------------------
		//   Create domain 
        
        Domain d=Domain.create(null,getUser(),dbName,new Locale(Locale.LANGUAGE.de),
        		           "Zoo","Diese Datenbank stellt eine Liste der Tiere des Tiergarten Schönbrunn dar.",
        		           "0.1","erste Version",VersionInfo.CodeMaturity.DEVELOPMENT,
        		           new ImageDummy("elephantSmall", getFileAccess().getData("elephantSmall.png"), MimeType.PNG,null, "Icon Author\nhttp://www.icons.example"), 
        		           new ImageDummy("elephant", getFileAccess().getData("elephant.png"), MimeType.PNG,null, "Icon Author\nhttp://www.icons.example"), 
        		           "fffff","at.alletec.vaadin.itis.ITISdb",null,null,null,getUUID());
        
        updateProgress(1, installationStages());
        
        // Every later write goes through this helper, which is bound to the new domain and the
        // installing user; the begin/end pairs below split the install into several transactions.
        DAOhelper dao=new DAOhelper(d,getUser()); 
        try {
            dao.beginTransaction();
            
            //--------------------------------------------------------------------------------
			//   Add English and Polish alias and description of the domain
			
			UpdateMap map=new UpdateMap(Domain.Fields.class);
			
			// Domain.create already set the German alias and description, and this map adds only
			// the English and Polish versions, which Domain.update applies in the open
			// transaction.
			map.addIstring(Domain.Fields.alias,           "Zoo",Locale.LANGUAGE.en,null);
			map.addIstring(Domain.Fields.alias,           "Zoo",Locale.LANGUAGE.pl,null);
			map.addIstring(Domain.Fields.description,     "Animal database of the zoological garden Schönbrunn.",Locale.LANGUAGE.en,null);
			map.addIstring(Domain.Fields.description,     "Animal database of the zoological garden Schönbrunn.",Locale.LANGUAGE.pl,null);

			Domain.update(dao.getDAOiface(),null, d, map);
			
			// store global info for connection to ITIS
            KeyValuePair.createOrUpdateStringValue(dao.getDAOiface(),getUser(), d,"dbURL", "connection url of the ITIS DB",ITIS_DB_URL);
            // Together with the dbURL entry above, the ITIS connection settings end up in the
            // domain as string values under the keys dbURL, dbUser and dbPwd.
            KeyValuePair.createOrUpdateStringValue(dao.getDAOiface(),getUser(), d,"dbUser", "database user", ITIS_USER);
            KeyValuePair.createOrUpdateStringValue(dao.getDAOiface(),getUser(), d,"dbPwd", "database user", ITIS_PASSWORD);
                       
            //---------------------------------------------------------------------------------
            //    Add additional language support
            writeInstallMsg("Add additional language support for en_UK and pl_PL.");
            dao.addSupporedLanuage(new Locale(Locale.LOCALE.en_UK), 0);
            dao.addSupporedLanuage(new Locale(Locale.LOCALE.pl_PL), 0);
			
			updateProgress(2, installationStages());

			//---------------------------------------------------------------------------------
		    //   Create Global macros for conservation status  
			
			writeInstallMsg("Add global macros.");
			// Each macro name is registered once per supported locale with a localized heading.
			// The FreeMarker body renders only when info.IUCN is set and builds an image name from
			// its lowercased value, so a stored IUCN of EN shows en_header.png, one of the header
			// images created in the species branch below.
			dao.createUImacro(0, 0, "IUCN", Locale.LOCALE.de_DE, "<#if info.IUCN??><h3>Gefährdung</h3>"
                                                                 +"$GLOBAL_IMAGE(${info.IUCN?lower_case}_header.png "
                                                                 +")</#if> ", "Gefärdungsstatus");
			
			dao.createUImacro(0, 0, "IUCN", Locale.LOCALE.en_UK, "<#if info.IUCN??><h3>Conservation status</h3>"
                                                                 +"$GLOBAL_IMAGE(${info.IUCN?lower_case}_header.png "
                                                                 +")</#if> ", "Endangering");
			dao.createUImacro(0, 0, "IUCN", Locale.LOCALE.pl_PL, "<#if info.IUCN??><h3>Kategoria zagrożenia</h3>"
                                                                 +"$GLOBAL_IMAGE(${info.IUCN?lower_case}_header.png "
                                                                 +")</#if> ", "Zagrożenie");
			
			//---------------------------------------------------------------------------------
            //    Create Global macros for Stock  
            
            String stock="<style type=\"text/css\">.tdef {border-collapse:collapse;}\n"
		                +".tdhdef {border: 1px solid DarkGrey;}\n"+".ddef {padding: 3;text-align: center;}\n"
		                +"th {background-color:LightGrey}</style>"+
			             "<h3>STOCK</h3><table class=\"tdef\"><tr>"
                        +"<#if info.male??><th class=\"tdhdef bg\">$GLOBAL_IMAGE(male.png)</th></#if>"
			            +"<#if info.female??><th class=\"tdhdef bg\">$GLOBAL_IMAGE(female.png)</th></#if>"
			            +"<#if info.undefined??><th class=\"tdhdef bg\">$GLOBAL_IMAGE(undefined.png)</th></#if>"
                        +"</tr><tr>"
			            +"<#if info.male??><td class=\"tdhdef dhdef ddef\">${info.male}</td></#if>"
			            +"<#if info.female??><td class=\"tdhdef dhdef ddef\">${info.female}</td></#if>"
			            +"<#if info.undefined??><td class=\"tdhdef dhdef ddef\">${info.undefined}</td></#if>"
                        +"</tr></table>";
			
			// The template holds the placeholder STOCK exactly once, in its h3 heading, and each
			// locale replaces it with its own title. The info.male, info.female and info.undefined
			// names must stay equal to the three text-field names created on the species tab.
			dao.createUImacro(0, 0, "LIVESTOCK", Locale.LOCALE.de_DE,stock.replace("STOCK", "Tierbestand"), "Tierbestand als Tabelle");			
			dao.createUImacro(0, 0, "LIVESTOCK", Locale.LOCALE.en_UK,stock.replace("STOCK", "Livestock"), "Livestock");
			dao.createUImacro(0, 0, "LIVESTOCK", Locale.LOCALE.pl_PL,stock.replace("STOCK", "Livestock"), "Stan");
            
            //---------------------------------------------------------------------------------
			//    Create taxonomic node type icons
			writeInstallMsg("Create taxonomic node type icons.");
			// Each kingdom except Animalia gets a global image named after the kingdom, loaded
			// from kingdom/<lowercased name>.png, with the companion .txt file as its credit text.
			for(UnitType.Kingdom k : UnitType.Kingdom.values()) {
				if(k!=UnitType.Kingdom.Animalia) {
					String path="kingdom/"+k.toString().toLowerCase();
					dao.createImage(k.toString(), getFileAccess().getData(path+".png"), 
							        MimeType.PNG, getFileAccess().getText(path+".txt"));
				}
			}
			
			updateProgress(3, installationStages());
			
			//---------------------------------------------------------------------------------    
		    //    Create root type "Domain"
		    
			CItype domainType=dao.createCItype("Domain", "Domäne",
			                                   "Die Domäne ist in der jetzt allgemein akzeptierten systematischen Einteilung der Lebewesen "
		                                      +"nach Carl R. Woese (University of Illinois) die höchste Klassifizierungskategorie.",
		                                      new ImageDummy("Domain", getFileAccess().getData("domainIcon.png"), MimeType.PNG, null,"http://www.artua.com/"), -1);
			// The root type passes -1 as its last argument, while the rank types below pass their
			// rank ordinal.
			dao.createWikiUItab(domainType, null, null, null);
			
			//---------------------------------------------------------------------------------    
			//    Create Information type and a CI Information
			
			CItype info=dao.createCItype("Information","Infomation","Info",
			        new ImageDummy("mation", getFileAccess().getData("info.png"), MimeType.PNG,null,"http://www.vistaico.com/"), -1);
			// The type is created with German texts, and this map then adds its English and Polish
			// aliases.
			UpdateMap im=new UpdateMap(CItype.Fields.class);
			im.addIstring(CItype.Fields.alias, "Information",Locale.LANGUAGE.en,null);
			im.addIstring(CItype.Fields.alias, "Informacja",Locale.LANGUAGE.pl,null);
			dao.updateCItype(info, im);
			dao.createWikiUItab(info, null, null, null);
			
			// This Information node is found again by name when the page contents are loaded
			// further down.
			CI c=dao.createCI(info,"Information",null);
			UpdateMap m=new UpdateMap(CI.Fields.class);

			m.addIstring(CI.Fields.alias, "Information",Locale.LANGUAGE.en,null);
			m.addIstring(CI.Fields.alias, "Informacja",Locale.LANGUAGE.pl,null);
			dao.updateCI(c, m);
			// The first transaction ends here, after the domain settings, macros, icons and the
			// two fixed types.
			dao.endTransaction();

			//--------------------------------------------------------------------------------------
			// create all ranks

			HashMap<UnitType.Rank,CItype> rankMap=new HashMap<UnitType.Rank,CItype>();

			writeInstallMsg("Create taxonomic node types.");
			dao.beginTransaction();
			// One node type is created per Rank enum value, named after the constant, and stored
			// in rankMap for the import phase.
			for(UnitType.Rank r : UnitType.Rank.values()) {
				writeInstallMsg("Add taxonomic node type: "+r.name());
				// The icon comes from the major rank of r, so all ranks that share a major rank
				// also share one file taxo/<major rank lowercased>.png.
				CItype type=dao.createCItype(r.name(),null,null,new ImageDummy(r.name(), getFileAccess().getData("taxo/"+UnitType.getMajorRank(r).name().toLowerCase()+".png"), MimeType.PNG,null,null),r.ordinal());
				rankMap.put(r, type);
				// Each rank gets a wiki tab processed by FreeMarker that imports the name info,
				// which is also the name of the extra tab created for Species below.
				dao.createWikiUItab(type, null, UItab.TextProcessor.FREEMARKER,new Import("info",null));

				// Only the Species type gets the extra tab with its stock, habitat and endangering
				// panels, and the global images that the macros use.
				if(r==UnitType.Rank.Species) {
					// additional information tab: live stock, habitat and endangering status

					m=LanguageUpdate.createUpdate(UItab.Fields.class, new Object[] {
														Locale.LANGUAGE.en,"caption","Additional information",
														Locale.LANGUAGE.pl,"caption","Additional information"}).getUpdateMap();

					UItab tab=dao.createUItab(false,type,"info","Zusätzliche Information",UItab.IconType.ICON,    
							                  									new ImageDummy("infoSpecies", getFileAccess().getData("info.png"), MimeType.PNG,null,"http://www.vistaico.com/"),
							                  									UItab.TabType.UIELEMENTS, null, null, null,null, UItab.Layout.VERTICAL,m);

					//---------------------------------------------------------------
					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
                            										Locale.LANGUAGE.en,"displayName","Live stock",
                            										Locale.LANGUAGE.pl,"displayName","Stan"}).getUpdateMap();

					UIgrouping gp=dao.createUIpanel(tab, "Bestand",null,null, null, "160px",null,m);

					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
							                      						Locale.LANGUAGE.en,"displayName","Male","description","Number of male species",
                                                        				Locale.LANGUAGE.pl,"displayName","Samce","description","Number of male species"}).getUpdateMap();

					// The field name male is the key under which the import stores counts and
					// which the LIVESTOCK macro reads. Values are integers validated between 1 and
					// 999, and the German error text given here is localized by the update that
					// follows.
					UItextField uf=dao.createUItextField(tab, ClassID.CILONG, "male", "Männlich", "Anzahl der männlchen Spezies", 
										                 4,1d,999d,false, null,UItextField.VALIDATOR.INTEGER,null,"Wert muss zwischen 1 und 999 liegen", m);

					m=LanguageUpdate.createUpdate(UItextField.Fields.class, new Object[] {
						                				Locale.LANGUAGE.en,"validationError","Valid value: 1-999",
                                                        Locale.LANGUAGE.pl,"validationError","Valid value: 1-999"}).getUpdateMap();
					dao.updateUIelement(uf, m);

					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
							                      						Locale.LANGUAGE.en,"displayName","Female","description","Number of female species",
							                      						Locale.LANGUAGE.pl,"displayName","Samice","description","Number of female species"}).getUpdateMap();

					uf=dao.createUItextField(tab, ClassID.CILONG, "female", "Weiblich", "Anzahl der weiblichen Spezies", 
							                 4,1d,999d,false, null,UItextField.VALIDATOR.INTEGER,null,"Wert muss zwischen 1 und 999 liegen", m);

					m=LanguageUpdate.createUpdate(UItextField.Fields.class, new Object[] {
							                				Locale.LANGUAGE.en,"validationError","Valid value: 1-999",
							                      			Locale.LANGUAGE.pl,"validationError","Valid value: 1-999"}).getUpdateMap();
					dao.updateUIelement(uf, m);

					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
                							                      		Locale.LANGUAGE.en,"displayName","Indeterminate","description","Number of species with an indeterminate gender",
                							                      		Locale.LANGUAGE.pl,"displayName","Nieokreślona ","description","Number of species with indeterminate gender"}).getUpdateMap();
					// The third field stores counts of indeterminate gender under the name
					// undefined, matching the undefined.png image and the macro's info.undefined.
					uf=dao.createUItextField(tab, ClassID.CILONG, "undefined", "Unbestimmt", "Unbestimmt", 
								             4,1d,999d,false, null,UItextField.VALIDATOR.INTEGER,null,"Wert muss zwischen 1 und 999 liegen",m);

					m=LanguageUpdate.createUpdate(UItextField.Fields.class, new Object[] {
	                    							Locale.LANGUAGE.en,"validationError","Valid value: 1-999",
	                    							Locale.LANGUAGE.pl,"validationError","Valid value: 1-999"}).getUpdateMap();
					dao.updateUIelement(uf, m);

					//---------------------------------------------------------------
					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
															Locale.LANGUAGE.en,"displayName","Habitat",
															Locale.LANGUAGE.pl,"displayName","Habitat"}).getUpdateMap();
					gp=dao.createUIpanel(tab, "Habitat",null,null, null, "230px",null,m);

					// These updates are passed to createUIselect in one array, first the element
					// texts and then one per option, in the same order as the zoo, wild and both
					// options.
					LanguageUpdate habitatLU=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
							Locale.LANGUAGE.en,"displayName","Habitat",
							"description","Habitat of the animal",
							Locale.LANGUAGE.pl,"displayName","Habitat",
							"description","Habitat of the animal"});

					LanguageUpdate zooLU=LanguageUpdate.createUpdate(UIoption.Fields.class, new Object[] {
							Locale.LANGUAGE.en,"option","Zoo",
							Locale.LANGUAGE.pl,"option","Zoo",
					});

					LanguageUpdate wildLU=LanguageUpdate.createUpdate(UIoption.Fields.class, new Object[] {
							Locale.LANGUAGE.en,"option","living in the wild",
							Locale.LANGUAGE.pl,"option","living in the wild",
					});
					LanguageUpdate bothLU=LanguageUpdate.createUpdate(UIoption.Fields.class, new Object[] {
							Locale.LANGUAGE.en,"option","Zoo and living in the wild",
							Locale.LANGUAGE.pl,"option","Zoo and living in the wild",
					});


					UIselect ui=dao.createUIselect(tab, "habitat", "Habitat", "Vorkommen der Spezies - im Zoo,freilebend oder beides",
							false, null, UIselect.SelectType.NATIVE, false, 1, true, 
							new UIoption.UIoptionDummy[] {new UIoption.UIoptionDummy("zoo","Zoo"),
									             new UIoption.UIoptionDummy("wild","freilebend"),
									             new UIoption.UIoptionDummy("both","Zoo und freilebend")},	
							new LanguageUpdate[] {habitatLU,zooLU,wildLU,bothLU});
					//---------------------------------------------------------------
					m=LanguageUpdate.createUpdate(UIelement.BaseFields.class, new Object[] {
                        	                                   Locale.LANGUAGE.en,"displayName","Endangering",
                        	                                   Locale.LANGUAGE.pl,"displayName","Zagrożenie"}).getUpdateMap();
					gp=dao.createUIpanel(tab, "Gefährdung",null,null, null, "260px",null,m);
					String[] iucn={"ew","cr","en","vu","nt","lc"};
					HashMap<String,ImageDummy> iucnMap=new HashMap<String,ImageDummy>();
					// One icon is loaded per conservation code from iucn/<code>.png and keyed by
					// the code, so each option below can take its icon from the map.
					for(String code : iucn) {
						ImageDummy icon=new ImageDummy(code, getFileAccess().getData("iucn/"+code+".png"), MimeType.PNG,null,
								                     "https://commons.wikimedia.org/wiki/Category:Conservation_status_icons");
						iucnMap.put(code, icon);

					}
					// The option keys EW to LC are the values stored in the IUCN field. No
					// language updates are given here, so English texts are set afterwards through
					// the map, while Polish texts are not set for this element.
					ui=dao.createUIselect(tab, "IUCN","IUCN","International Union for Conservation of Nature and Natural Resources",false,null,
							UIselect.SelectType.COMBOMOX, false, 1, true,
							new UIoption.UIoptionDummy[] {new UIoption.UIoptionDummy("EW", "Extinct in the Wild",iucnMap.get("ew")),
									             new UIoption.UIoptionDummy("CR", "Critically Endangered",iucnMap.get("cr")),
									             new UIoption.UIoptionDummy("EN", "Endangered",iucnMap.get("en")),
        						                 new UIoption.UIoptionDummy("VU", "Vulnerable",iucnMap.get("vu")),
									             new UIoption.UIoptionDummy("NT", "Near Threatened",iucnMap.get("nt")),
									             new UIoption.UIoptionDummy("LC", "Least Concern",iucnMap.get("lc"))},null);

					m=new UpdateMap(UIelement.BaseFields.class);
					m.addIstring(UIelement.BaseFields.displayName,"IUCN",Locale.LANGUAGE.en,null); 
					m.addIstring(UIelement.BaseFields.description,"International Union for Conservation of Nature and Natural Resources",Locale.LANGUAGE.en,null);
					dao.updateUIelement(ui,m);

					// These header images are named <code>_header.png, which is the name the IUCN
					// macro builds from the lowercased stored code.
					for(String s : new String[] {"ew","cr","en","vu","nt","lc"}) {
						String name=s+"_header.png";
						dao.createCIimage(0, 0,0, name,getFileAccess().getData("iucn/"+name), MimeType.PNG, null, "CC");
					}
					
					// These are the column-header images male.png, female.png and undefined.png
					// used by the LIVESTOCK macro.
					for(String s : new String[] {"male","female","undefined"}) {
						String name=s+".png";
						dao.createCIimage(0, 0,0, name,getFileAccess().getData("livestock/"+name), MimeType.PNG, null, "CC");
					}
				}
				// This call sits inside the rank loop, so it runs once per rank with the same
				// stage number 4.
				updateProgress(4, installationStages());
			}

			writeInstallMsg("Store Vaadin UI classes in the data base");
			// Classes from two packages under java/classes in the bundle are written into the
			// database, and this transaction then ends together with the rank types.
			dao.writeTreeDBifaceClasses(getFileAccess(),"java/classes",null,"at.alletec.vaadin.itis");
			dao.writeTreeDBifaceClasses(getFileAccess(),"java/classes",null,"at.alletec.itis");
			dao.endTransaction();
			
			updateProgress(5, installationStages());
			       
			dao.beginTransaction();
			
	        //----------------------------------------------------------------------------
			//    Test data: animals taken from the ITIS data base

			boolean loadDB=false;

			// These are the scientific names searched in ITIS for the test data. A name that
			// appears twice in the list finds its nodes already present on the second pass.
			String[] animals=new String[] {"Ailurus fulgens","Ailuropoda melanoleuca","Loxodonta africana","Bellis perennis",
					"Spheniscus humboldti","Hippopotamus amphibius","Bellis perennis",
					"Lemur catta","Cynomys ludovicianus","Passer domesticus"};

			// This root node is the parent of the first unit of every imported ancestor chain, and
			// it is the Domain page whose content is loaded next.
			CI ciDomain=dao.createCI(domainType, "Domain", null);
			dao.endTransaction();
			
			dao.beginTransaction();
			
			// add content of "information" and "domain" pages
			for(String s : new String[] {"Information","Domain"}) {
				// Both pages are optional, and so are their files. A page is filled only when its
				// German <name>.txt exists, while the _en and _pl texts and the <name>.png image
				// are added when they are present.
				CI ci=d.getCI(s);
				if(ci!=null) {
					String path=ci.getName()+".txt";
					if(getFileAccess().exists(path)) {
						UpdateCIdata up=new UpdateCIdata(ci,d.getLanguage());
						up.addIString("content", new IstringDummy(getFileAccess().getText(path),Locale.LANGUAGE.de)); 
						for(Locale.LANGUAGE l : new Locale.LANGUAGE[] {Locale.LANGUAGE.en,Locale.LANGUAGE.pl}) {
							path=ci.getName()+"_"+l.name()+".txt";
							if(getFileAccess().exists(path)) {
								up.addIString("content", new IstringDummy(getFileAccess().getText(path),l)); 
							}
						}
						
						path=ci.getName()+".png";
						if(getFileAccess().exists(path)) {
							up.addImage("images", new ImageDummy(ci.getName(), getFileAccess().getData(path), MimeType.PNG,null,null));
						}
						
						dao.saveOrUpdateCIdata(ci, up);
					}
				}
			}
		
		    dao.endTransaction();
			
		    // Without test data, the install skips ITIS entirely and ends after the page contents.
		    if(hasTestData) {
				writeInstallMsg("Connect to ITIS data base.");
		
				// The ITIS connection is closed in the finally block below, whether or not the
				// import fails.
				ITIS itis=ITIS.createInstance(ITIS_DB_URL, ITIS_USER, ITIS_PASSWORD);
				itis.open();
				try {
      
            	HashMap<Integer,Unit> umap=null;
            	HashMap<String,Unit> smap=null;

            	if(loadDB) {
            		umap=itis.getAllAsMap();
            		smap=itis.getAllSpeciesAsMap();
            	}

            	updateProgress(6, installationStages());
            	
            	for(String animal : animals) {
            		Unit species;
            		ArrayList<Unit> traversal;
            		if(loadDB) {
            			species=smap.get(animal.toLowerCase());
            		} else {
            			ArrayList<Unit> found=itis.search(animal);
            			// The first search hit is taken as the animal's unit, none if nothing is found.
            			species=found.isEmpty() ? null : found.get(0);
            		}

            		// A species that is not found is only reported on standard output, and the
            		// loop goes on with the next name.
            		if(species==null) {
            			System.out.println("Animal not found: "+animal);
            		} else {
            			if(loadDB) {
            				traversal=itis.traverse(umap,species);
            			} else {
            				traversal=itis.traverse(species);
            			}

            			// Only chains with more than three units are stored; shorter ones are
            			// skipped without a message.
            			if(traversal.size()>3) {
            				dao.beginTransaction();

							// The chain is linked top-down, and each unit becomes a child of the
							// previous one, starting under the domain root. The traversal order
							// therefore decides the hierarchy.
							CI last=ciDomain;
            				for(Unit u : traversal) {
            					String rank="";
            					// The rank ordinal is padded to two digits and appended to the
            					// node name. For example, a unit named Lemur at ordinal 7 becomes
            					// "Lemur 07", and at ordinal 12 it becomes "Lemur 12".
            					if(u.getType().getRank().ordinal() <10) {
            						rank="0";
            					}
            					rank+=u.getType().getRank().ordinal();
            					String name=u.getName()+" "+rank;
            					CI ci=d.getCI(name);
            					if(ci==null) {
            						// Cutting three characters removes the space and the two-digit
            						// suffix, so "Lemur 07" is logged as Lemur. This holds only
            						// while the ordinals stay below 100.
            						writeInstallMsg("... add taxonomic node: "+name.substring(0, name.length()-3));
            						// The node type is taken from rankMap by the unit's rank, so
            						// every rank that occurs in a traversal must have been created
            						// in the rank loop.
            						ci=dao.createCI(rankMap.get(u.getType().getRank()), name, null);
            						
            						String path="animals/"+u.getName();
                        			// Data are loaded only for a newly created node whose name has
                        			// a directory under animals/. Nodes that already exist keep
                        			// their data and are only linked.
                        			if(getFileAccess().searchDir(path)) {
                        				UpdateCIdata up=new UpdateCIdata(ci,d.getLanguage());
                        				path="animals/"+u.getName()+"/info.txt";
                        				if(getFileAccess().exists(path)) {
                        					// The first line of info.txt holds the male, female
                        					// and undefined counts separated by commas, with "-"
                        					// for none, so "2,3,-" stores male 2 and female 3.
                        					// Fewer than three fields or a non-numeric count
                        					// throws, which ends in the rollback below.
                        					String[] data=getFileAccess().getText(path).split("\n");
                        					String[] livestock=data[0].split(",");
                        					String[] lnames={"male","female","undefined"};
                        					int index=0;
                        					for(String s : lnames) {
                        						String count=livestock[index++].trim();
                        						if(!count.equals("-")) {
                        							up.addLong(s, Long.parseLong(count));
                        						}
                        					}
                        					// The optional second line is stored as habitat and
                        					// the optional third line as IUCN, each trimmed, so
                        					// the third line should hold one of the option keys
                        					// such as EN.
                        					if(data.length >1)
                        						up.addString("habitat", data[1].trim());
                        					if(data.length >2)
                        						up.addString("IUCN", data[2].trim());   
                        				} 
                        				
                        				path="animals/"+u.getName()+"/"+u.getName()+".txt";
                        				// Once the directory exists, the German text
                        				// <name>/<name>.txt is read without an existence check,
                        				// while the English and Polish variants are added only
                        				// when present.
                        				up.addIString("content", new IstringDummy(getFileAccess().getText(path),Locale.LANGUAGE.de)); 
                        				for(Locale.LANGUAGE l : new Locale.LANGUAGE[] {Locale.LANGUAGE.en,Locale.LANGUAGE.pl}) {
                        					path="animals/"+u.getName()+"/"+u.getName()+"_"+l.name()+".txt";
                        					if(getFileAccess().exists(path)) {
                        						up.addIString("content", new IstringDummy(getFileAccess().getText(path),l)); 
                        					}
                        				}
                        				
                        				path="animals/"+u.getName();
                        				String pic[]=getFileAccess().list(path);
                        				// Each listed entry is used directly as a path for reading
                        				// data, and entries of other types are ignored.
                        				if(pic!=null) { 
                        					for(String p : pic) {
                        						// A .jpg with a matching .flv beside it is that
                        						// video's preview. It is not stored as an image,
                        						// because the .flv branch below attaches it as the
                        						// preview data.
                        						String videoPath=p.replaceAll("(?i)\\.jpg$", ".flv");
                        							
                        						if(p.toLowerCase().endsWith(".jpg")) {
                        							if(getFileAccess().exists(videoPath)) { 
                        								// image is the preview of a video - skip it
                        							} else {
                        								// The image name is the file name without its
                        								// directory and the four-character .jpg suffix, so
                        								// animals/Lemur/cub.jpg is stored as cub.
                        								up.addImage("images", new ImageDummy(p.substring(p.lastIndexOf("/")+1,p.length()-".jpg".length()),
                        										                             getFileAccess().getData(p), MimeType.JPG,null,null));  
                        							}                       			
                        						} 
                        						// WebM and MP4 files are attached without preview
                        						// data, while FLV files carry the bytes of the
                        						// same-named .jpg as their JPG preview.
                        						if(p.toLowerCase().endsWith(".webm")) {
                        							up.addFile("files",getFileAccess().createFileDummy(p.substring(p.lastIndexOf("/")+1), 
                        									                                            null, null, p, MimeType.getMimeType(p), null, MimeType.JPG));
                        						} else if(p.toLowerCase().endsWith(".mp4")) {
                        							up.addFile("files",getFileAccess().createFileDummy(p.substring(p.lastIndexOf("/")+1), null, 
                        									                                     null, p, MimeType.getMimeType(p), null, MimeType.JPG));
                        						} else if(p.toLowerCase().endsWith(".flv")) {
                        							String previewPath=p.replace(".flv", ".jpg");
                        							up.addFile("files",getFileAccess().createFileDummy(p.substring(p.lastIndexOf("/")+1), null,
                                                                                                null,p, MimeType.getMimeType(p),
                        							                                            getFileAccess().getData(previewPath),MimeType.JPG));
                        						}
                        					}
                        				}
                        				dao.saveOrUpdateCIdata(ci, up);
                        			}               			
            					}
            					// The link is made only when it is not already there. This matters
            					// because shared ancestors such as a class or an order recur in
            					// many chains, and a repeated species reuses its own nodes.
            					if(!last.getChildren().contains(ci)) { 
                					dao.connect(ci, last);
                				}
            					// The current node becomes the parent for the next, lower unit of
            					// the chain.
            					last=ci;
            				}
            				dao.endTransaction();
            			} 
            		}		
            	}
				} finally {
					itis.close();
				}
		    } else {
		    	writeInstallMsg("Skipping installing test data");
		    }
			
            updateProgress(7, installationStages());
		
		getFileAccess().close();
		
		return d;
        } catch (Exception e) {
        	// On any failure the DAO is rolled back and the file access closed, and the original
        	// exception is rethrown to the caller.
        	dao.rollback();
        	getFileAccess().close();
        	throw e;
        }
	}
	
	@Override
	public InstallationPrerequisite[] getInstallationPrerequisites() {
		// The result always holds exactly one entry. A working ITIS connection gives a hint
		// reading OK, and a failure gives a warning with the exception message that disables
		// installing test data.
		ArrayList<InstallationPrerequisite> alist=new ArrayList<InstallationPrerequisite>();
		
		String description="Test the connection to the external ITIS database";
		try {
			ITIS.testConnection(ITIS_DB_URL, ITIS_USER, ITIS_PASSWORD);
			alist.add(new InstallationPrerequisite(description, InstallationPrerequisite.MessageType.HINT,"OK"));
		} catch(Exception e) {
			alist.add(new InstallationPrerequisite(description, InstallationPrerequisite.MessageType.WARN,
					                               e.getMessage(),InstallationPrerequisite.Impact.DISABLE_TEST_DATA,"Test data installation isn't possible"));
			e.printStackTrace();
		}
		
		return alist.toArray(new InstallationPrerequisite[alist.size()]);
	}

	@Override
	public boolean hasTestData() {
		return true;
	}

	@Override
	public boolean hasRESTsupport() {
		return false;
	}

	@Override
	public boolean hasHTTPsupport() {
		return false;
	}

	@Override
	public int installationStages() {
		// This must equal the highest stage number that install passes to updateProgress, which is
		// 7.
		return 7;	
	}
}
