/*
 * Mutable list of IconEntry items, created empty; buildIconConfig fills it with five tabs.
 */
package app.bottomicon;

import java.util.ArrayList;
import java.util.List;

public class IconList {
    public List<IconEntry> items;
    public IconList(){
        items = new ArrayList<>();
    }
}
