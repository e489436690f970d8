/*
 * Holds two int values and a code string; isErr compares code with "err".
 */
package ego.browser.Model.Rest;

/**
 * Weather Response Model
 */

public class WeatherResponse
{
    public int t;
    public int c;
    public String code;

    public boolean isErr()
    {
        return code.equals("err");
    }
}
