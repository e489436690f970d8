/*
 * Holds a native ad reply: a code string plus an array of Ads, each with display strings, a click
 * string and an array of adBeacons entries carrying a url and a type.
 */
package ego.browser.Model.Rest;

public class NativeAdResponse {
    public Ads[] ads;
    public String code;

    public class Ads {
        public String adBnr;
        public String adIc;
        public String adTit;
        public String adDesc;
        public String adCtaTxt;
        public String adClk;
        public adBeacons[] adBeacons;
    }

    public class adBeacons {
        public String url;
        public String type;
    }
}
