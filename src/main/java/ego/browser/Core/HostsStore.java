/*
 * Holds the lines of hosts.dat from the app's private assets directory in a shared list. The list
 * is filled by loadHosts on the single instance, after context has been set.
 */
package ego.browser.Core;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

public final class HostsStore {
    private HostsStore() {}
    private static HostsStore INSTANCE = new HostsStore();
    public int version;

    public static HostsStore getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> hosts = new ArrayList<String>();
    public Context context;

    /**
     * context must be set before this runs. The list is read anew from the file: every line is
     * added as read, blank lines included.
     */
    public final void loadHosts() {
        hosts.clear();
        // getDir creates the directory when it does not exist, so the path resolves even before
        // any download.
        ContextWrapper cw = new ContextWrapper(context);
        File assetDir = cw.getDir("assets", Context.MODE_PRIVATE);
        File file = new File(assetDir, "hosts.dat");

        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                hosts.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {br.close();}
                catch (Exception ex) {ex.printStackTrace();} }
        }
    }
}
