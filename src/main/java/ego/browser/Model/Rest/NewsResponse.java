package ego.browser.Model.Rest;

import com.orm.SugarRecord;

/**
 * Data class for news items
 */
public class NewsResponse extends SugarRecord
{
    /**
     * Public string fields that stay null unless filled in.
     */
    public String neTi;
    public String neCo;
    public String neUr;
    public String neIm;
    public String neSi;
}
