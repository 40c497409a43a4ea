// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.db;

import at.alletec.ci.CI;
import at.alletec.ci.CItype;
import at.alletec.ci.ImageDummy;
import at.alletec.ci.MimeType;
import at.alletec.domain.Domain;
import at.alletec.domain.FileAccess;
import at.alletec.i18n.Locale;
import at.alletec.ui.Import;
import at.alletec.ui.UIelement;
import at.alletec.ui.UIgrouping;
import at.alletec.ui.UIoption;
import at.alletec.ui.UIselect;
import at.alletec.ui.UItab;
import at.alletec.ui.UItextField;
import at.alletec.user.User;

import java.io.IOException;
import java.util.Arrays;

/**
 * Creates and updates what a domain holds. CIs are kept on the domain by name; everything else
 * is kept on it as one readable line. Transactions do nothing: nothing is persisted.
 */
public class DAOhelper {
    private final Domain d;

    public DAOhelper(Domain d,User user) {
        this.d=d;
    }

    public void beginTransaction() {
    }

    public void endTransaction() {
    }

    public void rollback() {
    }

    public DAOhelper getDAOiface() {
        return this;
    }

    public void addSupporedLanuage(Locale locale,int unusedOrder) {
        d.stored.add("language "+locale);
    }

    public void createUImacro(int unused,int unused2,String name,Locale.LOCALE locale,String template,String description) {
        d.stored.add("macro "+name+" "+locale+" ("+description+"): "+template);
    }

    public void createImage(String name,byte[] data,MimeType type,String credit) {
        d.stored.add(new ImageDummy(name, data, type, null, credit).toString());
    }

    public void createCIimage(int unused,int unused2,int unused3,String name,byte[] data,MimeType type,Object unused4,String credit) {
        createImage(name, data, type, credit);
    }

    public CItype createCItype(String name,String displayName,String description,ImageDummy icon,int ordinal) {
        CItype type=new CItype(name, ordinal);
        d.stored.add(type+" ("+displayName+": "+description+"), "+icon);
        return type;
    }

    public void updateCItype(CItype type,UpdateMap map) {
        d.stored.add("update "+type+": "+map);
    }

    public void createWikiUItab(CItype type,Object unused,UItab.TextProcessor processor,Import imp) {
        d.stored.add("wiki tab of "+type+", "+processor+", "+imp);
    }

    public UItab createUItab(boolean unusedFlag,CItype type,String name,String caption,UItab.IconType iconType,ImageDummy icon,
                             UItab.TabType tabType,Object unused,Object unused2,Object unused3,Object unused4,UItab.Layout layout,UpdateMap map) {
        d.stored.add("tab "+name+" of "+type+": "+caption+", "+iconType+" "+icon+", "+tabType+", "+layout+", "+map);
        return new UItab(name);
    }

    public UIgrouping createUIpanel(UItab tab,String name,Object unused,Object unused2,Object unused3,String height,Object unused4,UpdateMap map) {
        d.stored.add("panel "+name+" on tab "+tab.getName()+", height "+height+", "+map);
        return new UIgrouping(name);
    }

    public UItextField createUItextField(UItab tab,ClassID classID,String name,String displayName,String description,int length,
                                         double min,double max,boolean unusedFlag,Object unused,UItextField.VALIDATOR validator,
                                         Object unused2,String validationError,UpdateMap map) {
        d.stored.add("text field "+name+" on tab "+tab.getName()+" ("+displayName+": "+description+"), "+classID+", length "+length
                     +", "+min+" to "+max+", "+validator+" ("+validationError+"), "+map);
        return new UItextField(name);
    }

    public UIselect createUIselect(UItab tab,String name,String displayName,String description,boolean unusedFlag,Object unused,
                                   UIselect.SelectType type,boolean unusedFlag2,int rows,boolean unusedFlag3,
                                   UIoption.UIoptionDummy[] options,LanguageUpdate[] updates) {
        d.stored.add("select "+name+" on tab "+tab.getName()+" ("+displayName+": "+description+"), "+type+", "+rows+" rows, options "
                     +Arrays.toString(options)+(updates==null ? "" : ", "+Arrays.toString(updates)));
        return new UIselect(name);
    }

    public void updateUIelement(UIelement element,UpdateMap map) {
        d.stored.add("update "+element.getName()+": "+map);
    }

    public CI createCI(CItype type,String name,Object unused) {
        CI ci=new CI(type, name);
        d.addCI(ci);
        return ci;
    }

    public void updateCI(CI ci,UpdateMap map) {
        d.stored.add("update CI "+ci.getName()+": "+map);
    }

    public void saveOrUpdateCIdata(CI ci,UpdateCIdata data) {
        ci.data=data;
    }

    public void connect(CI child,CI parent) {
        parent.getChildren().add(child);
    }

    /** Stores each class file found under dir, in the folder of the package pkg and below it. */
    public void writeTreeDBifaceClasses(FileAccess files,String dir,Object unused,String pkg) throws IOException {
        String[] list=files.list(dir+"/"+pkg.replace('.', '/'));
        if(list!=null) {
            for(String path : list) {
                String name=path.substring(path.lastIndexOf('/')+1);
                if(files.searchDir(path)) {
                    writeTreeDBifaceClasses(files, dir, null, pkg+"."+name);
                } else if(name.endsWith(".class")) {
                    d.stored.add("class "+pkg+"."+name.substring(0, name.length()-".class".length())+", "+files.getData(path).length+" bytes");
                }
            }
        }
    }
}
