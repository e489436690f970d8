/*
 * Reads the JavaScript asset js/<name>.js once, during construction, and getScript serves that
 * text as a javascript: URL; the script classes shown here only pass a name.
 */
package ego.browser.script;

import android.content.Context;
import android.content.res.AssetManager;

import ego.browser.Core.ScriptSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ScriptLoader implements ScriptSource {

  private String source;
  public String name;
  private Context context;

  public ScriptLoader(Context context, String name){
    this.name=name;
    this.context=context;
    // Loading runs inside the constructor, so name and context are set before it.
    this.loadScript();
  }

  private void loadScript(){

    StringBuilder text = new StringBuilder();
    String line;
    InputStream stream = null;
    BufferedReader bufferedReader = null;
    InputStreamReader readerDelegate = null;

    String path="js/"+this.name+".js";

    AssetManager assetManager = context.getResources().getAssets();

    try {
      stream = assetManager.open(path);
      readerDelegate = new InputStreamReader(stream);
      bufferedReader = new BufferedReader(readerDelegate);
      while ((line = bufferedReader.readLine()) != null)
        text.append(line + "\n");

    } catch (Exception e) {
      e.printStackTrace();
    }finally {

      try {
        if(readerDelegate != null)
          readerDelegate.close();
        if(stream != null)
          stream.close();
        if(bufferedReader != null)
          bufferedReader.close();

      }catch (Exception ex){
        ex.printStackTrace();
      }
    }

    this.source=text.toString();
  }

  @Override
  public final String getScript() {
    return "javascript:" + source;
  }

}
