/*
 * Plain holder of four public string fields sent as a native ad request.
 */
package ego.browser.Model.Rest;

public class  NativeAdReq
{
    public String devMdl;
    public String uAg;
    public String advId;
    public String osV;
}
