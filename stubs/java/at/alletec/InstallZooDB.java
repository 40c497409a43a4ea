// Stand-in for the host platform: does the host's part of loading and running the ZooDB installer.
package at.alletec;

import at.alletec.backup.InstallationPrerequisite;
import at.alletec.ci.CI;
import at.alletec.domain.Domain;
import at.alletec.domain.InstallationProgress;
import at.alletec.user.User;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Installs a Zoo database as the host would. Arguments: the folder that holds the install data
 * (default target/classes) and the database name (default Zoo).
 */
public class InstallZooDB {
    public static void main(String[] args) throws Exception {
        ZooDB zoo=new ZooDB(new User(), args.length>0 ? args[0] : "target/classes", false);
        System.out.println(zoo.getName()+" "+zoo.getUUID()+", test data: "+zoo.hasTestData()+", REST: "+zoo.hasRESTsupport()
                           +", HTTP: "+zoo.hasHTTPsupport()+", stages: "+zoo.installationStages());

        boolean testData=zoo.hasTestData();
        for(InstallationPrerequisite p : zoo.getInstallationPrerequisites()) {
            System.out.println(p.type+" "+p.description+": "+p.message+(p.impact==null ? "" : " - "+p.impact+": "+p.impactMessage));
            testData&=p.impact!=InstallationPrerequisite.Impact.DISABLE_TEST_DATA;
        }
        if(testData) {
            System.out.print("Install test data? [y/N] ");
            String answer=new BufferedReader(new InputStreamReader(System.in)).readLine();
            testData=answer!=null && answer.trim().toLowerCase().startsWith("y");
        }

        Domain d=zoo.install(args.length>1 ? args[1] : "Zoo", testData, new InstallationProgress() {
            @Override
            public void writeMsg(String msg) {
                System.out.println("  "+msg);
            }

            @Override
            public void setStage(int stage,int stages) {
                System.out.println("stage "+stage+" of "+stages);
            }
        });

        for(String line : d.stored) {
            System.out.println(line);
        }
        print(d.getCI("Information"), "");
        print(d.getCI("Domain"), "");
    }

    private static void print(CI ci,String indent) {
        System.out.println(indent+ci.getName()+" ("+ci.type+")");
        if(ci.data!=null) {
            for(String field : ci.data.values.keySet()) {
                System.out.println(indent+"  "+field+": "+ci.data.values.get(field));
            }
        }
        for(CI child : ci.getChildren()) {
            print(child, indent+"  ");
        }
    }
}
