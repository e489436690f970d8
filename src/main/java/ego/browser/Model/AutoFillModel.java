/*
 * Sugar ORM record holding one saved username, password and site. The empty constructor lets the
 * ORM create instances when loading rows, and the three-argument one is for new entries.
 */
package ego.browser.Model;

import com.orm.SugarRecord;

public class AutoFillModel extends SugarRecord {
    private String uname;
    private String upass;
    private String site;

    public AutoFillModel() {
    }

    public AutoFillModel(String uname, String upass, String site) {
        this.uname = uname;
        this.upass = upass;
        this.site = site;
    }

    public String getSite() {
        return site;
    }

    public String getUname() {
        return uname;
    }

    public String getUpass() {
        return upass;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUpass(String upass) {
        this.upass = upass;
    }
}
