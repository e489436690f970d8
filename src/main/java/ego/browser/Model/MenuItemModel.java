/*
 * Sugar ORM record for one menu entry: an action name, a display name, an icon name, whether the
 * item is in use, and its position.
 */
package ego.browser.Model;

import com.orm.SugarRecord;

public class MenuItemModel extends SugarRecord {
    private String itemActionName;
    private String itemName;
    private String iconName;
    private boolean isUsing;

    /**
     * Public and without accessors, unlike the other fields, so other code sets and reads the
     * position directly.
     */
    public int pos;
    public MenuItemModel(){
        
    }
    /**
     * The empty constructor lets the ORM build instances; this one fills every field at once.
     */
    public MenuItemModel(String itemActionName,String itemName, String iconName, boolean isUsing, int pos) {
        this.itemActionName = itemActionName;
        this.itemName = itemName;
        this.iconName = iconName;
        this.isUsing = isUsing;
        this.pos = pos;
    }

    public String getIconName() {
        return iconName;
    }

    public boolean getIsUsing() {
        return isUsing;
    }

    public String getItemActionName(){
        return itemActionName;
    }
    
    public String getItemName() {
        return itemName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
    }

    public void setItemActionName(String itemActionName){
        this.itemActionName = itemActionName;
    }
    
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
